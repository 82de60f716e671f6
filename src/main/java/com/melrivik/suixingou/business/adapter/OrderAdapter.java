/*
 * Binds order rows. Each Order shows its commodity's picture and title, an optional status,
 * creation date, order number, total price and commission. Row taps and the copy button both
 * report to one action listener with ACTION_INFO or ACTION_COPY, plus the order and its current
 * adapter position. The OrderView's presenter is consulted on each bind to decide whether the
 * status appears.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.TimeUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.order.ui.OrderView;
import com.melrivik.suixingou.common.bean.BaseOrder;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.image.RoundedCornersTransformation;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.TextViewUtils;

import java.util.List;

/**
 * 订单 适配器
 */
public class OrderAdapter extends BaseQuickAdapter {

    /**
     * These are the event keys sent to the action listener; they are public static and not final.
     */
    public static String ACTION_INFO = "ORDER_INFO";
    public static String ACTION_COPY = "ORDER_COPY";
    /**
     * Read on every bind for its presenter's current order type.
     */
    private OrderView orderView;

    private OnItemEventListener<String> actionListener;

    public OrderAdapter(@Nullable List<Order> data, OrderView orderView) {
        super(R.layout.item_order, data);
        this.orderView = orderView;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindOrder(holder, (Order) item);
    }

    protected void bindOrder(final BaseViewHolder holder, final Order order) {
        Context context = CommodityUtils.getAppContext();

        Commodity commodity = order.getCommodity();
        ImageView rivPic = holder.getView(R.id.riv_pic);
        // The image is rounded on all four corners by 6 dp converted to pixels, with the matching
        // placeholder.
        ImageLoader.loadRoundedCorners(mContext, rivPic, commodity.getPicUrl(),
                R.drawable.ic_placeholder_conner_1_1, DisplayUtils.dip2px(6.0F), RoundedCornersTransformation.CornerType.ALL);
        TextView tvTitle = holder.getView(R.id.tv_title);
        // The title is set only when the order has a relation user and that user has a type.
        // Otherwise, the title view keeps whatever text the recycled row already had.
        User relationUser = order.getRelationUser();
        if (!ObjectUtils.isEmpty(relationUser)) {
            Type userType = relationUser.getUserType();
            if (!ObjectUtils.isEmpty(userType)) {
                // Type string "1" gets the plain commodity title. Any other type gets the title
                // with two leading spaces and a left icon drawable.
                boolean employees = TextUtils.equals(userType.getType(), "1");
                if (employees) {
                    tvTitle.setText(commodity.getTitle());
                } else {
                    String title = "  " + commodity.getTitle();
                    TextViewUtils.setTextWithIcon(tvTitle, title, R.drawable.ic_order_title_left);
                }
            }
        }

        // The status is shown in the branch tied to the "All" order type tag. Other cases hide it
        // with GONE, so it takes no space.
        if (orderView.getPresenter().getOrderType().getTag() == "All") {
            holder.getView(R.id.order_status).setVisibility(View.VISIBLE);
            holder.setText(R.id.order_status, statusText(order.getStatus()));
        } else {
            holder.getView(R.id.order_status).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_create_time, String.format(context.getString(R.string.order_create_time),
                TimeUtils.format(order.getCreateTime(), "yyyy/MM/dd")));
        holder.setText(R.id.tv_sn, String.format(context.getString(R.string.order_sn), order.getSn()));
        // The total price string is shown as given, with no format resource.
        holder.setText(R.id.tv_price, order.getTotalPrice());

        String commission = order.getCommission();
        TextView tvCommission = holder.getView(R.id.tv_commission);
        // An empty commission hides the view with INVISIBLE, which keeps its space so the row
        // layout does not shift. The text is set either way.
        tvCommission.setVisibility(StringUtils.isEmpty(commission) ? View.INVISIBLE : View.VISIBLE);
        tvCommission.setText(String.format(context.getString(R.string.order_commission), order.getCommission()));

        // Listeners are replaced on each bind and capture this bind's order. The position is read
        // at click time with getAdapterPosition, so it reflects moves made after binding. Without
        // an action listener, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ObjectUtils.isEmpty(actionListener)) {
                    actionListener.onItemEvent(holder.getAdapterPosition(), ACTION_INFO, order);
                }
            }
        });

        View tvCopy = holder.getView(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!ObjectUtils.isEmpty(actionListener)) {
                    actionListener.onItemEvent(holder.getAdapterPosition(), ACTION_COPY, order);
                }
            }
        });
    }

    /**
     * This may be set after rows are bound, because the click handlers read the field when
     * clicked, not when bound.
     */
    public void setActionListener(OnItemEventListener<String> actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Maps PAID, SETTLED, SUCCESS and EXPIRED to their display words. A null, empty or any other
     * status yields an empty string, which leaves the status text blank.
     */
    private String statusText(@BaseOrder.AStatus String status) {
        String statusText = "";

        if (!ObjectUtils.isEmpty(status)) {
            switch (status) {
                case "PAID":
                    statusText = "已付款";
                    break;
                case "SETTLED":
                    statusText = "已结算";
                    break;
                case "SUCCESS":
                    statusText = "已成功";
                    break;
                case "EXPIRED":
                    statusText = "已失效";
                    break;
                default:
                    break;
            }
        }

        return statusText;
    }
}
