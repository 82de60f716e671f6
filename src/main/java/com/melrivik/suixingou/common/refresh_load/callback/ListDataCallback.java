package com.melrivik.suixingou.common.refresh_load.callback;

import com.melrivik.suixingou.common.refresh_load.cache.pagetag.bean.ListCacheImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 数据接口的处理
 *
 * @param <T>
 * @param <T_ColumnTag>
 */
public interface ListDataCallback<T, T_ColumnTag> {
    /**
     * AbsListPresenter passes the isSaveCache flag of each request here when the request starts.
     */
    void setEmptyState(boolean state);

    /**
     * 合并数据
     * 两个中的数据都添加到dataList中
     *
     * @param dataList    被合并的数据不能为空
     * @param networkList 可能为空
     * @param cachedList  可能为空
     */
    void mergeDataLists(CopyOnWriteArrayList<T> dataList, List<T> networkList, List<T> cachedList);

    /**
     * 合并数据
     * 两个中的数据都添加到dataList中
     *
     * @param dataList 被合并的数据不能为空
     * @param list     可能为空
     */
    void mergeData(CopyOnWriteArrayList<T> dataList, List<T> list);

    /**
     * AbsListPresenter calls this only after the last expected failing callback, before it reports
     * the failure.
     */
    void clearPageState();//清空页面状态

    /**
     * Called right after reset(), so cached values override the reset defaults. resetPaging then
     * forces page and index again.
     */
    void applyCache(ListCacheImpl cache);//恢复缓存

    /**
     * 合并数据
     *
     * @param dataList 被合并的数据不能为空
     * @param newList  要插入的数据
     * @param position 插入的地方
     */
    void mergeDataAt(CopyOnWriteArrayList<T> dataList, List<T> newList, int position);

    /**
     * 插入数据
     *
     * @param newList 被合并的数据不能为空
     */
    void appendData(List<T> newList);

    /**
     * 加载数据
     *
     * @param dataList    被合并的数据不能为空
     * @param count       新增的数目
     * @param isSaveCache 请求时传入的标志
     * @param timeStamp   请求开始的时间
     */
    void loadPageData(CopyOnWriteArrayList<T> dataList, int count, boolean isSaveCache, long timeStamp);
}
