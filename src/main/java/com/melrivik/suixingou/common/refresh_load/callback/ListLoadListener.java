/*
 * Callbacks toward the list view. AbsListPresenter implements them itself and also forwards them
 * to an optional external listener, except that the listener's countNewItems is asked only when
 * the presenter's own count is zero or less.
 */
package com.melrivik.suixingou.common.refresh_load.callback;

import java.util.concurrent.CopyOnWriteArrayList;

/*
 * 回调到具体的 view 实现
 * */
public interface ListLoadListener<T> {
    void showEmptyView();//显示空页面

    void showNetworkError();//显示网络错误

    void hideLoading();//隐藏loading

    void onLoadBegin();//在真正请求开始前的回调

    void onRefreshBegin();//刷新开始

    int countNewItems(CopyOnWriteArrayList<T> dataList, int asList, boolean isCache);//统计新增的条目数

    /*
     * 在请求数据之前的动作
     * */
    void onRequestPrepared(boolean isRefresh);

    void onRefreshStateUpdate(boolean isRefresh, boolean statusSuccess, int nowCount);

    void onLoadMoreBegin();//加载更多
}
