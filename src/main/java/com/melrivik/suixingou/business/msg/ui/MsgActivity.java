/*
 * Message center screen: after the login check, the presenter loads the tabs and hands back pages
 * through setColumnPages, which installs them in the pager. Each page change is reported to the
 * presenter with its index. If the user is not logged in, no tabs are loaded here.
 */
package com.melrivik.suixingou.business.msg.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.msg.presenter.MsgTabPresenter;

import java.util.ArrayList;

/**
 * 消息中心: 按消息类型分页
 */
@RequiresPresenter(MsgTabPresenter.class)
public class MsgActivity extends BaseActivity<MsgTabPresenter> {

    @BindView(R.id.cvp_msg)
    protected CustomViewPager cvpMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The back icon and title are set before the login check, so the bar is ready even when
        // loading is skipped.
        setTitleBackIcon(R.drawable.ic_order_back);
        setTitleText("消息");

        // 未登录时先去登录, 登录成功后由 LOGIN_SUCCESS 加载
        if (!UserManager.getInstance().requireLogin(this)) {
            return;
        }
        // Reached only when the user is already logged in.
        getPresenter().loadTabs();
    }

    @Override
    protected void initListener() {
        cvpMsg.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is the index of the page now shown, passed on as is.
                getPresenter().selectTab(position);
            }
        });
    }

    public void setColumnPages(ArrayList<ChannelPage> pages, int currentIndex) {
        // currentIndex picks the page shown first and must be a valid index into pages.
        cvpMsg.setPages(pages, currentIndex);
    }
}
