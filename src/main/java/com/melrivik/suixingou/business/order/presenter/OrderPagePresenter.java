/*
 * Presents one status tab: createContentView builds an OrderView tagged with the tab's ColumnTag,
 * and loadData and onRelease forward to that view, doing nothing until the view exists.
 */
package com.melrivik.suixingou.business.order.presenter;

import android.view.View;

import com.melrivik.core.common.base.hint.LoadHintEventBase;
import com.melrivik.suixingou.business.order.ui.OrderTabPage;
import com.melrivik.suixingou.business.order.ui.OrderView;

/**
 * 一个订单状态页, 页面视图为 OrderView
 */
public class OrderPagePresenter extends LoadHintEventBase<OrderTabPage> {

    private OrderView orderView;

    /**
     * 生成页面视图
     */
    public View createContentView() {
        orderView = new OrderView(getView().getContext());
        orderView.setColumnTag(getView().getColumnTag());
        return orderView;
    }

    /**
     * 页面被选中时加载
     */
    public void loadData() {
        if (orderView != null) {
            // Triggers a refresh through the view's presenter; it is skipped unless
            // createContentView has already run.
            orderView.getPresenter().refresh();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (orderView != null) {
            orderView.onRelease();
        }
    }
}
