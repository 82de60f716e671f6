/*
 * Drives a column page made of banners, a category row and a paged commodity list, filtered by a
 * secondary tag and a type filter. onRequestPrepared leads to loadData, which fills categories
 * once, fetches banners only on refresh, and fetches commodities for the current page on every
 * call. Changing either filter raises the refreshing flag, writes both filter values into the
 * page-tag cache and calls onLoadMoreComplete. The next commodity fetch then resets the page
 * index, and that request's result or failure clears the flag. Click handlers attach statistics
 * before navigating.
 */
package com.melrivik.suixingou.business.home.presenter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.banner_push.click.BannerClickHandler;
import com.melrivik.suixingou.business.banner_push.loader.BannerLoader;
import com.melrivik.suixingou.business.home.commodity.CommodityListApi;
import com.melrivik.suixingou.business.home.ui.CommonView;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.HomeCommodityCache;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.base.PageTagCache;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.common.refresh_load.wrapper.list.base.RefreshLoadWrapper;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerCloudControl;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * 通用栏目页 P层
 */
@SuppressWarnings("unchecked")
public class CommonPresenter extends RefreshLoadWrapper<CommonView> {
    /**
     * Main column; without it loadData and addSubTag return early.
     */
    private ColumnTag columnTag;
    /**
     * Its type string is sent as the sort value and stored as the second page-tag entry.
     */
    private Type typeFilter;
    /**
     * Its type string is sent as the key value and stored as the first page-tag entry.
     */
    private ColumnTag secondaryTag;
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();
    /**
     * Set by either filter setter and cleared in both request callbacks. While it is true, each
     * commodity fetch starts from the page index's defaults.
     */
    private boolean refreshing = false;

