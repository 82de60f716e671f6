/*
 * Ties a pager page to a presenter made by PresenterFactory: the constructor creates and attaches
 * it, and the lifecycle methods forward to it. The view exists only after the subclass calls
 * initPage, which runs initView, initData and initEvents in that order against rootView.
 * CustomViewPager reads getRootView and getPageTitle and calls onPageSelected, which passes
 * through loadPage to onResume.
 */
package com.melrivik.core.common.widget.viewpage;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.PresenterFactory;
import com.gx.easttv.core.common.infrastructure.expansion.base.BaseView;

/**
 * CustomViewPager 中的一页。页面的 P 层由 @RequiresPresenter 指定，随页面创建；子类在构造方法最后调用
 * initPage() 生成页面视图。
 */
@SuppressWarnings("unchecked")
public abstract class ChannelPage<P extends BaseView> {

    private final FragmentActivity activity;
    private P presenter;
    protected View rootView;

    public ChannelPage(FragmentActivity activity) {
        this.activity = activity;
        createPresenter();
    }

    private void createPresenter() {
        // The factory may return null; then no context is set and getPresenter returns null.
        presenter = PresenterFactory.create(this);
        if (presenter != null) {
            presenter.setHostContext(activity);
            presenter.onAttachView(this, null);
        }
    }

    /**
     * 生成页面视图：有布局 id 时加载布局，否则用 createContentView() 的视图。
     */
    protected void initPage() {
        int layoutId = getLayoutId();
        rootView = layoutId != 0
                ? LayoutInflater.from(activity).inflate(layoutId, null)
                : createContentView();
        initView();
        initData();
        initEvents();
    }

    protected abstract int getLayoutId();

    protected abstract View createContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initEvents();

    public P getPresenter() {
        return presenter;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public View getRootView() {
        return rootView;
    }

    protected <V extends View> V findView(View parent, int id) {
        return (V) parent.findViewById(id);
    }

    /**
     * Joins with an underscore: title News and type 2 give News_2.
     */
    protected String buildPageKey(String title, String type) {
        return title + "_" + type;
    }

    protected String buildTitle(String title, String type) {
        return title;
    }

    /**
     * The key and the page title both fall through to getTitle, which returns null unless
     * overridden, so overriding getTitle sets all three.
     */
    public String getKey() {
        return getPageKey();
    }

    public String getPageKey() {
        return getPageTitle();
    }

    /**
     * 标题栏上显示的标题
     */
    public String getPageTitle() {
        return getTitle();
    }

    public String getTitle() {
        return null;
    }

    /**
     * 页面被选中时调用
     */
    public void onPageSelected() {
        loadPage();
    }

    /**
     * 加载页面数据，默认恢复页面的 P 层
     */
    public void loadPage() {
        onResume();
    }

    public void refreshData() {
    }

    /**
     * These forwards need the factory to have created a presenter.
     */
    public void detachView() {
        presenter.onDetachView();
    }

    public void startLoad() {
        presenter.onStartLoad();
    }

    public void onResume() {
        presenter.onResume();
    }

    public void onPause() {
        presenter.onPause();
    }

    public void onStop() {
        presenter.onStop();
    }

    public void onDestroy() {
        presenter.onDestroy();
    }

    public void onDetach() {
        detachView();
    }

    public void onDetachView() {
        detachView();
    }

    public void onRelease() {
        presenter.onRelease();
    }

    public void release() {
        onRelease();
    }
}
