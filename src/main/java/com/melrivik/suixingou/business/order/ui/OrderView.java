/*
 * Scrolling list of orders with pull-to-refresh and load-more, used as tab content. The view owns
 * a single order list that the adapter displays. Callers reach that list through getOrderList,
 * change it in place, and call refreshOrders to redraw it. Refresh and load-more gestures go to
 * the presenter's refresh and loadMore, and the column tag is handed to the presenter as well. A
 * copy action on an item puts that order's sn on the clipboard and shows a toast.
 */
package com.melrivik.suixingou.business.order.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.OrderAdapter;
import com.melrivik.suixingou.business.order.presenter.OrderViewPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.common.util.ClipboardUtils;

import java.util.ArrayList;

@RequiresPresenter(OrderViewPresenter.class)
public class OrderView extends FrameLayoutWrapper<OrderViewPresenter> implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FrameLayout container;

    private OrderAdapter adapter;
    /**
     * The adapter receives this same list object, so changes made to it show up after
     * refreshOrders.
     */
    private ArrayList<Order> orderList;

    public OrderView(Context context) {
        super(context);
    }

    public OrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.view_order, this);
        recyclerView = findView(this, R.id.rv_content);
        refreshLayout = findView(this, R.id.srl);
        container = findView(this, R.id.fl_container);
    }

    @Override
    protected void initData() {
        orderList = new ArrayList<>();
        adapter = new OrderAdapter(orderList, this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The 9 dp spacing is converted to pixels and passed as both spacing arguments of the
        // decoration.
        int space = SmartUtil.dp2px(9.0F);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space, space));
        recyclerView.setAdapter(adapter);

        // The header and footer are cast to AbsRefreshHeader and AbsFooter, so those set in
        // view_order must be of these types or this line throws ClassCastException.
        getPresenter().bindRefreshLayout(refreshLayout, (AbsRefreshHeader) refreshLayout.getRefreshHeader(), (AbsFooter) refreshLayout.getRefreshFooter());
        // Triggers a refresh immediately instead of waiting for the user to pull down.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableOverScrollBounce(false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setEnableOverScrollBounce(false);
        // This view acts as its own refresh and load-more listener, and both events go straight to
        // the presenter.
        refreshLayout.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) this);
        adapter.setActionListener(new OnItemEventListener<String>() {
            @Override
            public void onItemEvent(int position, String event, Object obj) {
                AppLog.logVerboseObject(event + "\n" + obj);
                // Only the copy event is handled, and its object is cast to Order, so the adapter
                // must pass the Order with that event.
                if (TextUtils.equals(event, OrderAdapter.ACTION_COPY)) {
                    Order order = (Order) obj;
                    ClipboardUtils.copyToClipboard(getContext(), order.getSn());
                    ToastHelper.show(getContext(), getContext().getString(R.string.text_order_num_copy));
                }
            }
        });
    }

    public void setColumnTag(ColumnTag columnTag) {
        getPresenter().setColumnTag(columnTag);
    }

    public ArrayList<Order> getOrderList() {
        return orderList;
    }

    /**
     * Redraws every row from orderList, and does nothing before initData has created the adapter.
     */
    public void refreshOrders() {
        if (ValidateUtils.isNull(adapter)) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshEvent) {
        getPresenter().refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshEvent) {
        getPresenter().loadMore();
    }

    /**
     * Exposes the fl_container frame from view_order.
     */
    public FrameLayout getContainer() {
        return container;
    }
}
