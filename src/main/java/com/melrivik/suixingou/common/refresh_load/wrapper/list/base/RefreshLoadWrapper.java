/*
 * Ties a SmartRefreshLayout, a data adapter and a page tag cache to a CommodityListPresenter,
 * which does the actual loading. bind or bindWithIndex has to run before anything else: it stores
 * the views, uses a NetPageIndexSimple when no page index is given, hooks up the layout and
 * adapter listeners, and builds the controller. Pull-down and pull-up gestures arrive at onRefresh
 * and onLoadMore. These forward to controller.requestPage only while the view is valid, the
 * gesture is enabled, the controller is idle and a column tag is set. The controller reports back
 * through the completion callbacks, which refill the list from the cache when needed, and the
 * lifecycle hooks pause, resume and stop the controller.
 */
package com.melrivik.suixingou.common.refresh_load.wrapper.list.base;

import android.view.ViewGroup;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.callback.FinishCallback;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.core.common.refresh_load.api.DataAdapter;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.base.PageTagCache;
import com.melrivik.suixingou.common.refresh_load.callback.ListLoadListener;
import com.melrivik.suixingou.common.refresh_load.callback.LoadCompleteListener;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.common.refresh_load.presenter.BusinessConfig;
import com.melrivik.suixingou.common.refresh_load.presenter.CommodityListPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * </p>
 * <p>统一规范刷新接口调用</p>
 * <p>
 */
public abstract class RefreshLoadWrapper<T extends ViewGroup> extends ViewGroupLoadHint<T> implements OnRefreshLoadMoreListener, ListLoadListener<Commodity>, LoadCompleteListener {

    protected SmartRefreshLayout refreshLayout;

    protected DataAdapter<Commodity> adapter;
    protected PageTagCache pageTagHolder;
    protected AbsNetPageIndex<Commodity, ColumnTag> pageIndex;
    private AbsRefreshHeader refreshHeader;
    private AbsFooter footer;

    /**
     * Current column. Every request path checks that it is non-null before calling the controller.
     */
    protected ColumnTag columnTag = new ColumnTag();

    /**
     * Previous column, saved by setColumnTag when the column changes.
     */
    private ColumnTag lastColumnTag = new ColumnTag();

    /**
     * This flag and the next are changed only through setEnabledFlags once the controller exists;
     * until then they keep these defaults.
     */
    private boolean refreshEnabled = true;

    private boolean loadMoreEnabled = true;

    /**
     * Makes bindWithIndex take effect only on its first call.
     */
    private boolean initialized = false;

    protected CommodityListPresenter controller;

    /**
     * Binds without a page index of its own, so a NetPageIndexSimple is used.
     */
    public final void bind(SmartRefreshLayout refreshLayout, DataAdapter<Commodity> adapter, PageTagCache pageTagHolder) {
        bindWithIndex(refreshLayout, adapter, pageTagHolder, null);
    }

    /**
     * Later calls are ignored, so binding a second time with another layout or adapter changes
     * nothing.
     */
    public final void bindWithIndex(SmartRefreshLayout refreshLayout, DataAdapter<Commodity> adapter, PageTagCache pageTagHolder, AbsNetPageIndex<Commodity, ColumnTag> pageIndex) {
        if (!initialized) {
            // 绑定视图
            setupViews(refreshLayout, adapter, pageTagHolder, pageIndex);
            // 初始化管理器
            initController();
            // 是否绑定过视图
            initialized = true;
        }
    }

