/*
 * Channel page with a single list whose content view is built by its CommunitySingleHolder
 * presenter rather than by a layout resource. The constructor stores the column tag, title, type
 * and share view before calling initPage. loadPage hands the column tag to the presenter and marks
 * the page active. logPageActive forwards later state changes.
 */
package com.melrivik.suixingou.business.community.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.community.channel.CommunitySingleHolder;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;

/**
 * 类描述:  单列表频道
 */
@RequiresPresenter(CommunitySingleHolder.class)
public class CommunitySingleChannelPage extends ChannelPage<CommunitySingleHolder> {

    /**
     * The default instance is always replaced in the constructor.
     */
    private ColumnTag columnTag = new ColumnTag();
    private String title;
    private String type;

    private OperateMultiShareImgView shareImgView;

    /**
     * columnTag must be non-null; its title and type are copied here.
     */
    public CommunitySingleChannelPage(FragmentActivity context, ColumnTag columnTag, OperateMultiShareImgView shareImgView) {
        super(context);
        this.columnTag = columnTag;
        this.title = columnTag.getTitle();
        this.type = columnTag.getType();
        this.shareImgView = shareImgView;
        initPage();
    }

    @Override
    public String getPageKey() {
        // Built from title and type, the same way as in the double-channel page.
        return buildPageKey(title, type);
    }

    @Override
    protected int getLayoutId() {
        // 不使用布局资源，内容视图由 createContentView 提供
        return 0;
    }

    @Override
    protected View createContentView() {
        // The page content is the view the presenter creates, which is why getLayoutId returns 0.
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
    public String getPageTitle() {
        return title;
    }

    @Override
    public void loadPage() {
        // The tag is handed over first, so the presenter knows its column before the page is
        // marked active.
        getPresenter().setColumnTag(columnTag);
        getPresenter().logPageActive(true);
    }

    public OperateMultiShareImgView getShareImgView() {
        return shareImgView;
    }

    public ColumnTag getColumnTag() {
        return columnTag;
    }

    public void logPageActive(boolean active) {
        // Skipped when no presenter is attached, so callers may invoke it at any time.
        if (!ValidateUtils.isNull(getPresenter())) {
            getPresenter().logPageActive(active);
        }
    }
}
