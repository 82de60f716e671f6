/*
 * Order screen: a swipeable pager of order-status tabs that is shown only to a logged-in user. On
 * startup it sets the title bar and then runs the login check. If the check fails, it stops before
 * the presenter builds any tabs. setTabs fills the pager with its pages and the tab to start on.
 * Each page swipe is reported to the presenter with the selected index.
 */
package com.melrivik.suixingou.business.order.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.order.presenter.OrderActivityPresenter;

import java.util.ArrayList;

@RequiresPresenter(OrderActivityPresenter.class)
public class OrderActivity extends BaseActivity<OrderActivityPresenter> {

    @BindView(R.id.cvp_order)
    protected CustomViewPager cvpOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);
        setTitleTextRes(R.string.order);

        // The title is set before this check so the bar looks right even when the check fails, and
        // on failure no tabs are built.
        if (!UserManager.getInstance().requireLogin(this)) {
            return;
        }

        getPresenter().buildStatusTabs();
    }

    @Override
    protected void initListener() {
        cvpOrder.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                getPresenter().selectPage(position);
            }
        });
    }

    /**
     * Replaces the pager's pages and selects curTabIndex, and does nothing if the pager view has
     * not been bound.
     */
    public void setTabs(ArrayList<ChannelPage> orderTags, int curTabIndex) {
        if (ValidateUtils.isNull(cvpOrder)) {
            return;
        }
        cvpOrder.setPages(orderTags, curTabIndex);
    }
}
