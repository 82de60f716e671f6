/*
 * Fills the system message row with a title and a description, and lets the row swipe open a
 * delete button. Deleting a row, from the button or through removeItem, removes that message from
 * the data list owned by the MsgAdapter passed in. It then tells that adapter the position, so the
 * rows after it shift up with animation. The swipe helper gets the sliding content view and the
 * delete button's width.
 */
package com.melrivik.suixingou.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Msg;
import com.melrivik.suixingou.common.itemtouchhelper.SlideItemAdapter;

public class SystemMsgProvider extends CommodityProviderBase<Msg, BaseViewHolder> implements SlideItemAdapter {

    private BaseViewHolder holder;
    /**
     * Its data list is the one this provider removes from, so it must be the adapter that shows
     * these rows.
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

    public SystemMsgProvider(MsgAdapter msgAdapter) {
        this.msgAdapter = msgAdapter;
    }

    @Override
    public int viewType() {
        // Message type 1, apart from the sales-commission provider's 2, so each message type gets
        // its own layout.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_msg_system;
    }

    public void bindMsg(final BaseViewHolder viewHolder, final Msg item, int position) {
        viewHolder.setText(R.id.tv_title, item.getTitle());
        viewHolder.setText(R.id.tv_content, item.getDesc());

        // The listener reads the holder's position when clicked, because earlier deletions may
        // have moved the row since it was bound. Clicks while the holder has no position are
        // ignored.
        viewHolder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // ll_content slides aside to show the delete button underneath.
        return ((BaseViewHolder) holder).getView(R.id.ll_content);
    }

    @Override
    public int getMenuWidth(RecyclerView.ViewHolder holder) {
        // The slide distance equals the delete button's width, which is 0 before layout.
        return ((BaseViewHolder) holder).getView(R.id.tv_delete).getWidth();
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
    }

    @Override
    public void removeItem(int position) {
        msgAdapter.getData().remove(position);
        msgAdapter.notifyItemRemoved(position);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {

    }
}
