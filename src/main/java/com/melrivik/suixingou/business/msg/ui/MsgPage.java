/*
 * One page of the message center, tied to a single ColumnTag whose title becomes the tab title.
 * Its content view is built by the presenter rather than inflated from a layout, and on data init
 * the presenter is asked to apply the page's tag.
 */
package com.melrivik.suixingou.business.msg.ui;

import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.msg.presenter.MsgViewPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;

/**
 * 消息中心的一页, 一个消息类型
 */
@RequiresPresenter(MsgViewPresenter.class)
public class MsgPage extends ChannelPage<MsgViewPresenter> {

    private ColumnTag columnTag;

    public MsgPage(MsgActivity activity, ColumnTag columnTag) {
        super(activity);
        // The tag is assigned before initPage runs, so anything initPage triggers that reads
        // getTitle or getColumnTag already sees it.
        this.columnTag = columnTag;
        initPage();
    }

    @Override
    protected int getLayoutId() {
        // No layout resource; the content comes from createContentView.
        return 0;
    }

    @Override
    protected View createContentView() {
        // The presenter builds the content view, so the page's view type is decided there.
        return getPresenter().createView();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Hands the tag work to the presenter, which reads it through getColumnTag.
        getPresenter().updateColumnTag();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public String getTitle() {
        // Throws NullPointerException if the page was built with a null tag.
        return columnTag.getTitle();
    }

    public ColumnTag getColumnTag() {
        return columnTag;
    }
}
