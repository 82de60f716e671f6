/*
 * Drives one paged commodity list through a request cycle. requestPage marks the presenter busy
 * and clears the scratch lists; when no ads are needed it also counts the ad slot as already done
 * and fires onRequestPrepared. Results come back through onSuccess, onFailure or onError. Once the
 * callback counter reaches callbackMaxLimit, applyLoadedData merges the new items into the host's
 * shared list through the page index, saves the index to the cache store and notifies the adapter
 * and views. finishLoadFailed handles the failure side. The busy flag isIdle is usually cleared
 * again by onRefreshStateUpdate or its hint callback, and refresh, loadMore and requestPage are
 * ignored until then.
 */
package com.melrivik.suixingou.common.refresh_load.presenter;

import android.os.Looper;

import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.refresh_load.api.DataAdapter;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.core.common.util.NetworkUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.bean.ListCacheImpl;
import com.melrivik.suixingou.common.refresh_load.cache.api.CacheStore;
import com.melrivik.suixingou.common.refresh_load.callback.ListHost;
import com.melrivik.suixingou.common.refresh_load.callback.ListLoadListener;
import com.melrivik.suixingou.common.refresh_load.callback.PageLoader;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;
import com.melrivik.suixingou.common.util.CommodityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 逻辑功能处理
 * */
@SuppressWarnings("unchecked")
public abstract class AbsListPresenter implements ListHost<Commodity>, PageLoader<Commodity>, ListLoadListener<Commodity> {
    private boolean refreshEnable = true;//是否允许刷新
    private boolean footerEnable = true;//是否允许加载更多，保留可灵活设置的可能
    /**
     * Optional second receiver of the view hooks; when it is null, only this class's own
     * implementations run.
     */
    private ListLoadListener listener;//外部监听
    /**
     * Set by refresh and loadMore. While it is true, applyLoadedData replaces the existing list
     * when new items arrive; it is reset at the end of each completion.
     */
    private boolean isRefreshing = false;//刷新状态标志
    /**
     * Cleared in requestPage; refresh, loadMore and requestPage return early while it is false.
     */
    private boolean isIdle = true;//是否闲置（没有正在进行的请求）
    /**
     * Stamped at each requestPage and passed to loadPageData as the request start time.
     */
    private long refreshTime = 0;//请求开始的时间

    /**
     * Size of the last successful batch, reported to onRefreshStateUpdate as the new-item count.
     */
    private int newItems = 0;//本次新增的数据条数
    /**
     * Counts the completed slots of one request and is reset to 0 by applyLoadedData and
     * finishLoadFailed. Without ads, requestPage adds 1 up front, so a single onSuccess makes it 2
     * and triggers applyLoadedData.
     */
    private int netCallbackCount = 0;//已完成的回调次数
    /**
     * Cleared at each request and passed as the third list to mergeDataLists.
     */
    private ArrayList<Commodity> dataList = new ArrayList<>();//合并时使用的另一组数据
    /**
     * Holds only the latest onSuccess batch; it is cleared on failure, so failures report zero new
     * items.
     */
    private ArrayList<Commodity> newDataList = new ArrayList<>();//网络请求返回的新数据
    private int callbackMaxLimit = 2;//网络完成回调的总数

    //------------------------------------------------结束回调的延迟------------------------------------------------------------
    private boolean isFooterVisible = true;//与 isNoMoreData 同时为 true 时，结束回调延迟执行
    /**
     * Only setNoMoreData changes this. Together with the footer flag it decides whether
     * RefreshController posts its finish callbacks 200 ms later. The footer flag defaults to true
     * and is set false by each finish.
     */
    private boolean isNoMoreData = true;//与 isFooterVisible 同时为 true 时，结束回调延迟执行

    /**
     * getBusinessConfig replaces this only when it is empty; AbsRefreshPresenter.configure copies
     * values into this instance rather than swapping it.
     */
    private BusinessConfig businessConfig = BusinessConfig.create();
    private MainThreadHandler handler;

