/*
 * Single-column commodity list view with pull-to-refresh. initView inflates its layout into this
 * view and finds the refresh layout, container and RecyclerView. initData builds a vertical list
 * whose adapter shares commodityList and sends item events to the CommunitySinglePresenter.
 * setColumnTag passes the column to the presenter and binds the refresh layout and adapter at the
 * presenter's current page index. A share view given through setOsiv has its save action run when
 * this view is detached.
 */
package com.melrivik.suixingou.business.community.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base.listener.OnVarargsEventListener;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.community.adapter.CommunityAdapter;
import com.melrivik.suixingou.business.community.channel.CommunitySinglePresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.wrapper.ui._view.BusinessFrameLayoutWrapper;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 类描述:  单列表频道
 */
@RequiresPresenter(CommunitySinglePresenter.class)
public class CommunitySingleView extends BusinessFrameLayoutWrapper<CommunitySinglePresenter> {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    protected FrameLayout flContainer;
    /**
     * The same list instance is handed to the adapter, so changes made through getCommunityList
     * show up in the adapter's data.
     */
    private CopyOnWriteArrayList<Commodity> commodityList;
    private CommunityAdapter adapter;
    private SpacesItemDecoration spacesDecoration;

    /**
     * Stays null until setOsiv is called.
     */
    private OperateMultiShareImgView shareImgView;

    public CommunitySingleView(Context context) {
        super(context);
    }

    public CommunitySingleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommunitySingleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = 21)
    public CommunitySingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        // Inflated with this view as the parent, so the layout's children become children of this
        // frame.
        layoutInflater.inflate(R.layout.view_community_single, this);
        refreshLayout = findView(this, R.id.csv_srl);
        flContainer = findView(this, R.id.csv_fl_container);
        recyclerView = findView(this, R.id.csv_rv_content);
    }

    @Override
    protected void initData() {
        // Spacing of 12dp is converted to pixels for both arguments, for example 36px on a screen
        // with density 3.
        spacesDecoration = new SpacesItemDecoration(
                SmartUtil.dp2px(12.0F),
                SmartUtil.dp2px(12.0F)
        );

        commodityList = new CopyOnWriteArrayList<>();
        // The cast fails with a ClassCastException if the presenter does not implement
        // OnVarargsEventListener.
        adapter = new CommunityAdapter(
                commodityList,
                (OnVarargsEventListener) getPresenter());
        // Uses recyclerView, so initView must have run before this method.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(spacesDecoration);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
    }

    public void setColumnTag(ColumnTag columnTag) {
        // The tag is set before binding, so the presenter has its column when bindWithIndex starts
        // on the page given by getPageIndex.
        getPresenter().setColumnTag(columnTag);
        getPresenter().bindWithIndex(refreshLayout, adapter, null, getPresenter().getPageIndex());
    }

    public CopyOnWriteArrayList<Commodity> getCommunityList() {
        return commodityList;
    }

    public FrameLayout getFlContainer() {
        return flContainer;
    }

    public OperateMultiShareImgView getOsiv() {
        return shareImgView;
    }

    public void logPageActive(boolean active) {
        if (!ValidateUtils.isNull(getPresenter())) {
            getPresenter().logPageActive(active);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only runs when setOsiv has supplied a share view.
        if (!ValidateUtils.isNull(shareImgView)) {
            shareImgView.onSaveClick();
        }
    }

    public void setOsiv(OperateMultiShareImgView shareImgView) {
        this.shareImgView = shareImgView;
    }
}
