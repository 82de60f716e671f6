/*
 * Hosts the community channel pager. It inflates a layout holding a frame container, a
 * CustomViewPager and a share-image view. Once data initialisation runs it asks its
 * AllChannelPresenter to load the columns. After that, each page the user selects is reported back
 * to the presenter. Pages and the selected index come in through setChannelPages and
 * setCurrentPage, and the frame container is exposed as the load-hint target.
 */
package com.melrivik.suixingou.business.community.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._activity_fragment.BaseFragment;
import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.community.channel.AllChannelPresenter;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;

import java.util.ArrayList;

/**
 * 类描述:  社区-频道container
 */
@RequiresPresenter(AllChannelPresenter.class)
public class CommunityAllChannelFragment extends BaseFragment<AllChannelPresenter> {

    /**
     * Filled by CommunityAllChannelFragment_ViewBinding when the view is bound, and set back to
     * null by its unbind.
     */
    @BindView(R.id.fl_container)
    protected FrameLayout flContainer;
    @BindView(R.id.cvp_community_list)
    protected CustomViewPager cvpCommunityList;
    @BindView(R.id.osiv)
    protected OperateMultiShareImgView osiv;

    @Override
    protected View createView(ViewGroup container, Bundle savedInstanceState) {
        // The parent is passed only for layout parameters; attachToRoot is false because the
        // fragment machinery attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_community_all_channel, container, false);
    }

    @Override
    protected void initView(View rootView) {
        // Gives the share view a fixed source marker for this screen.
        osiv.setFrom("sq");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the column load; the resulting pages come back through setChannelPages.
        getPresenter().loadColumns();
    }

    @Override
    protected void initEvents() {
        cvpCommunityList.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the index is passed on; the presenter decides which page that is.
                getPresenter().selectPage(position);
            }
        });
    }

    public FrameLayout getLoadHintTarget() {
        return flContainer;
    }

    public void setChannelPages(ArrayList<ChannelPage> channelPageList, int currentPageIndex) {
        // Ignores the call when the pager is not bound, for example after unbind has cleared it.
        if (!ValidateUtils.isNull(cvpCommunityList)) {
            cvpCommunityList.setPages(channelPageList, currentPageIndex);
        }
    }

    public void setCurrentPage(int currentPageIndex) {
        // Negative indexes such as -1 are ignored; false is passed through as the second argument
        // to setCurrentPage.
        if (currentPageIndex >= 0 && !ValidateUtils.isNull(cvpCommunityList)) {
            cvpCommunityList.setCurrentPage(currentPageIndex, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Acts only on the transition to hidden: the share view's save action runs when the
        // fragment is hidden, not when it is shown again.
        if (hidden) {
            if (!ValidateUtils.isNull(osiv)) {
                osiv.onSaveClick();
            }
        }
    }

    /**
     * Returns the share view that is bound from R.id.osiv.
     */
    public OperateMultiShareImgView getShareImgView() {
        return osiv;
    }
}