    /**
     * Accepts null, which makes loadData stop early.
     */
    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag = columnTag;
    }

    @Override
    public void onResume() {
        checkColumnTag(columnTag);
        AppLog.logVerboseObject(columnTag);
        super.onResume();

    }

    private void loadData(boolean refresh) {
        if (ValidateUtils.isEmpty(columnTag)) {
            return;
        }
        // Categories come from the column's sub-tags and are set only while the view has none, so
        // later loads keep the first list.
        if (!ValidateUtils.isEmpty(columnTag)
                && ValidateUtils.isEmpty(getView().getCategoryList()))
            getView().setCategories(columnTag.getSubTypeColumnTagList());
        loadBanners(refresh);
        loadCommodities(refresh);
    }

    private void loadBanners(final boolean refresh) {
        // Banners are fetched only on refresh, and a failed fetch hands null to setBanners.
        if (!refresh || ValidateUtils.isEmpty(columnTag)) {
            return;
        }
        BannerLoader.getInstance().loadBannersByType(columnTag.getType(), new SimpleResultListener<ServerCloudControl, ArrayList<Banner>>() {
            @Override
            public void onResult(ArrayList<Banner> banners, ServerCloudControl serverCloudControl, @Nullable Response response) {
                getView().setBanners(banners);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                getView().setBanners((ArrayList<Banner>) null);
            }
        });
    }

    private void loadCommodities(final boolean refresh) {
        // A missing column, secondary tag or filter is sent as an empty string rather than null.
        String type = ValidateUtils.isEmpty(columnTag) ? "" : columnTag.getType();
        String key = ValidateUtils.isEmpty(secondaryTag) ? "" : secondaryTag.getType();
        String sort = ValidateUtils.isEmpty(typeFilter) ? "" : typeFilter.getType();

        // A filter change resets paging so the new results start from the default page instead of
        // continuing the previous filter's position.
        if (refreshing) {
            pageIndex.resetToDefaults();
        }
        CommodityListApi.getInstance().fetchTypedCommodityList(hashCode(), columnTag, type, key, sort, pageIndex.getPage(), getPageTagCache(), new SimpleResultListener<ServerCommodity, ArrayList<Commodity>>() {
            @Override
            public void onResult(ArrayList<Commodity> list, ServerCommodity serverCommodity, @Nullable Response response) {
                // Clearing the flag in both callbacks means later load-more calls keep their page
                // instead of resetting it again.
                resetRefreshing();
                // Results go through the base class's updateData, and refresh results then scroll
                // the list smoothly to the top.
                updateData(refresh, list, null);
                if (refresh) {
                    scrollToTop();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                resetRefreshing();
                updateStatus(refresh, errorCode, errorMsg);
            }

            private void resetRefreshing() {
                refreshing = false;
            }
        });
    }

    public void scrollToTop() {
        RecyclerView rv = getView().getRvContent();
        if (ValidateUtils.isEmpty(rv)) {
            return;
        }
        RecyclerView.LayoutManager manager = rv.getLayoutManager();
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getView().getContext()) {

            @Override
            protected int getVerticalSnapPreference() {
                // -1 is LinearSmoothScroller.SNAP_TO_START, so the first item ends flush with the
                // top edge.
                return -1;
            }
        };
        smoothScroller.setTargetPosition(0);
        manager.startSmoothScroll(smoothScroller);
    }

    public void onBannerClick(Banner banner) {
        if (ValidateUtils.isEmpty(banner)) {
            return;
        }
        // Builds a banner statistics record and passes it, with the banner, to the shared click
        // handler.
        StatisticsLogCommodity statistics = StatisticsLogFactory.buildBannerLog(banner);
        BannerClickHandler.handleBannerClick(getView().getContext(), banner, statistics);
    }

    public void onCommodityClick(Commodity commodity) {
        if (ValidateUtils.isEmpty(commodity)) {
            return;
        }
        // Tags the commodity with this column's log data before the detail page opens.
        StatisticsLogFactory.attachTagLog(commodity, columnTag);
        Navigator.openCommodityDetail(getContext(), commodity);
        AppLog.logVerboseObject(commodity);
    }

    @Override
    public void onRequestPrepared(boolean refresh) {
        loadData(refresh);
    }

    @Override
    public void showNetworkError() {
        showError();
    }

    @Override
    public void showEmptyView() {
        showEmpty();
    }

    @Override
    public void hideLoading() {
        hideLoadingState();
    }

    @Override
    public void onLoadBegin() {
        showLoadingHint();
    }

    @Override
    public void onRefreshBegin() {
    }

    @Override
    public void onRefreshStateUpdate(boolean refresh, boolean isRequestSuccess, int refreshSize) {
        AppLog.logVerbose("refresh>>" + refresh + "\nisRequestSuccess>>" + isRequestSuccess + "\nrefreshSize>>" + refreshSize);

    }

    @Override
    protected CommodityListParser getListParser() {
        return CommodityListApi.getInstance();
    }

    @Override
    protected CopyOnWriteArrayList<Commodity> getCommodityList() {
        return getView().getCommodityList();
    }

    public NetPageIndexSimple getPageIndex() {
        if (ValidateUtils.isEmpty(pageIndex)) {
            pageIndex = new NetPageIndexSimple();
        }
        return pageIndex;
    }

    public PageTagCache getPageTagCache() {
        // Created on first use. pageTagHolder is inherited from the base class.
        if (ValidateUtils.isEmpty(pageTagHolder)) {
            pageTagHolder = HomeCommodityCache.create();
        }
        return pageTagHolder;
    }

    /**
     * The flag is raised before refreshFilters so the next commodity fetch restarts paging;
     * setSecondaryTag follows the same order.
     */
    public void setTypeFilter(Type typeFilter) {
        refreshing = true;
        this.typeFilter = typeFilter;
        refreshFilters();
    }

    public void setSecondaryTag(ColumnTag secondaryTag) {
        refreshing = true;
        this.secondaryTag = secondaryTag;
        refreshFilters();
    }

    /**
     * 页面标签发生变化时，更新PageTagCache
     * 刷新数据
     */
    private void refreshFilters() {
        // The cache receives the pair {key, maxprice}; for example, secondary tag type A with
        // filter type B stores {A, B}. Then the base onLoadMoreComplete is called.
        PageTagCache tag = getPageTagCache();
        String key = ValidateUtils.isEmpty(secondaryTag) ? "" : secondaryTag.getType();
        String maxprice = ValidateUtils.isEmpty(typeFilter) ? "" : typeFilter.getType();
        if (!ValidateUtils.isEmpty(tag)) {
            tag.setPageTag(new String[]{key, maxprice});
        }
        onLoadMoreComplete();
    }

    /**
     * Requires both a column and a tag. The tag is parented to the current column and logged
     * before the topic page opens.
     */
    public void addSubTag(ColumnTag tag) {
        if (ValidateUtils.isEmpty(columnTag)) {
            return;
        }
        if (ValidateUtils.isEmpty(tag)) {
            return;
        }
        tag.setParentId(columnTag.getId());
        StatisticsLogFactory.buildTagLog(tag);
        Navigator.openTopic(getView().getContext(), tag);
    }
}
