/*
 * Fills the sales-commission message row and lets the row swipe open a delete button. bindMsg
 * shows the message picture and title, then the linked order's number, source platform, total
 * price and commission. The delete button's listener and removeItem both change the data list
 * owned by the MsgAdapter given to the constructor, then tell that adapter which position went.
 * The SlideItemAdapter methods give the swipe helper the view that slides and the width it may
 * slide.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.StringFormatUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Msg;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.itemtouchhelper.SlideItemAdapter;
import com.melrivik.suixingou.common.util.CommodityUtils;

public class SalesCommissionProvider extends CommodityProviderBase<Msg, BaseViewHolder> implements SlideItemAdapter {

    /**
     * The adapter whose data list this provider removes rows from. It must be the adapter that
     * shows these rows, or positions would not match.
     */
    private MsgAdapter msgAdapter;

    @Override
    public void convert(BaseViewHolder viewHolder, Msg data, int position) {
        bindMsg(viewHolder, data, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, Msg data, int position) {
        handleClick(helper, data, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Msg data, int position) {
        return handleLongClick(helper, data, position);
    }

    public SalesCommissionProvider(MsgAdapter msgAdapter) {
        this.msgAdapter = msgAdapter;
    }

    @Override
    public int viewType() {
        // Message type 2, apart from the system message provider's 1, so the adapter picks this
        // layout for sales-commission messages.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_msg_sales_commission;
    }

    /**
     * Expects the message to carry an Order. The order's getters are called with no null check.
     */
    public void bindMsg(final BaseViewHolder viewHolder, Msg item, int position) {
        Context context = CommodityUtils.getAppContext();
        CircleImageView pic = viewHolder.getView(R.id.civ_pic);
        // Loads with the image view's own context, not the app context used for the strings.
        ImageLoader.loadImage(pic.getContext(), pic, item.getPicUrl());

        viewHolder.setText(R.id.tv_title, item.getTitle());

        Order order = item.getOrder();
        viewHolder.setText(R.id.tv_sn, String.format(context.getString(R.string.msg_sn), order.getSn()));

        // Source 1 and source 2 each put a fixed platform name into the msg_source format. Any
        // other source value sets no text here.
        if (order.getSource() == 1) {
            viewHolder.setText(R.id.tv_source, String.format(context.getString(R.string.msg_source), "淘宝"));
        } else if (order.getSource() == 2) {
            viewHolder.setText(R.id.tv_source, String.format(context.getString(R.string.msg_source), "天猫"));
        }

        // Puts the order's total price into the template's "0" placeholder. The commission line
        // below does the same with the commission.
        viewHolder.setText(R.id.tv_price, StringFormatUtils.replacePlaceholders(context.getString(R.string.msg_price), "0", new String[]{order.getTotalPrice()}));
        viewHolder.setText(R.id.tv_commission, StringFormatUtils.replacePlaceholders(context.getString(R.string.msg_commission), "0", new String[]{order.getCommission()}));
        AppLog.logVerboseObject(order.getTotalPrice() + "\n" + order.getCommission());

        // The listener is set again on every bind, so it always reads the holder's current
        // position.
        viewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bind, because earlier
                // removals move the rows. NO_POSITION means the holder is no longer tied to a row,
                // so the click is ignored.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                removeItem(adapterPosition);
            }
        });
    }

    public void handleClick(BaseViewHolder helper, Msg data, int position) {
        AppLog.logVerboseObject(data);
    }

    public boolean handleLongClick(BaseViewHolder helper, Msg data, int position) {
        AppLog.logVerboseObject(data);
        return true;
    }

    @Override
    public View getSwipeView(RecyclerView.ViewHolder holder) {
        // ll_content is the part that slides aside to show the delete button behind it.
        return ((BaseViewHolder) holder).getView(R.id.ll_content);
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        // The slide stops at the delete button's measured width. That width is 0 until the view
        // has been laid out.
        return ((BaseViewHolder) holder).getView(R.id.tv_delete).getWidth();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
    }

    /**
     * Removes the row from the shared list first, then announces the removal at the same index.
     * notifyItemRemoved then animates the right row and shifts the later ones up.
     */
    @Override
    public void removeItem(int position) {
        msgAdapter.getData().remove(position);
        msgAdapter.notifyItemRemoved(position);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {

    }
}