    /**
     * Seeds refreshTime, so a valid start time exists before the first request.
     */
    public AbsListPresenter() {
        if (handler == null) {
            handler = new MainThreadHandler(Looper.getMainLooper());

        }
        //获取系统当前时间
        refreshTime = System.currentTimeMillis();
    }


    //----------------------------------检测跟新内容---------------------------------------------------
    public void checkData() {
        if (ObjectUtils.isEmpty(getColumnTag())) {
            //栏目标签可以为空
        }
    }

    @Override
    public boolean isIdle() {
        return isIdle;
    }
    //-------------------------------配置通知状态更改---------------------------------------------------------

    /**
     * 下拉刷新或者重启
     */
    public void refresh() {
        if (!isIdle) {
            return;
        }
        // Only flags the cycle as a refresh and fires the begin hooks; no request is sent from
        // here.
        isRefreshing = true;//属于下拉刷新、或者重启
        onRefreshStart();
        onLoadMoreStart();//负责显示当前在刷新的状态
    }

    /**
     * Runs this class's hook first, then the external listener's; RefreshController.finishLoadMore
     * also calls this.
     */
    public void onRefreshStart() {
        onRefreshBegin();
        if (listener != null) {
            listener.onRefreshBegin();
        }

    }

    public void onLoadMoreStart() {
        onLoadMoreBegin();
        if (listener != null) {
            listener.onLoadMoreBegin();

        }
    }

    //----------------------------发起网络请求---------------------------------------------------------

    /**
     * 标记为刷新后发起请求
     */
    public void loadMore(boolean isSaveCache) {
        if (!isIdle) {
            return;
        }

        // The request is marked as a refresh, so applyLoadedData clears the existing list when the
        // response has items.
        isRefreshing = true;//属于下拉刷新、或者重启
        requestPage(isSaveCache);
    }

    public void requestPage(boolean isSaveCache) {

        if (!isIdle) {
            return;
        }
        // Stamped only once the idle check passes, so an ignored call leaves the previous start
        // time.
        refreshTime = System.currentTimeMillis();

        List<Commodity> dataList = getDataList();
        AbsNetPageIndex pageIndex = getPageIndex();
        ColumnTag columnTag = getColumnTag();

        // Without a page index nothing is requested and the presenter stays idle.
        if (!ObjectUtils.isEmpty(pageIndex)) {
            // Shows the empty view up front only when nothing is displayed yet.
            if (ObjectUtils.isEmpty(dataList)) {
                showEmptyState();//没有数据时显示空页面

            }
            isIdle = false;//标志为正在请求
            pageIndex.setEmptyState(isSaveCache);
            // Scratch lists from the previous cycle are dropped before any callback can fill them.
            this.dataList.clear();
            this.newDataList.clear();

            // With callbackMaxLimit 2 and no ads, this pre-counts the ad slot (0 to 1), so the
            // single network onSuccess brings the count to 2. Otherwise neither the counter nor
            // notifyRequest is touched here, and both completions must arrive through the
            // callbacks.
            if (!businessConfig.isNeedLoadAds()) {
                netCallbackCount++;
                notifyRequest(isSaveCache);
            }
        }
    }

    /**
     * Needs a page index; fires onRequestPrepared on this class first and then on the listener.
     */
    private void notifyRequest(boolean isSaveCache) {
        AbsNetPageIndex pageIndex = getPageIndex();
        if (!ObjectUtils.isEmpty(pageIndex)) {
            onRequestPrepared(isSaveCache);
            if (listener != null) {
                listener.onRequestPrepared(isSaveCache);
            }
        }
    }

    //----------------------------数据更新---------------------------------------------------------

    /**
     * @param result
     */
    public void onSuccess(boolean isSaveCache, ArrayList<Commodity> result, List response) {
        //这个直接添加到集合
        newDataList.clear();
        // Duplicate filtering, when configured, sees the raw batch before it is copied into
        // newDataList.
        appendItems(result);
        if (!ObjectUtils.isEmpty(result)) {
            newDataList.addAll(result);

        }
        // Example: without ads the counter is already 1 from requestPage, so this makes 2 and
        // applyLoadedData runs. With ads, the first of the two callbacks only reaches 1.
        netCallbackCount++;
        if (netCallbackCount == callbackMaxLimit) {
            //所有回调完成后处理数据
            applyLoadedData(isSaveCache);
        }

    }

