/*
 * Presents a filterable commodity list but never sends its own network request. When the base
 * class calls onRequestPrepared, loadData hands the coupon checkbox, column tag, sort type and
 * refreshing flag to an external RequestListener, and results come back through onLoadSuccess or
 * onLoadFailure. The refreshing flag is shared state. requestRefresh sets it, loadData forwards it
 * as isFirstLoad, and the two result paths use it to clear the old list before clearing it.
 * Load-hint config, target and reload listener are supplied together by bindOwner, and reloads
 * reach that listener after the base handling.
 */
package com.melrivik.suixingou.business.home.presenter;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.home.commodity.CommodityListApi;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.base.PageTagCache;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.common.refresh_load.wrapper.list.base.RefreshLoadWrapper;
import com.melrivik.suixingou.common.util.Navigator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 商品筛选Tab，P层
 */
@SuppressWarnings("unchecked")
public class CommodityTabPresenter extends RefreshLoadWrapper<CommodityTabFilterView> {
    /**
     * Target object for load hints, returned by getLoadHintTarget and set only through bindOwner.
     */
    private Object owner;
    private ColumnTag columnTag;
    private LoadHintConfig loadHint;
    private ReloadListener reloadListener;

    /**
     * True from requestRefresh until the next result or failure is handled. While it is set, the
     * old items are removed before new data is applied, and loadData asks the listener to restart
     * paging.
     */
    private boolean refreshing = false;
    /**
     * Performs the actual fetch. While it is null, both requestRefresh and loadData return without
     * doing anything.
     */
    private RequestListener listener;
    /**
     * getPageIndex recreates this if it is found empty.
     */
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();

    public interface ReloadListener {
        void onReload(@LoadHintManager.AReloadType int reloadType, View hintHolderView);
    }

    public interface RequestListener {
        /**
         * 请求商品列表
         *
         * @param refresh     是否为刷新
         * @param isFirstLoad 是否需要重置页码
         */
        void requestCommodities(boolean refresh, boolean hasCoupon, ColumnTag columnTag, Type sortType, boolean isFirstLoad);
    }

    /**
     * Empty tags are ignored, so a previously set tag is kept rather than cleared.
     */
    public void setColumnTag(ColumnTag columnTag) {
        if (ValidateUtils.isEmpty(columnTag)) {
            return;
        }
        this.columnTag = columnTag;
    }

    @Override
    public void onResume() {
        // The current tag is passed to the base check before the base resume logic runs.
        checkColumnTag(columnTag);
        super.onResume();
    }

