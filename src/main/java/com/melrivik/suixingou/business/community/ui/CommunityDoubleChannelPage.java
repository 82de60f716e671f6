/*
 * Channel page that shows a nested pager of sub-channels under an arrow control, driven by a
 * SubChannelPresenter. The constructor stores the column tag, title, type and share view, then
 * calls initPage. The layout resource supplies the views, which initView finds inside rootView.
 * Page selections and arrow clicks are passed to the presenter. The presenter fills the inner
 * pager through setChannelPages and setCurrentPage, and loadPage asks it to show the sub-channels
 * and marks the page active.
 */
package com.melrivik.suixingou.business.community.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.community.channel.SubChannelPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;

import java.util.ArrayList;

/**
 * 类描述:  双列表频道
 */
@RequiresPresenter(SubChannelPresenter.class)
public class CommunityDoubleChannelPage extends ChannelPage<SubChannelPresenter> {
    private FrameLayout flContainer;
    private CustomViewPager viewPager;
    private RelativeLayout arrowLayout;
    /**
     * The default instance is always replaced by the constructor argument.
     */
    private ColumnTag columnTag = new ColumnTag();
    private String title;
    private String type;

    private OperateMultiShareImgView shareImgView;

    /**
     * columnTag must be non-null, since its title and type are read right away.
     */
    public CommunityDoubleChannelPage(FragmentActivity context, ColumnTag columnTag, OperateMultiShareImgView shareImgView) {
        super(context);
        this.columnTag = columnTag;
        this.title = columnTag.getTitle();
        this.type = columnTag.getType();
        this.shareImgView = shareImgView;

        // Called last, after all fields are set.
        initPage();
    }

    @Override
    public String getPageKey() {
        // Pages are identified by title and type together, so two columns that share both values
        // produce the same key.
        return buildPageKey(title, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vpc_community_double;
    }

    @Override
    protected View createContentView() {
        // Returns null because this page builds its content from getLayoutId instead.
        return null;
    }

    @Override
    protected void initView() {
        // The ids are looked up inside rootView, which comes from the layout returned by
        // getLayoutId.
        flContainer = findView(rootView, R.id.cdv_fl_container);
        viewPager = findView(rootView, R.id.cdv_cvp_community_list);
        arrowLayout = findView(rootView, R.id.cdv_rl_commodity_arrow);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvents() {
        viewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getPresenter().selectPage(position);
            }
        });
        // The presenter is given the arrow's state from before the click, and only then is the
        // state flipped: unselected gives setPageActive(false) and becomes selected, the next
        // click gives setPageActive(true) and becomes unselected.
        arrowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().setPageActive(arrowLayout.isSelected());
                arrowLayout.setSelected(!arrowLayout.isSelected());
            }
        });
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void loadPage() {
        // Sub-channels are requested before the page is marked active.
        getPresenter().showSubChannels();
        getPresenter().setPageActive(true);
    }

    public OperateMultiShareImgView getShareImgView() {
        return shareImgView;
    }

    public void setChannelPages(ArrayList<ChannelPage> channelPageList, int currentPageIndex) {
        // Ignored when initView has not yet found the inner pager.
        if (!ValidateUtils.isNull(viewPager)) {
            viewPager.setPages(channelPageList, currentPageIndex);
        }
    }

    public void setCurrentPage(int currentPageIndex) {
        // A negative index leaves the current page unchanged.
        if (currentPageIndex >= 0 && !ValidateUtils.isNull(viewPager)) {
            viewPager.setCurrentPage(currentPageIndex, false);
        }
    }

    public ColumnTag getColumnTag() {
        return columnTag;
    }

    public FrameLayout getFlContainer() {
        return flContainer;
    }
}
