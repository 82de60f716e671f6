/*
 * Base class for the paging state of a list that grows at both ends: pull-down refreshes add pages
 * at the head and load-more requests add them at the tail. Each direction has its own page number,
 * item index and statistics counter. The class also keeps the dedup key list, the count of ads
 * placed by the last merge, and the start and new keys. Its parcel form holds only page, index,
 * the four per-direction page and index fields, the two flags and the two keys. The statistics
 * counters, dedup keys, isHasShow and insertAdsCount are not written, so they come back with their
 * initial values.
 */
package com.melrivik.suixingou.common.refresh_load.netpageindex;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.callback.ListDataCallback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @title 分页列表抽象
 */
public abstract class AbsNetPageIndex<T, T_ColumnTag> implements Parcelable , ListDataCallback<T, T_ColumnTag> {
    /**
     * Rebuilds a NetPageIndex through its Parcel constructor. NetPageIndex declares its own
     * CREATOR that does the same.
     */
    public static final Parcelable.Creator<NetPageIndex> CREATOR = new Parcelable.Creator<NetPageIndex>() {
        public NetPageIndex createFromParcel(Parcel source) {
            return new NetPageIndex(source);
        }

        public NetPageIndex[] newArray(int size) {
            return new NetPageIndex[size];
        }
    };

    /**
     * Encoded keys of every item appendData has accepted. It is emptied only by reset(), so
     * duplicates are filtered across batches, not just within one.
     */
    protected CopyOnWriteArrayList<String> newsFilterDuplicateKeyList = new CopyOnWriteArrayList<>();
    protected int currentRequestForceIndex = -1;
    /**
     * Position of the latest request: setEmptyState copies the page from the refresh or load-more
     * pair, and mergeDataAt copies the index.
     */
    protected int page = 1;
    protected int index = 0;
    protected int indexRefresh = 0;
    protected int indexLoadMore = 0;
    /**
     * Refresh pages count downward from here and load-more pages count upward. reset() starts
     * pageRefresh at -1 rather than this initializer's 0.
     */
    protected int pageRefresh = 0;
    protected int pageLoadMore = 1;
    protected int currentRequestRefreshIndex = 0;
    protected int currentRequestLoadMoreIndex = 0;

    protected boolean isFirstRefresh = true;
    protected boolean isRefresh = true;
    protected boolean isHasShow = false;

    /**
     * Number of ads the last mergeDataLists placed into the batch. loadPageData adds it to the
     * item count to find where the refresh marker goes, then clears it.
     */
    protected int insertAdsCount = 0;

    public AbsNetPageIndex() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later value. The booleans travel as boxed values, hence
     * readValue with a cast.
     */
    public AbsNetPageIndex(Parcel in) {
        page = in.readInt();
        index = in.readInt();
        indexRefresh = in.readInt();
        indexLoadMore = in.readInt();
        pageRefresh = in.readInt();
        pageLoadMore = in.readInt();
        isFirstRefresh = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isRefresh = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
        startKey = in.readString();
        newKey = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(index);
        dest.writeInt(indexRefresh);
        dest.writeInt(indexLoadMore);
        dest.writeInt(pageRefresh);
        dest.writeInt(pageLoadMore);
        dest.writeValue(isFirstRefresh);
        dest.writeValue(isRefresh);
        dest.writeString(startKey);
        dest.writeString(newKey);
    }

    /**
     * Returns every field to its start-of-list state except isHasShow, which keeps its current
     * value.
     */
    public void reset() {
        page = 1;
        index = 0;
        indexRefresh = 0;
        indexLoadMore = 0;

        pageRefresh = -1;
        pageLoadMore = 1;

        isFirstRefresh = true;
        isRefresh = true;

        currentRequestForceIndex = -1;
        currentRequestRefreshIndex = 0;
        currentRequestLoadMoreIndex = 0;

        insertAdsCount = 0;
        newsFilterDuplicateKeyList.clear();

        startKey = "";
        newKey = "";
    }

    public void resetToDefaults() {
        reset();
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("AbsNetPageIndex{");
        sb.append("newsFilterDuplicateKeyList=").append(newsFilterDuplicateKeyList);
        sb.append(", currentRequestForceIndex=").append(currentRequestForceIndex);
        sb.append(", page=").append(page);
        sb.append(", index=").append(index);
        sb.append(", indexRefresh=").append(indexRefresh);
        sb.append(", indexLoadMore=").append(indexLoadMore);
        sb.append(", pageRefresh=").append(pageRefresh);
        sb.append(", pageLoadMore=").append(pageLoadMore);
        sb.append(", currentRequestRefreshIndex=").append(currentRequestRefreshIndex);
        sb.append(", currentRequestLoadMoreIndex=").append(currentRequestLoadMoreIndex);
        sb.append(", isFirstRefresh=").append(isFirstRefresh);
        sb.append(", isRefresh=").append(isRefresh);
        sb.append(", isHasShow=").append(isHasShow);
        sb.append(", insertAdsCount=").append(insertAdsCount);
        sb.append('}');
        return sb.toString();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndexRefresh() {
        return indexRefresh;
    }

    public void setIndexRefresh(int indexRefresh) {
        this.indexRefresh = indexRefresh;
    }

    public int getIndexLoadMore() {
        return indexLoadMore;
    }

    public void setIndexLoadMore(int indexLoadMore) {
        this.indexLoadMore = indexLoadMore;
    }

    public int getPageRefresh() {
        return pageRefresh;
    }

    public void setPageRefresh(int pageRefresh) {
        this.pageRefresh = pageRefresh;
    }

    public int getPageLoadMore() {
        return pageLoadMore;
    }

    public void setPageLoadMore(int pageLoadMore) {
        this.pageLoadMore = pageLoadMore;
    }

    public boolean isFirstRefresh() {
        return isFirstRefresh;
    }

    public void setFirstRefresh(boolean firstRefresh) {
        isFirstRefresh = firstRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public int getCurrentRequestRefreshIndex() {
        return currentRequestRefreshIndex;
    }

    public void setCurrentRequestRefreshIndex(int currentRequestRefreshIndex) {
        this.currentRequestRefreshIndex = currentRequestRefreshIndex;
    }

    public int getCurrentRequestLoadMoreIndex() {
        return currentRequestLoadMoreIndex;
    }

    public void setCurrentRequestLoadMoreIndex(int currentRequestLoadMoreIndex) {
        this.currentRequestLoadMoreIndex = currentRequestLoadMoreIndex;
    }

    public boolean isHasShow() {
        return isHasShow;
    }

    public void setHasShow(boolean hasShow) {
        isHasShow = hasShow;
    }

    /**
     * Included in the parcel and set back to empty by reset(), unlike the statistics counters.
     */
    private String startKey;

    private String newKey;

    public String getStartKey() {
        return startKey;
    }

    public void setStartKey(String startKey) {
        this.startKey = startKey;
    }

    public String getNewKey() {
        return newKey;
    }

    public void setNewKey(String newKey) {
        this.newKey = newKey;
    }

    // 移除某个ad
    protected abstract Commodity removeAdByIndex(int adIndex, CopyOnWriteArrayList<Commodity> newsList);


    /**
     * 构建过滤key
     */
    protected abstract String buildDedupKey(Commodity commodity);
}
