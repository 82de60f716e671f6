/*
 * Holds a serializable snapshot of list paging state: the start and new keys, the refresh and
 * load-more page numbers, the item index counters and the running statistics counters for each
 * direction. reset() takes its starting values from a freshly built NetPageIndex, so both classes
 * begin from the same defaults. NetPageIndex.applyCache reads this snapshot back: it restores the
 * counters and decides first refresh from whether both keys are empty, not from the stored flag.
 */
package com.melrivik.suixingou.common.refresh_load.cache.pagetag.bean;

import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.api.PageIndex;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndex;

import java.io.Serializable;

public class ListCacheImpl implements PageIndex<AbsNetPageIndex>, Serializable {

    /**
     * Marker for "no key yet" in startKey and newKey. applyCache treats a snapshot whose two keys
     * both test empty as a first refresh.
     */
    private static final String NULL                       = "";

    private String startKey                                = NULL;
    private String newKey                                  = NULL;


    /**
     * Kept per direction because NetPageIndex moves pageRefresh and pageLoadMore independently:
     * refresh pages step down and load-more pages step up. The constructor's reset() overwrites
     * these initial values.
     */
    private int pageRefresh                                = 0;
    private int indexRefresh                               = 0;
    private int pageLoadMore                               = 1;
    private int indexLoadMore                              = 0;
    /**
     * Last statistics index handed out in each direction. mergeDataAt decrements the refresh
     * counter and increments the load-more counter once per numbered item, so storing both lets
     * numbering continue from where it stopped.
     */
    private int currentRequestRefreshIndex                 = 0;
    private int currentRequestLoadMoreIndex                = 0;
    private boolean isFirstRefresh                         = true;

    public ListCacheImpl() {
        reset();
    }

    @Override
    public void reset() {
        // The new NetPageIndex is read without calling its reset(), so the values come from its
        // field initializers: pageRefresh 0, pageLoadMore 1, index counters 0 and isFirstRefresh
        // true. These differ from AbsNetPageIndex.reset(), which would set pageRefresh to -1.
        AbsNetPageIndex<Commodity, ColumnTag> absNetPageIndex = new NetPageIndex();
        startKey = NULL;
        newKey = NULL;

        isFirstRefresh = absNetPageIndex.isFirstRefresh();
        pageRefresh = absNetPageIndex.getPageRefresh();
        indexRefresh = absNetPageIndex.getIndexRefresh();

        pageLoadMore = absNetPageIndex.getPageLoadMore();
        indexLoadMore = absNetPageIndex.getIndexLoadMore();

        currentRequestRefreshIndex = absNetPageIndex.getCurrentRequestRefreshIndex();
        currentRequestLoadMoreIndex = absNetPageIndex.getCurrentRequestLoadMoreIndex();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ListCacheImpl{");
        sb.append("startKey='").append(startKey).append('\'');
        sb.append(", newKey='").append(newKey).append('\'');
        sb.append(", indexRefresh=").append(indexRefresh);
        sb.append(", indexLoadMore=").append(indexLoadMore);
        sb.append(", pageRefresh=").append(pageRefresh);
        sb.append(", pageLoadMore=").append(pageLoadMore);
        sb.append(", currentRequestRefreshIndex=").append(currentRequestRefreshIndex);
        sb.append(", currentRequestLoadMoreIndex=").append(currentRequestLoadMoreIndex);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public String getStartKey() {
        return startKey;
    }

    @Override
    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    @Override
    public String getNewKey() {
        return newKey;
    }

    @Override
    public void setNewKey(String newKey) {
        this.newKey = newKey;
    }

    @Override
    public boolean isFirstRefresh() {
        return isFirstRefresh;
    }

    @Override
    public void setFirstRefresh(boolean firstRefresh) {
        isFirstRefresh = firstRefresh;
    }

    @Override
    public int getIndexRefresh() {
        return indexRefresh;
    }

    @Override
    public void setIndexRefresh(int indexRefresh) {
        this.indexRefresh = indexRefresh;
    }

    @Override
    public int getIndexLoadMore() {
        return indexLoadMore;
    }

    @Override
    public void setIndexLoadMore(int indexLoadMore) {
        this.indexLoadMore = indexLoadMore;
    }

    @Override
    public int getPageRefresh() {
        return pageRefresh;
    }

    @Override
    public void setPageRefresh(int pageRefresh) {
        this.pageRefresh = pageRefresh;
    }

    @Override
    public int getPageLoadMore() {
        return pageLoadMore;
    }

    @Override
    public void setPageLoadMore(int pageLoadMore) {
        this.pageLoadMore = pageLoadMore;
    }

    @Override
    public int getCurrentRequestRefreshIndex() {
        return currentRequestRefreshIndex;
    }

    @Override
    public void setCurrentRequestRefreshIndex(int currentRequestRefreshIndex) {
        this.currentRequestRefreshIndex = currentRequestRefreshIndex;
    }

    @Override
    public int getCurrentRequestLoadMoreIndex() {
        return currentRequestLoadMoreIndex;
    }

    @Override
    public void setCurrentRequestLoadMoreIndex(int currentRequestLoadMoreIndex) {
        this.currentRequestLoadMoreIndex = currentRequestLoadMoreIndex;
    }
}
