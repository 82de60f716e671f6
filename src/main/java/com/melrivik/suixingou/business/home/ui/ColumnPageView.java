/*
 * Wraps one ColumnTag as a ChannelPage driven by FeaturedFragmentDelegate. The constructor copies
 * the tag's title and type, then calls initPage. The page key is built from that title and type.
 * Content creation and detach handling are handed to the presenter, which is why the view, data
 * and event hooks are empty.
 */
package com.melrivik.suixingou.business.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.home.presenter.FeaturedFragmentDelegate;
import com.melrivik.suixingou.common.bean.ColumnTag;

@RequiresPresenter(FeaturedFragmentDelegate.class)
public class ColumnPageView extends ChannelPage<FeaturedFragmentDelegate> {
    private final Fragment fragment;
    private String title;
    private String type;

    /**
     * The empty default is always replaced in the constructor, so getColumnTag returns the
     * caller's instance.
     */
    private ColumnTag columnTag = new ColumnTag();

    public ColumnPageView(FragmentActivity fragmentActivity, Fragment fragment, ColumnTag columnTag) {
        super(fragmentActivity);
        this.fragment = fragment;
        this.columnTag = columnTag;
        this.title = columnTag.getTitle();
        this.type = columnTag.getType();
        // Runs only after the fields are assigned, so anything initPage triggers already sees the
        // tag's title and type.
        initPage();
    }


    @Override
    public String getPageKey() {
        return buildPageKey(this.title, this.type);
    }

    @Override
    public String getPageTitle() {
        return this.title;
    }

    @Override
    public void detachView() {
        getPresenter().onDetachView();
    }

    @Override
    protected int getLayoutId() {
        return 0;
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
    protected View createContentView() {
        return getPresenter().createContentView();
    }

    public ColumnTag getColumnTag() {
        return columnTag;
    }
}
