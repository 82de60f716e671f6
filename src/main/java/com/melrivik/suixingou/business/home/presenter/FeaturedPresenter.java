/*
 * Loads the home column page, which combines two banner slots, a fixed category row, a best-seller
 * block and a paged recommendation list. onRequestPrepared runs the four loaders in order. Banners
 * and best-sellers are fetched only on refresh, categories are set on every call, and the
 * recommendation fetch always runs with the presenter's page index and page-tag cache. Only the
 * recommendation list goes through the base class's updateData and updateStatus; the best-seller
 * list has its own page index and is merged separately. Click handlers attach hot or recommend
 * statistics before opening details.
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
import com.melrivik.suixingou.business.home.ui.FeaturedView;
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
import com.melrivik.suixingou.common.util.ColumnTagFactory;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerCloudControl;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * 首页Tab，Presenter
 */
@SuppressWarnings("unchecked")
public class FeaturedPresenter extends RefreshLoadWrapper<FeaturedView> {
    private ColumnTag columnTag;
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();
    /**
     * Kept apart from pageIndex so merging best-sellers never moves the recommendation list's
     * paging.
     */
    private NetPageIndexSimple sellTopPageIndex=new NetPageIndexSimple();

    public void setColumnTag(ColumnTag columnTag) {
        // Empty tags are ignored. The loaders below call columnTag.getType() without a check, so a
        // tag must be set before the first request.
        if (ValidateUtils.isEmpty(columnTag)) {
            return;
        }
        this.columnTag = columnTag;
    }

    @Override
    public void onResume() {
        checkColumnTag(columnTag);
        super.onResume();
    }


    /**
     * The call order only sets the order in which requests are sent; each result is handled on its
     * own in its callback.
     */
    private void loadData(boolean refresh) {
        loadBanners(refresh);
        loadCategories(refresh);
        loadSellTopCommodities(refresh);
        loadRecommendCommodities(refresh);
    }
    private void loadBanners(final boolean refresh){
        if (!refresh) {
            return;
        }
        BannerLoader.getInstance().loadBannersByLocation(
                new SimpleResultListener<ServerCloudControl, Map<String, ArrayList<Banner>>>() {
                    @Override
                    public void onResult(Map<String, ArrayList<Banner>> bannerMap, ServerCloudControl serverCloudControl, @Nullable Response response) {
                        // An empty map clears both slots. Otherwise each slot is updated only when
                        // its own list is non-empty, so a missing slot keeps the banners it
                        // already shows.
                        if(ValidateUtils.isEmpty(bannerMap)){
                            getView().showBanners((ArrayList<Banner>)null);
                            getView().showRecommendBanners((ArrayList<Banner>)null);
                            return;
                        }
                        ArrayList<Banner> topBanners = bannerMap.get("shouYeDingBu");
                        ArrayList<Banner> middleBanners = bannerMap.get("shouYeZhongBu");
                        if(!ValidateUtils.isEmpty(topBanners)){
                            getView().showBanners(topBanners);
                        }
                        if(!ValidateUtils.isEmpty(middleBanners)){
                            getView().showRecommendBanners(middleBanners);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                        getView().showBanners((ArrayList<Banner>)null);
                        getView().showRecommendBanners((ArrayList<Banner>)null);
                    }
                },
                "shouYeDingBu","shouYeZhongBu");

    }
    private void loadCategories(boolean refresh){
        //分类列表固定
        getView().showColumnTags(ColumnTagFactory.getHomeTabs());
    }

    private void loadSellTopCommodities(final boolean refresh) {
        if (!refresh) {
            return;
        }
        // Old items are removed before the request, so the block stays empty until results arrive.
        // On failure, showSellTop runs with that empty list.
        final CopyOnWriteArrayList<Commodity> sellTopList = getView().getSellTopCommodityList();
        sellTopList.clear();
        // The index is marked with the refresh flag before mergeData later fills sellTopList with
        // the results.
        sellTopPageIndex.setRefresh(refresh);
        CommodityListApi.getInstance().fetchCachedCommodityList(hashCode(), columnTag, columnTag.getType(),
                new SimpleResultListener<ServerCommodity, ArrayList<Commodity>>() {
                    @Override
                    public void onResult(ArrayList<Commodity> list, ServerCommodity serverCommodity, @Nullable Response response) {
                        sellTopPageIndex.mergeData(sellTopList,list);
                        getView().showSellTop();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                        getView().showSellTop();
                    }
                });
    }

    private void loadRecommendCommodities(final boolean refresh) {

        // Goes through getPageIndex rather than the field so a missing index is recreated first.
        NetPageIndexSimple pageIndex = getPageIndex();
        CommodityListApi.getInstance().fetchPagedCommodityList(hashCode(), columnTag, columnTag.getType(), pageIndex.getPage(), getPageTagCache(),
                new SimpleResultListener<ServerCommodity, ArrayList<Commodity>>() {
                    @Override
                    public void onResult(ArrayList<Commodity> list, ServerCommodity serverCommodity, @Nullable Response response) {
                        // An empty result is reported through updateStatus, then still passed to
                        // updateData, and showRecommend is called either way.
                        if (ValidateUtils.isEmpty(list)) {
                            updateStatus(refresh, "", "");
                        }
                        updateData(refresh, list, null);
                        getView().showRecommend();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                        // The callback's error code and message are not passed on; updateStatus
                        // receives empty strings instead.
                        updateStatus(refresh, "", "");
                    }
                });
    }

    public void onBannerClick(Banner banner) {
        if(ValidateUtils.isEmpty(banner)){
            return;
        }
        StatisticsLogCommodity commodity = StatisticsLogFactory.buildBannerLog(banner);
        BannerClickHandler.handleBannerClick(getView().getContext(), banner, commodity);
    }

    /**
     * Opens the featured tab for the clicked type, then logs the type.
     */
    public void onTypeClick(Type type) {
        Navigator.openFeaturedTab(getView().getContext(), type);
        AppLog.logVerboseObject(type);
    }

    public void onCommodityClick(Commodity commodity) {
        if(ValidateUtils.isEmpty(commodity)){
            return;
        }
        // Best-seller clicks get the hot log. onCommodityAction is the recommendation path and
        // gets the recommend log. Both then go through openCommodity.
        StatisticsLogFactory.attachHotLog(commodity,columnTag);
        openCommodity(commodity);
    }
    public void onCommodityAction(Commodity commodity){
        StatisticsLogFactory.attachRecommendLog(commodity,columnTag);
        openCommodity(commodity);
    }

    public void openCommodity(Commodity commodity) {
        if(ValidateUtils.isEmpty(commodity)){
            return;
        }
        Navigator.openCommodityDetail(getView().getContext(), commodity);
    }

    @Override
    public void onRequestPrepared(boolean refresh) {
        loadData(refresh);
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
                // -1 is LinearSmoothScroller.SNAP_TO_START, aligning the first item with the top
                // edge.
                return -1;
            }
        };
        smoothScroller.setTargetPosition(0);
        manager.startSmoothScroll(smoothScroller);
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
        // The list the base class pages is the recommendation list, not the best-seller list.
        return getView().getRecommendCommodityList();
    }

    public NetPageIndexSimple getPageIndex() {
        if (ValidateUtils.isEmpty(pageIndex)) {
            pageIndex = new NetPageIndexSimple();
        }
        return pageIndex;
    }

    public PageTagCache getPageTagCache() {
        // Created on first use and then reused for every recommendation fetch.
        if (ValidateUtils.isEmpty(pageTagHolder)) {
            pageTagHolder = HomeCommodityCache.create();
        }
        return pageTagHolder;
    }
}