    public void onCommodityClick(Commodity commodity) {
        if (ValidateUtils.isEmpty(commodity)) {
            return;
        }
        // The page's shared log object is filled with the clicked item's page, index and the tag's
        // type, then attached to the item's own log. If the view has none, null is attached
        // instead.
        StatisticsLogCommodity statisticsLogCommodity = getView().getStatisticsLogCommodity();
        StatisticsLog statistics = commodity.getStatisticsLog();

        if (!ValidateUtils.isEmpty(statisticsLogCommodity)) {
            statisticsLogCommodity.setPage(statistics.getPage());
            statisticsLogCommodity.setIdx(statistics.getIndex());
            statisticsLogCommodity.setSearchWords(columnTag.getType());
        }
        statistics.setStatisticsLogCommodity(statisticsLogCommodity);
        Navigator.openCommodityDetail(getContext(), commodity);
        AppLog.logVerboseObject(commodity);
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
        // A snap preference of -1 is LinearSmoothScroller.SNAP_TO_START, so position 0 ends
        // aligned with the top edge rather than just scrolled into view.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(getView().getContext()) {

            @Override
            protected int getVerticalSnapPreference() {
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
        return getView().getCommodityList();
    }

    public NetPageIndexSimple getPageIndex() {
        if (ValidateUtils.isEmpty(pageIndex)) {
            pageIndex = new NetPageIndexSimple();
        }
        return pageIndex;
    }

    public PageTagCache getPageTagCache() {
        return null;
    }

    /**
     * Pull-to-refresh is turned off for this list, and isAutoRefresh below also returns false.
     */
    @Override
    protected boolean isPullRefreshable() {
        return false;
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    public void setRequestListener(RequestListener listener) {
        this.listener = listener;
    }

    /**
     * 请求刷新数据
     */
    public void requestRefresh() {
        // Both a listener and a column tag are required, so the flag is never raised for a request
        // that loadData would refuse to send.
        if (ValidateUtils.isEmpty(listener)) {
            return;
        }
        if (ValidateUtils.isEmpty(columnTag)) {
            return;
        }
        refreshing = true;
        // The flag is set before calling into the base class, so any load started from there sees
        // it.
        finishRefreshIfIdle();
    }

    private void loadData(boolean refresh) {
        if (ValidateUtils.isEmpty(listener)) {
            return;
        }
        if (ValidateUtils.isEmpty(columnTag)) {
            return;
        }
        // The refreshing flag goes out as isFirstLoad. After requestRefresh the listener receives
        // true and resets its page index. A load made without a pending refresh passes false and
        // keeps the current page.
        listener.requestCommodities(refresh, getView().isCouponChecked(), columnTag, getView().getSortType(), refreshing);
        refreshData();
    }

    /**
     * When a refresh is pending, the old items are removed and the adapter is notified before the
     * new data is applied. Results for a new filter therefore replace the old list rather than
     * follow it.
     */
    public void onLoadSuccess(boolean refresh, ArrayList<Commodity> hintCommodityList, List banners) {
        CopyOnWriteArrayList<Commodity> list = getCommodityList();
        if (refreshing && !ValidateUtils.isEmpty(list)) {
            list.clear();
            notifyAdapterChanged();
        }
        handleLoadResult(refresh, hintCommodityList, banners);

    }

    /**
     * The flag is cleared before updateData runs. The list scrolls to the top only for refresh
     * results, and the view then updates its visibility.
     */
    private void handleLoadResult(boolean refresh, ArrayList<Commodity> hintCommodityList, List banners) {
        refreshing = false;
        updateData(refresh, hintCommodityList, banners);
        if (refresh) {
            scrollToTop();
        }
        getView().refreshVisibility();
    }

    /**
     * Mirrors onLoadSuccess. A pending refresh still clears the old items, so a failed filter
     * change leaves the list empty rather than showing results for the previous filter.
     */
    public void onLoadFailure(boolean refresh, String errorCode, String errorMsg) {
        CopyOnWriteArrayList<Commodity> list = getCommodityList();
        if (refreshing && !ValidateUtils.isEmpty(list)) {
            list.clear();
            notifyAdapterChanged();
        }
        handleLoadFailure(refresh, errorCode, errorMsg);

    }

    private void handleLoadFailure(boolean refresh, String errorCode, String errorMsg) {
        refreshing = false;
        updateStatus(refresh, errorCode, errorMsg);
        getView().refreshVisibility();
    }

    /**
     * 绑定加载提示所需的数据及重载回调
     */
    public void bindOwner(Object owner, LoadHintConfig loadHintConfig, ReloadListener listener) {
        // These three values back getLoadHintConfig, getLoadHintTarget and notifyReload, and stay
        // null until this method runs.
        this.loadHint = loadHintConfig;
        this.owner = owner;
        this.reloadListener = listener;
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return loadHint;
    }

    @Override
    public Object getLoadHintTarget() {
        return owner;
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View hintHolderView) {
        // Base handling runs first, then the bound reload listener, if any, is told about the same
        // reload type and holder view.
        super.onReload(reloadType, hintHolderView);
        notifyReload(reloadType, hintHolderView);
    }

    private void notifyReload(final @LoadHintManager.AReloadType int reloadType, final View hintHolderView) {
        if (ValidateUtils.isEmpty(reloadListener)) {
            return;
        }
        reloadListener.onReload(reloadType, hintHolderView);
    }
}
