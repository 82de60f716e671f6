/*
 * Exposes the collaborators a list presenter reads on every request: the paging index, column tag,
 * adapter, cache store, shared data list, root view and refresh binder. It also has
 * setRefreshFlags, which pushes the refresh and footer switches into the view.
 */
package com.melrivik.suixingou.common.refresh_load.callback;

import android.view.View;

import com.melrivik.core.common.refresh_load.api.DataAdapter;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.refresh_load.cache.api.CacheStore;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 列表宿主提供的数据
 *
 * @param <T>
 */
public interface ListHost<T> {

    void setRefreshFlags(boolean isEnableRefresh, boolean isEnableFooter);//设置刷新加载的各种状态

    AbsNetPageIndex getPageIndex();

    ColumnTag getColumnTag();

    DataAdapter getAdapter();

    CacheStore getCache();

    CopyOnWriteArrayList<T> getDataList();

    View getView();//获取当前view

    RefreshBinder getRefreshHelper();
}
