/*
 * Paging switches and resets; AbsListPresenter implements resetPaging by clearing cached state and
 * restarting at page 1.
 */
package com.melrivik.suixingou.common.refresh_load.callback;

/**
 * 分页
 *
 * @param <T>
 */
public interface PageLoader<T> {
    boolean isHeaderEnabled();

    boolean isFooterEnabled();

    boolean isIdle();

    void resetPaging();//重置分页

    void restoreFromCache();//从缓存中恢复数据
}
