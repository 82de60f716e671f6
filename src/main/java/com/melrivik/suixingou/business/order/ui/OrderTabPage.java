/*
 * One order-status tab inside the order pager, built from a ColumnTag that also supplies its
 * title. Its content view comes from the presenter rather than a layout resource. Selecting the
 * page tells the presenter to load its data.
 */
package com.melrivik.suixingou.business.order.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.order.presenter.OrderPagePresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;

@RequiresPresenter(OrderPagePresenter.class)
public class OrderTabPage extends ChannelPage<OrderPagePresenter> {

    private String title;
    private ColumnTag columnTag = new ColumnTag();

    public OrderTabPage(FragmentActivity activity, ColumnTag columnTag) {
        super(activity);
        // The tag and title are set before initPage so that any setup run from there already sees
        // them.
        this.columnTag = columnTag;
        title = columnTag.getTitle();
        initPage();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View createContentView() {
        return getPresenter().createContentView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Asks the presenter to load data each time the pager selects this tab.
     */
    @Override
    public void onPageSelected() {
        getPresenter().loadData();
    }

    public ColumnTag getColumnTag() {
        return columnTag;
    }
}
