/*
 * RefreshController notifies this once a timed load-more or a refresh has finished.
 */
package com.melrivik.suixingou.common.refresh_load.callback;

/*
 * 加载结束的回调
 * */
public interface LoadCompleteListener {

    void onLoadMoreComplete();//结束加载更多

    void onRefreshComplete();//结束刷新
}