    /**
     * An empty argument keeps the field's earlier value instead of clearing it. The layout's
     * header and footer must be an AbsRefreshHeader and an AbsFooter, because they are cast
     * without a check.
     */
    private void setupViews(SmartRefreshLayout refreshLayout, DataAdapter<Commodity> adapter, PageTagCache pageTagHolder, AbsNetPageIndex<Commodity, ColumnTag> pageIndex) {

        // 刷新view
        if (!ObjectUtils.isEmpty(refreshLayout)) {
            this.refreshLayout = refreshLayout;
        }
        // adapter
        if (!ObjectUtils.isEmpty(adapter)) {
            this.adapter = adapter;
        }
        // 缓存
        if (!ObjectUtils.isEmpty(pageTagHolder)) {
            this.pageTagHolder = pageTagHolder;
        }
        // 索引
        this.pageIndex = ObjectUtils.isEmpty(pageIndex) ? new NetPageIndexSimple() : pageIndex;

        // 刷新头部
        refreshHeader = (AbsRefreshHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setSpinnerStyle(SpinnerStyle.Translate);

        // 刷新尾部
        footer = (AbsFooter) refreshLayout.getRefreshFooter();
        footer.setSpinnerStyle(SpinnerStyle.Translate);

        // 事件绑定
        bindListeners();

    }

    private void bindListeners() {

        // view刷新事件监听
        if (!ObjectUtils.isEmpty(refreshLayout)) {
            refreshLayout.setEnableOverScrollBounce(false);
            // This object receives both the refresh and the load-more callbacks from the layout.
            refreshLayout.setOnRefreshLoadMoreListener(this);
        }

        // 数据刷新事件监听
        if (!ObjectUtils.isEmpty(adapter)) {
            // When the adapter asks for more items, autoLoadMore starts the layout's load-more,
            // which comes back through onLoadMore below and its checks.
            adapter.setLoadMoreListener(new FinishCallback() {

                @Override
                public void onFinish() {
                    // 刷新状态
                    if (!ObjectUtils.isEmpty(refreshLayout)) {
                        refreshLayout.autoLoadMore();
                    }
                }
            });
        }

    }

    // 栏目常规检查
    protected void checkColumnTag(ColumnTag columnTag) {

        // Reloads when the current type is blank or differs from the new tag's type, and a null
        // tag counts as the empty type. Example: with the current type "a", an incoming tag of
        // type "b" is stored and reloaded with cache clearing, while an incoming "a" does nothing.
        String columnType = getColumnType(columnTag);
        String newsType = getCurrentColumnType();
        if (StringUtils.isEmpty(StringUtils.trim(newsType)) || !StringUtils.equals(columnType, newsType)) {
            AppLog.logInfo("recommendColumnTagType>>" + columnType + "\ncurrentNewsType>>" + newsType);
            // 缓存栏目标签
            setColumnTag(columnTag);
            // 重新加载当前视图
            reloadData(true);
        }
    }

    // 初始化控制器
    protected void initController() {

        // Runs once. The controller shares the list from getCommodityList and the same page index
        // object, so both sides see the same items and counters.
        if (ObjectUtils.isEmpty(controller)) {
            controller = new CommodityListPresenter();
            controller.setDataList(getCommodityList());
            controller.setPageIndex(pageIndex);

            // 视图代理
            controller.setView(refreshLayout);
            // 数据源代理
            controller.setAdapter(adapter);
            controller.setColumnTag(columnTag);
            controller.setCache(pageTagHolder);
            controller.setAutoRefresh(isPullRefreshable());
            // 刷新完成回调
            this.controller.setLoadCallback(this);
            // 分页加载回调
            controller.setListener(this);
            // 业务配置
            BusinessConfig businessConfig = BusinessConfig.create();
            // 进入自动刷新
            businessConfig.setFullRefreshEnable(isAutoRefresh());
            // setNeedLoadAds takes isLoadOnEmpty and setNeedCoreShowRequestHint takes
            // isNeedRemote, so subclasses change this configuration by overriding those hooks.
            businessConfig.setNeedLoadAds(isLoadOnEmpty());
            businessConfig.setNeedCoreShowRequestHint(isNeedRemote());
            // 下拉刷新和加载更多开关
            setEnabledFlags(refreshEnabled, loadMoreEnabled);
            // 配置
            controller.configure(businessConfig);
        }

    }

    /**
     * Does nothing until the controller exists, so a call made before bind leaves both flags at
     * their defaults. After that, the flags gate onRefresh and onLoadMore here and are also passed
     * to the controller.
     */
    public void setEnabledFlags(boolean refreshEnabled, boolean loadMoreEnabled) {

        if (!ObjectUtils.isEmpty(controller)) {
            this.refreshEnabled = refreshEnabled;
            this.loadMoreEnabled = loadMoreEnabled;
            controller.setRefreshFlags(refreshEnabled, loadMoreEnabled);
        }
    }

    // 栏目切换
    protected void reloadData(boolean cleanCache) {

        // With auto refresh, no refresh is issued here: when cleanCache is set the controller
        // takes the new tag and restores its paging. Without auto refresh, a refresh is requested
        // directly.
        if (!ObjectUtils.isEmpty(controller)) {
            controller.setColumnTag(columnTag);
            // Pauses any running load before the tag change takes effect.
            controller.pauseLoading();

            if (isAutoRefresh()) {
                if (cleanCache) {
                    controller.onTagChanged();
                }
            } else {
                controller.refresh();
            }
        }
    }

    // 刷新当前列表
    protected void finishRefreshIfIdle() {

        // Asks for a refresh only while the controller is idle; a call made while it is busy is
        // dropped, not queued.
        if (!isViewInvalid() && isControllerReady()) {
            if (!ObjectUtils.isEmpty(columnTag)) {
                // 刷新当前列表
                controller.refresh();
            }
        }
    }

    // 加载更多
    protected void setLoadMoreState(boolean pause) {

        // Passes pause straight to controller.loadMore, under the same idle and tag checks.
        if (!isViewInvalid() && isControllerReady()) {
            if (!ObjectUtils.isEmpty(columnTag)) {
                controller.loadMore(pause);
            }
        }
    }

    /**
     * On refresh completion, the list is cleared and refilled from the cache only when the page
     * index says no data was shown. If the cache supplies items, they are counted and shown;
     * otherwise the controller's onLoadMoreStart is called.
     */
    @Override
    public void onRefreshComplete() {

        if (!isViewInvalid() && isControllerReady()) {
            if (!ObjectUtils.isEmpty(columnTag)) {

                // 通知适配器刷新
                notifyAdapterChanged();

                // 判断是否加载过数据
                if (!pageIndex.isHasShow()) {
                    // hasShow is set in onResume from whether the list had items, so a list that
                    // was already filled when the view resumed is left alone.
                    CopyOnWriteArrayList<Commodity> dataList = getCommodityList();
                    if (!ObjectUtils.isEmpty(dataList)) {
                        dataList.clear();

                        // 通知适配器刷新
                        notifyAdapterChanged();
                    }

                    // 加载缓存数据
                    loadCachedData();

                    // Checked again after loadCachedData, which adds to the list returned by
                    // getCommodityList.
                    if (!ObjectUtils.isEmpty(dataList)) {
                        // 判断有无新数据
                        countNewItems(dataList, dataList.size(), true);

                        // 通知适配器刷新
                        notifyAdapterChanged();
                    } else {
                        controller.onLoadMoreStart();
                    }
                }
            }
        }
    }

    // 计算新数据数量，默认返回0
    @Override
    public int countNewItems(CopyOnWriteArrayList<Commodity> commodities, int userIndex, boolean result) {
        // The default counts nothing, and the callers in this class ignore the returned value.
        return 0;
    }

    /**
     * Unlike onRefreshComplete, this always clears the list and refills it from the cache, then
     * starts a controller refresh.
     */
    @Override
    public void onLoadMoreComplete() {

        if (!isViewInvalid() && isControllerReady()) {
            if (!ObjectUtils.isEmpty(columnTag)) {

                CopyOnWriteArrayList<Commodity> dataList = getCommodityList();
                if (!ObjectUtils.isEmpty(dataList)) {
                    dataList.clear();

                    // 通知适配器刷新
                    notifyAdapterChanged();
                }

                // 加载缓存数据
                loadCachedData();

                if (!ObjectUtils.isEmpty(dataList)) {
                    // 判断有无新数据
                    countNewItems(dataList, dataList.size(), true);

                    // 通知适配器刷新
                    notifyAdapterChanged();
                }

                controller.refresh();
            }
        }
    }

    /**
     * Starting the layout's refresh makes it call onRefresh, so the actual request still goes
     * through that method's checks.
     */
    @Override
    public void onLoadMoreBegin() {

        if (!isViewInvalid() && isControllerReady()) {
            if (!ObjectUtils.isEmpty(columnTag)) {

                if (!ObjectUtils.isEmpty(refreshLayout)) {
                    refreshLayout.autoRefresh();
                }
            }
        }
    }

    /**
     * Pull-down handler that sends a refresh request. A gesture made while the controller is busy
     * or refresh is disabled sends nothing.
     */
    @Override
    public void onRefresh(RefreshLayout layout) {

        if (!isViewInvalid() && isRefreshEnabled() && isControllerReady()) {
            if (!ObjectUtils.isEmpty(columnTag)) {
                // 拉新请求
                controller.requestPage(true);
            }
        }
    }

    /**
     * Pull-up handler, gated like onRefresh but by the load-more flag; requestPage(false) asks for
     * the next page.
     */
    @Override
    public void onLoadMore(RefreshLayout layout) {

        if (!isViewInvalid() && isLoadMoreEnabled() && isControllerReady()) {
            if (!ObjectUtils.isEmpty(columnTag)) {
                // 加载请求
                controller.requestPage(false);
            }
        }
    }

    // 重置列表
    protected void refreshData() {

        if (!isViewInvalid() && isControllerReady()) {
            // 重置页码参数
            controller.resetPaging();
        }
    }

    // 更新数据
    protected void updateData(boolean refresh, ArrayList<Commodity> page, List ads) {

        // This method and the two after it forward server results to the controller, and they do
        // nothing before bind has created it.
        if (!ObjectUtils.isEmpty(controller)) {
            controller.onSuccess(refresh, page, ads);
        }
    }

    // 更新状态
    protected void updateStatus(boolean refresh, String code, String content) {

        if (!ObjectUtils.isEmpty(controller)) {
            controller.onFailure(refresh, code, content);
        }
    }

    // 更新信息
    protected void updateMessage(boolean refresh, String code, String content) {

        if (!ObjectUtils.isEmpty(controller)) {
            controller.onError(refresh, code, content);
        }
    }

    /**
     * Pauses loading but keeps the controller, unlike onDestroy, which stops it.
     */
    public void stopLoad() {

        if (!ObjectUtils.isEmpty(controller)) {
            controller.pauseLoading();
        }
    }

    protected void resetView() {

        // Acts only when refresh is enabled.
        if (isRefreshEnabled()) {
            if (!ObjectUtils.isEmpty(controller)) {
                controller.onLoadMoreStart();
            }
        }
    }

    // 控制器是否已初始化并且处于空闲状态
    public boolean isControllerReady() {
        // Every request and callback path in this class checks this, so calls that arrive while
        // the controller is busy are dropped.
        return !ObjectUtils.isEmpty(controller) && controller.isIdle();
    }

    // 是否需要加载广告默认配置
    protected boolean isLoadOnEmpty() {
        return false;
    }

    // 是否开启下拉刷新
    protected boolean isPullRefreshable() {
        return true;
    }

    // 是否自动刷新
    protected boolean isAutoRefresh() {
        return true;
    }

    // 是否自动触发远程请求
    protected boolean isNeedRemote() {
        return true;
    }

    // 设置nostate显示状态
    public void setEmptyState(boolean show) {
        // Writes into the controller's live business config, so it has an effect only after bind,
        // and it overrides the value taken from isNeedRemote at configuration.
        if (!ObjectUtils.isEmpty(controller)) {
            controller.getBusinessConfig().setNeedCoreShowRequestHint(show);
        }
    }

    // 刷新开关
    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    // 加载更多开关
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Returns the tag's type, or the empty string for a null tag, so an unset current tag always
     * counts as blank in checkColumnTag.
     */
    public String getColumnType(ColumnTag columnTag) {
        String columnType;
        if (!ObjectUtils.isEmpty(columnTag)) {
            columnType = columnTag.getType();
        } else {
            columnType = "";
        }
        return columnType;
    }

    public String getCurrentColumnType() {

        return getColumnType(currentColumnTag());
    }

    ///////////////////////////////////////////////////////////////////////////
    // 抽象方法
    ///////////////////////////////////////////////////////////////////////////

    protected abstract CommodityListParser getListParser();

    /**
     * The controller, loadCachedData and the completion callbacks all read or fill the list this
     * returns.
     */
    protected abstract CopyOnWriteArrayList<Commodity> getCommodityList();

    // 加载缓存数据
    protected void loadCachedData() {

        // Fills the list from the page tag cache only when the list is empty, so cached items are
        // never mixed with existing ones. It does nothing without a parser, a cache and a tag.
        CommodityListParser listParser = getListParser();
        CopyOnWriteArrayList<Commodity> dataList = getCommodityList();
        if (ObjectUtils.isEmpty(dataList)) {
            if (!ObjectUtils.isEmpty(listParser) && !ObjectUtils.isEmpty(pageTagHolder) && !ObjectUtils.isEmpty(columnTag)) {

                // 加载wrapper缓存
                List<Commodity> commodityList = listParser.loadCommodities(columnTag, columnTag.getType(), pageTagHolder);
                if (!ObjectUtils.isEmpty(commodityList)) {
                    dataList.addAll(commodityList);
                }
            }
        }
    }

    // 通知适配器数据刷新
    protected void notifyAdapterChanged() {
        if (!ObjectUtils.isEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        CopyOnWriteArrayList<Commodity> tmp = getCommodityList();
        if (!ObjectUtils.isEmpty(pageIndex)) {
            // Records whether the list already had items; onRefreshComplete uses this to decide
            // whether to reload from the cache.
            pageIndex.setHasShow(!ObjectUtils.isEmpty(tmp));
        }
        /**
         * 视图显示时，通知控制器
         */
        if (!ObjectUtils.isEmpty(controller)) {
            controller.checkLoadEnd();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        /**
         * 视图隐藏时，通知控制器
         */
        if (!ObjectUtils.isEmpty(controller)) {
            controller.pauseLoading();
        }
    }

    @Override
    public void onDestroy() {

        /**
         * 释放控制器
         */
        if (!ObjectUtils.isEmpty(controller)) {
            // Stops the controller before the base class tears down the view.
            controller.stopLoading();
        }
        super.onDestroy();
    }

    private ColumnTag currentColumnTag() {
        return columnTag;
    }

    private void setColumnTag(ColumnTag columnTag) {
        // Keeps the outgoing tag in lastColumnTag. The controller sees the new tag only when
        // reloadData passes it on.
        this.lastColumnTag = this.columnTag;
        this.columnTag = columnTag;
    }
}
