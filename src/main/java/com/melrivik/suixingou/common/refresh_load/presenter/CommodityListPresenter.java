/*
 * A concrete list presenter whose view hooks are empty and whose collaborators (data list, page
 * index, view, column tag, cache store and adapter) are all injected through setters. Each getter
 * returns null until its setter runs, and the inherited start and request paths then skip their
 * work. The tag and page index therefore have to be set before configure or initialize triggers
 * startLoad.
 */
package com.melrivik.suixingou.common.refresh_load.presenter;

import android.view.View;

import com.melrivik.core.common.refresh_load.api.DataAdapter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.api.CacheStore;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;

import java.util.concurrent.CopyOnWriteArrayList;

public class CommodityListPresenter extends AbsRefreshPresenter {
    @Override
    public void onRequestPrepared(boolean isSaveCache) {

    }

    @Override
    public void onRefreshBegin() {

    }

    /**
     * Always 0, so countTotalNewItems falls back to the external listener's count on every merge.
     */
    @Override
    public int countNewItems(CopyOnWriteArrayList<Commodity> dataList, int newCount, boolean isCache) {
        return 0;
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void onLoadBegin() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefreshStateUpdate(boolean isRefresh, boolean isFinished, int nowCount) {
        super.onRefreshStateUpdate(isRefresh, isFinished, nowCount);

    }

    @Override
    public void onLoadMoreBegin() {

    }

    //----------------------------------------------管理数据------------------------------------------------------------
    private CopyOnWriteArrayList<Commodity> dataList;//数据集合的管理
    private AbsNetPageIndex<Commodity, ColumnTag> pageIndex;//页面参数控制

    @Override
    public AbsNetPageIndex<Commodity, ColumnTag> getPageIndex() {
        return pageIndex;
    }

    @Override
    public View getView() {
        return view;
    }

    private View view;//刷新控件

    private ColumnTag columnTag;//页面唯一标签

    @Override
    public ColumnTag getColumnTag() {
        return columnTag;
    }

    private CacheStore cache;

    @Override
    public CacheStore getCache() {
        return cache;
    }

    private DataAdapter adapter;

    @Override
    public DataAdapter<Commodity> getAdapter() {
        return adapter;
    }

    /**
     * Returns the injected list itself; the presenter clears and merges into this same instance.
     */
    @Override
    public CopyOnWriteArrayList<Commodity> getDataList() {
        return dataList;
    }

    //一切都是通过set 接口来的，下面绑定数据
    public void setDataList(CopyOnWriteArrayList<Commodity> dataList) {
        this.dataList = dataList;
    }

    public void setPageIndex(AbsNetPageIndex<Commodity, ColumnTag> pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * getRefreshHelper binds its binder only when this is a SmartRefreshLayout whose header and
     * footer are the core types.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Its type keys the cache, the refresh timer and the tag-change check; a missing tag or blank
     * type makes startLoad return without loading.
     */
    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag = columnTag;
    }

    /**
     * Optional; without a store, no paging index is saved or restored.
     */
    public void setCache(CacheStore cache) {
        this.cache = cache;
    }

    public void setAdapter(DataAdapter adapter) {
        this.adapter = adapter;
    }
    //-------------------------------------------------管理数据---------------------------------------------------

}