    /**
     * Only the callback that reaches the limit clears the page state and finishes; an earlier
     * failure just counts.
     */
    public void onFailure(boolean isSaveCache, String errorCode, String errorMsg) {
        netCallbackCount++;
        newDataList.clear();
        //判断次数回调
        if (netCallbackCount == callbackMaxLimit) {
            AbsNetPageIndex pageIndex = getPageIndex();
            if (!ObjectUtils.isEmpty(pageIndex)) {
                pageIndex.clearPageState();//可以理解为清空分页参数，以便再来。
            }
            finishLoadFailed(isSaveCache);
        }
    }

    /**
     * Finishes at once whatever the counter holds, and finishLoadFailed then sets it back to 0.
     */
    public void onError(boolean isSaveCache, String errorCode, String errorMsg) {
        netCallbackCount++;
        newDataList.clear();
        finishLoadFailed(isSaveCache);//只要发生异常就不管了
    }

    /**
     * This class's own hook runs only when a business config is present; the listener is always
     * told.
     */
    private final void notifyViews(boolean isRefresh, boolean isFinished) {
        if (!ObjectUtils.isEmpty(businessConfig)) {
            onRefreshStateUpdate(isRefresh, isFinished, newItems);
        }

        if (listener != null) {
            listener.onRefreshStateUpdate(isRefresh, isFinished, newItems);
        }
    }

    //------------------------------------回调返回处理----------------------------
    @Override
    public void onRefreshStateUpdate(boolean isRefresh, boolean isFinished, int nowItems) {
        // With a binder and hints enabled, isIdle is restored only when the hint finishes, through
        // onRefreshFinished; otherwise it is restored at once.
        RefreshBinder refreshHelper = getRefreshHelper();
        if (!ObjectUtils.isEmpty(refreshHelper) && businessConfig.isNeedCoreShowRequestHint()) {
            String typeTag = getColumnTag().getType();
            refreshHelper.finishWithCallback(isRefresh, isFinished, nowItems, new HintCallback() {
                @Override
                public void onHintFinished() {//在刷新结束之后进行显示逻辑
                    onRefreshFinished(isRefresh);
                }
            });
        } else {
            isIdle = true;
        }
    }

    /**
     * 刷新结束
     *
     * @param isRefresh 是否刷新
     */
    public final void onRefreshFinished(boolean isRefresh) {
        //恢复空间闲置
        isIdle = true;
        // Clearing the footer flag also turns off RefreshController's 200 ms finish delay, which
        // needs this flag to be true.
        setFooterVisible(false);
    }

    //---------------------------------------设置view 真正的显示----------------------------------------------

    /**
     * 显示空页面
     */
    private final void showEmptyState() {
        showEmptyView();
        if (listener != null) {
            listener.showEmptyView();
        }
    }

    /**
     * 显示网络的错误
     */

    private final void showNoNetwork() {
        // Reached only from finishLoadFailed, when the list is empty and the device has no
        // connection.
        showNetworkError();
        if (listener != null) {
            listener.showNetworkError();
        }
    }

    /**
     * 隐藏loading
     */
    private final void hideLoadingState() {
        hideLoading();
        if (listener != null) {
            listener.hideLoading();
        }
    }

    /*
     * 这里进行回调开启
     * */
    private final void notifyLoadBegin() {
        // Fired when results come back, from applyLoadedData and finishLoadFailed, before any list
        // change.
        onLoadBegin();
        if (listener != null) {
            listener.onLoadBegin();
        }
    }

    //----------------------------------------业务逻辑刷新---------------------------------------------------

