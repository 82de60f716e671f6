/*
 * Loads the signed-in account's orders PAGE_SIZE at a time and filters them by the tab's status
 * tag into the view's order list. refresh and loadMore share one request path, and its callback
 * replaces or appends rows, advances pageNum and ends the header or footer animation through the
 * RefreshBinder. On failure the binder finishes first, then shows either the error hint or a
 * toast. Pending requests are cancelled by tag on release.
 */
package com.melrivik.suixingou.business.order.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.income.api.IncomeApi;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.order.ui.OrderView;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.serverbean.ServerOrder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 一个状态下的订单列表, 每页20条; 标签为 All 时显示全部, 否则只显示该状态的订单
 */
public class OrderViewPresenter extends ViewGroupLoadHint<OrderView> {
    public static final int PAGE_SIZE = 20;
    public static final String TAG_ALL = "All";

    private SmartRefreshLayout refreshLayout;
    private RefreshBinder refreshBinder;
    private ColumnTag columnTag;
    /**
     * Tells the shared callback whether the current response should replace the list (refresh) or
     * be appended to it (load more).
     */
    private boolean isRefreshing = true;
    /**
     * Next page for loadMore; it only advances after a successful response, so a failed load-more
     * asks for the same page again.
     */
    private int pageNum = 1;

    public void bindRefreshLayout(SmartRefreshLayout refreshLayout, AbsRefreshHeader header, AbsFooter footer) {
        this.refreshLayout = refreshLayout;
        refreshBinder = RefreshBinder.create();
        refreshBinder.bindViews(refreshLayout, header, footer);
    }

    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag = columnTag;
    }

    public ColumnTag getOrderType() {
        return columnTag;
    }

    public void refresh() {
        isRefreshing = true;
        // Example: refresh asks for page 1 and on success sets pageNum to 2, so the following
        // loadMore requests page 2 and then sets it to 3.
        requestOrders(1);
    }

    public void loadMore() {
        isRefreshing = false;
        requestOrders(pageNum);
    }

    private void requestOrders(int page) {
        IncomeApi.getInstance().queryOrders(hashCode(), UserManager.getInstance().getAccountId(), PAGE_SIZE, page,
                new SimpleResultListener<ServerOrder, List<Order>>() {
                    @Override
                    public void onResult(List<Order> orders, ServerOrder response, @Nullable Response rawResponse) {
                        // Read once so the pageNum update and the clear below use the same mode.
                        final boolean refreshing = isRefreshing;
                        pageNum = refreshing ? 2 : pageNum + 1;
                        ArrayList<Order> orderList = getView().getOrderList();
                        if (refreshing) {
                            orderList.clear();
                        }
                        for (Order order : orders) {
                            // Filtering happens on the client: a null tag or "All" keeps every
                            // order, otherwise only orders whose status equals the tag text are
                            // added.
                            if (null == columnTag || TextUtils.equals(TAG_ALL, columnTag.getTag())
                                    || TextUtils.equals(columnTag.getTag(), order.getStatus())) {
                                orderList.add(order);
                            }
                        }
                        getView().refreshOrders();
                        showContent();
                        // The count passed is the number of orders the server returned, not the
                        // number the filter kept: with tag "PAID" and 20 orders of which 5 are
                        // paid, 5 rows are added and 20 is reported.
                        refreshBinder.finishWithDelay(refreshing, true, orders.size());
                    }

                    @Override
                    public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                        // Copied into a final local so the hint callback, which runs later, sees
                        // the mode that applied when this failure arrived.
                        final boolean refreshing = isRefreshing;
                        refreshBinder.finishWithCallback(refreshing, false, 0, new HintCallback() {
                            @Override
                            public void onHintFinished() {
                                // The error hint only replaces the screen when a refresh leaves
                                // nothing to show; otherwise the existing rows stay and the server
                                // message is toasted.
                                if (refreshing && getView().getOrderList().isEmpty()) {
                                    showError();
                                } else {
                                    ToastHelper.show(getContext(), msg);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public Object getLoadHintTarget() {
        return getView().getContainer();
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(ConfigFactory.ConfigTypes.TYPE_NET_ERROR);
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View view) {
        // Only reload type 3 reacts, by starting the refresh layout's auto refresh; other types
        // are ignored.
        if (reloadType == 3) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRelease() {
        releaseLoadHint();
        super.onRelease();
        // Uses the same hashCode() value that was given to queryOrders as the cancel tag.
        OkHttpUtils.getInstance().cancelTag(hashCode());
    }
}
