/*
 * Builds one order tab page per status tag from ColumnTagFactory and hands them to the activity
 * view, which opens on the first tab. The same page list is later used to release every page.
 */
package com.melrivik.suixingou.business.order.presenter;

import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.order.ui.OrderActivity;
import com.melrivik.suixingou.business.order.ui.OrderTabPage;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.util.ColumnTagFactory;

import java.util.ArrayList;

/**
 * 订单: 按订单状态分页
 */
public class OrderActivityPresenter extends LoadHintBeamFragment<OrderActivity> {

    private ArrayList<ChannelPage> pages = new ArrayList<>();

    /**
     * 建立状态标签页
     */
    public void buildStatusTabs() {
        // Clearing first keeps a repeated call from appending a second set of tabs to the list.
        pages.clear();
        for (ColumnTag tag : ColumnTagFactory.getStatusTabs()) {
            pages.add(new OrderTabPage(getView(), tag));
        }
        // Index 0 selects the first status tag as the opening tab.
        getView().setTabs(pages, 0);
    }

    public void selectPage(int position) {
    }

    @Override
    public void onRelease() {
        super.onRelease();
        for (ChannelPage page : pages) {
            page.release();
        }
    }
}