    /**
     * 当异步回调次数完成之后，就将进入数据处理控制
     */
    private final void applyLoadedData(boolean isSaveCache) {
        CopyOnWriteArrayList<Commodity> dataList = getDataList();
        ColumnTag columnTag = getColumnTag();
        CacheStore cacheStore = getCache();
        AbsNetPageIndex pageIndex = getPageIndex();

        // A missing list or page index ends the cycle without merging: the idle and refresh flags
        // are reset and loading is hidden.
        if (dataList == null || ObjectUtils.isEmpty(pageIndex)) {
            isIdle = true;
            isRefreshing = false;
            hideLoadingState();
            return;
        }

        notifyLoadBegin();
        // Reset before merging, so the next request counts from 0.
        netCallbackCount = 0;//计数的状态先置为0.
        // A refresh that returns nothing keeps the current items; only a non-empty batch replaces
        // them, and the adapter is notified right after the clear.
        if (isRefreshing && !ObjectUtils.isEmpty(newDataList) && !ObjectUtils.isEmpty(dataList)) {
            dataList.clear();//下拉刷新先清理已有的数据
            notifyDataSetChanged();
        }

        if (!ObjectUtils.isEmpty(newDataList)) {//回调的有效数据
            newItems = newDataList.size();
        } else {
            newItems = 0;
        }
        // The page index merges both the new batch and the scratch list into the shared list.
        pageIndex.mergeDataLists(dataList, newDataList, this.dataList);
        // Example: for a batch of 10, where the presenter's own count is 0 and the listener
        // reports 3, the count passed is 10 + 3 = 13.
        pageIndex.loadPageData(
                dataList,
                newItems + countTotalNewItems(dataList, newItems),
                isSaveCache,
                refreshTime);

        //得到返回的数据计算新增的数目，然后缓存起来
        if (!ObjectUtils.isEmpty(cacheStore) && !ObjectUtils.isEmpty(columnTag)) {
            // The index is saved under the column type only when both the cache store and the tag
            // exist.
            String tag = columnTag.getType();
            cacheStore.saveIndex(tag, pageIndex);
        }
        notifyDataSetChanged();
        // Reports success; the refresh argument is true for cache-saving requests and refreshes
        // alike.
        notifyViews(isSaveCache || isRefreshing, true);//最后一个参数表示请求是否成功
        // Only after the first successful merge is the index told it is no longer on its first
        // refresh.
        pageIndex.setFirstRefresh(false);

        // An empty result frees the presenter here at once, instead of waiting for the hint
        // callback.
        if (ObjectUtils.isEmpty(dataList)) {
            isIdle = true;
            hideLoadingState();
        }
        //刷新结束，状态归零
        isRefreshing = false;

    }

    /**
     * 本身统计不到新增时，再由外部监听统计
     */
    private final int countTotalNewItems(CopyOnWriteArrayList<Commodity> list, int newCount) {
        // Example: an own count of 0 with a listener count of 3 gives 3, while an own count of 2
        // skips the listener and gives 2.
        int result = countNewItems(list, newCount, false);
        if (result <= 0) {
            if (!ObjectUtils.isEmpty(listener)) {
                if (!ObjectUtils.isEmpty(listener)) {
                    result += listener.countNewItems(list, newCount, false);
                }
            }
        }
        return result;
    }

    private final void finishLoadFailed(boolean requestSaveCache) {//请求失败后结束加载
        notifyLoadBegin();
        // Feedback is shown only when the list is empty; items already on screen are left as they
        // are.
        if (ObjectUtils.isEmpty(getDataList())) {
            //如果当前已有数据的数组是空的
            if (!NetworkUtils.isNetworkConnected(CommodityUtils.getAppContext())) {
                showNoNetwork();
            } else {
                hideLoadingState();
            }
        }
        netCallbackCount = 0;
        // Both callers clear newDataList first, so this gives 0 on every failure path.
        newItems = ObjectUtils.isEmpty(newDataList) ? 0 : newDataList.size();
        // Reports failure; isIdle is then restored through onRefreshStateUpdate.
        notifyViews(requestSaveCache || isRefreshing, false);
        isRefreshing = false;
    }

    //---------------------------------------业务相关------------------------------------------------

    /**
     * 通知适配器刷新
     */
    protected final void notifyDataSetChanged() {
        DataAdapter adapter = getAdapter();
        if (!ObjectUtils.isEmpty(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否需要加载广告
     */
    public final boolean isAutoRefreshing() {
        // Returns the ad-loading flag from the business config.
        return getBusinessConfig().isNeedLoadAds();
    }

    //------------------------------------统计-----------------------------------------------------

    public final BusinessConfig getBusinessConfig() {
        // Recreated with defaults when empty, so callers always receive a config.
        if (ObjectUtils.isEmpty(businessConfig)) {
            businessConfig = BusinessConfig.create();
        }
        return businessConfig;
    }

    //------------------------------------gettersetter----------------------------------------------------
    public void setListener(ListLoadListener listener) {
        this.listener = listener;
    }

    /**
     * 需要过滤重复数据时交给分页参数处理
     *
     * @param result 新返回的数据
     */
    protected void appendItems(List<Commodity> result) {
        // Only with filterDuplicateNews set is the batch handed to the page index's appendData.
        if (getBusinessConfig().isFilterDuplicateNews()) {
            AbsNetPageIndex pageIndex = getPageIndex();
            if (!ObjectUtils.isEmpty(pageIndex)) {
                pageIndex.appendData(result);
            }
        }
    }


    public boolean isFooterVisible() {
        return isFooterVisible;
    }

    public void setFooterVisible(boolean isShow) {
        isFooterVisible = isShow;
    }

    public boolean isNoMoreData() {
        return isNoMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        isNoMoreData = noMoreData;
    }
    //------------------------------------gettersetter----------------------------------------------------

    @Override
    public boolean isHeaderEnabled() {
        return refreshEnable;
    }

    @Override
    public boolean isFooterEnabled() {
        return footerEnable;
    }

    @Override
    public void setRefreshFlags(boolean isEnableRefresh, boolean isEnableFooter) {
        // Stores the switches and forwards them to the binder's setFinished; the getRefreshHelper
        // call may create that binder here.
        refreshEnable = isEnableRefresh;
        this.footerEnable = isEnableFooter;
        RefreshBinder refreshHelper = getRefreshHelper();
        if (!ObjectUtils.isEmpty(refreshHelper)) {
            refreshHelper.setFinished(isEnableRefresh, isEnableFooter);
        }
    }

    @Override
    public void resetPaging() {
        ColumnTag columnTag = getColumnTag();
        AbsNetPageIndex pageIndex = getPageIndex();
        CacheStore cacheStore = getCache();

        // The tag's cached page is cleared before restoreFromCache reloads state.
        if (!ObjectUtils.isEmpty(cacheStore) && !ObjectUtils.isEmpty(columnTag)) {
            cacheStore.clearPage(columnTag.getType());
        }
        restoreFromCache();
        // Set after restoring, so page 1 and index 0 override whatever the cache supplied.
        if (!ObjectUtils.isEmpty(pageIndex)) {
            pageIndex.setPage(1);
            pageIndex.setIndex(0);
        }
    }

    @Override
    public void restoreFromCache() {
        ColumnTag columnTag = getColumnTag();
        AbsNetPageIndex absNetPageIndex = getPageIndex();
        CacheStore cacheStore = getCache();
        if (!ObjectUtils.isEmpty(absNetPageIndex)) {
            //初始化所有参数
            absNetPageIndex.reset();
            // Cached state is applied on top of the fresh reset, and only when a store, a tag and
            // stored state all exist.
            if (!ObjectUtils.isEmpty(cacheStore) && !ObjectUtils.isEmpty(columnTag)) {
                ListCacheImpl listCacheImpl = cacheStore.loadState(columnTag.getType());
                if (!ObjectUtils.isEmpty(listCacheImpl)) {
                    absNetPageIndex.applyCache(listCacheImpl);
                }
            }
        }
    }
}
