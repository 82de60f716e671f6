/*
 * Keeps the load-more paging state for a commodity list and applies it as pages arrive. Before a
 * request, setEmptyState advances or resets the page counter. When the answer comes back,
 * mergeDataLists weaves ads into the server page by each ad's slot index and passes the result to
 * mergeDataAt. mergeDataAt advances the item index, rolls the page back on an empty answer, stamps
 * each non-ad item's statistics log and appends the items to the shown list. clearPageState undoes
 * the page step after a failed request, appendData drops items whose key was already seen, and
 * applyCache restores the counters from a saved cache entry.
 */
package com.melrivik.suixingou.common.refresh_load.netpageindex;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.commons_code_simple.CodecUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.bean.ListCacheImpl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetPageIndexSimple extends AbsNetPageIndex<Commodity, ColumnTag> {

    /**
     * Rebuilds an instance through the base class's parcel constructor, so the parcelled state is
     * exactly what the base class writes in writeToParcel.
     */
    public static final Parcelable.Creator<NetPageIndexSimple> CREATOR = new Parcelable.Creator<NetPageIndexSimple>() {

        @Override
        public NetPageIndexSimple createFromParcel(Parcel source) {
            return new NetPageIndexSimple(source);
        }

        @Override
        public NetPageIndexSimple[] newArray(int size) {
            return new NetPageIndexSimple[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public NetPageIndexSimple(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public NetPageIndexSimple() {
    }


    /**
     * Moves to the next load-more page before a request. A refresh or first refresh zeroes both
     * counters, so it always asks for page 1 with item index 0; a load-more after page 3 asks for
     * page 4 and leaves the item index unchanged.
     */
    @Override
    public void setEmptyState(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh || isFirstRefresh) {
            pageLoadMore = 0;
            indexLoadMore = 0;
        }
        pageLoadMore++;
        page = pageLoadMore;
        index = indexLoadMore;
    }

    /**
     * Merges a page that has no ads, so every item of data counts toward the item index; null or
     * empty data counts as zero.
     */
    @Override
    public void mergeData(CopyOnWriteArrayList<Commodity> list, List<Commodity> data) {
        int tmpPageSize = 0;
        if (!ObjectUtils.isEmpty(data)) {
            tmpPageSize = data.size();
        }
        mergeDataAt(list, data, tmpPageSize);
    }

    /**
     * pageSize is the number of server items added to the running index. It can be smaller than
     * data's size when ads were mixed in.
     */
    @Override
    public void mergeDataAt(CopyOnWriteArrayList<Commodity> list, List<Commodity> data, int pageSize) {
        indexLoadMore += pageSize;
        index = indexLoadMore;

        // An empty answer undoes the step taken in setEmptyState. A refresh drops back to page 0,
        // and a load-more steps back one page so the next request asks for the same page again.
        if (isRefresh || isFirstRefresh) {
            pageLoadMore = ObjectUtils.isEmpty(data) ? 0 : pageLoadMore;
        } else {
            if (ObjectUtils.isEmpty(data)) {
                pageLoadMore--;
            }
        }
        // With empty data or no target list, only the counters change.
        if ((ObjectUtils.isEmpty(data)) || (list == null)) {
            return;
        }
        int indexTmp = 0;
        Iterator<Commodity> iterator = data.iterator();
        while (true) {
            if (!iterator.hasNext()) break;
            Object object = iterator.next();
            // Null elements fail this check and get no statistics log, although addAll below still
            // appends them.
            if (!(object instanceof Commodity)) {
                continue;
            }
            Commodity commodity = (Commodity) object;
            // Ad items are skipped, so neither index counts them. Example: with
            // currentRequestLoadMoreIndex at 20 and data [item, ad, item], the two items get
            // indexes 21 and 22 and relative indexes 1 and 2.
            if (!ObjectUtils.isEmpty(commodity.getAds())) {
                continue;
            }
            StatisticsLog statisticsLog = commodity.getStatisticsLog();
            if (ObjectUtils.isEmpty(statisticsLog)) {
                statisticsLog = new StatisticsLog();
            }
            // currentRequestLoadMoreIndex keeps running across pages, while indexTmp restarts at 1
            // on each call.
            statisticsLog.setIndex(++currentRequestLoadMoreIndex);
            statisticsLog.setRelativeIndex(++indexTmp);
            statisticsLog.setPage(pageLoadMore);
            commodity.setStatisticsLog(statisticsLog);
        }
        // Ads are appended as well, in their merged positions.
        list.addAll(data);
    }

    /**
     * Rolls back after a failed request. A refresh returns both counters to 0, and a load-more
     * steps the page back once so the next request repeats it.
     */
    @Override
    public void clearPageState() {
        if (isRefresh || isFirstRefresh) {
            pageLoadMore = 0;
            indexLoadMore = 0;
        } else {
            pageLoadMore--;
        }
    }

    /**
     * Builds the displayed page from server items and ads, then merges it into newest. Each ad's
     * getAds().getIndex() is its zero-based slot in the merged page. insertAdsCount is reset here
     * and ends as the number of ads actually placed.
     */
    @Override
    public void mergeDataLists(CopyOnWriteArrayList<Commodity> newest, List<Commodity> serverCommodityList, List<Commodity> adsCommodityList) {
        int curPageSize = ObjectUtils.isEmpty(serverCommodityList) ? 0 : serverCommodityList.size();
        insertAdsCount = 0;
        if (!ObjectUtils.isEmpty(serverCommodityList)) {
            int pageSize = curPageSize;
            List result = new ArrayList();
            if (!ObjectUtils.isEmpty(adsCommodityList)) {
                LinkedList tmpServerCommodityQueue = new LinkedList();
                CopyOnWriteArrayList<Commodity> tmpCommodityAdsList = new CopyOnWriteArrayList<>();
                tmpServerCommodityQueue.addAll(serverCommodityList);
                // The slots cover every server item plus every ad, so an ad whose index is at or
                // past upSize is never placed.
                int upSize = pageSize + adsCommodityList.size();
                // Sorts the caller's adsCommodityList in place, in ascending slot index.
                Collections.sort(adsCommodityList, new Comparator<Commodity>() {
                    @Override
                    public int compare(Commodity commodity, Commodity t1) {
                        int i0 = commodity.getAds().getIndex();
                        int i1 = t1.getAds().getIndex();
                        return i0 - i1;
                    }
                });
                tmpCommodityAdsList.addAll(adsCommodityList);
                // Example: server items [A, B, C] and one ad with index 1 give upSize 4. Slot 0
                // takes A, slot 1 the ad, slot 2 B and slot 3 C, so the result is [A, ad, B, C]
                // and insertAdsCount is 1.
                for (int i = 0; i < upSize; i++) {
                    Commodity commodityAds = removeAdByIndex(i, tmpCommodityAdsList);
                    // A slot with no matching ad takes the next server item in order; once the
                    // queue is empty, such a slot adds nothing.
                    if (ObjectUtils.isEmpty(commodityAds) && !ObjectUtils.isEmpty(tmpServerCommodityQueue)) {
                        Object tmpServerCommodity = tmpServerCommodityQueue.removeFirst();
                        if (!ObjectUtils.isEmpty(tmpServerCommodity)) {
                            result.add((Commodity) tmpServerCommodity);
                        }
                    } else {
                        AppLog.logDebug("ads-insert-i>>" + i);
                        if (!ObjectUtils.isEmpty(commodityAds)) {
                            insertAdsCount++;
                            AppLog.logDebug(commodityAds);
                            AppLog.logDebug("ads-insert-insertAdsCount>>" + insertAdsCount);
                            result.add(commodityAds);
                        }
                    }
                }
            } else {
                result.addAll(serverCommodityList);
            }
            // serverCommodityList is refilled in place, so the caller's list ends up holding the
            // merged page.
            serverCommodityList.clear();
            // 页码为负时翻转顺序
            if (page < 0 && !ObjectUtils.isEmpty(result)) {
                Collections.reverse(result);
            }

            serverCommodityList.addAll(result);
            curPageSize = serverCommodityList.size();
        }
        // Passing the size minus the placed ads keeps the item index counting server items only.
        // With no server items this is 0, and mergeDataAt applies the empty-page rollback.
        mergeDataAt(newest, serverCommodityList, curPageSize - insertAdsCount);
    }

    @Override
    public void loadPageData(CopyOnWriteArrayList<Commodity> list, int pageSize, boolean isRefresh, long pageTimestamp) {

    }

    /**
     * Scans linearly, then removes and returns the first ad whose slot index equals index, or
     * returns null when none matches. Because the ad is removed, each ad can be placed at most
     * once.
     */
    @Override
    protected Commodity removeAdByIndex(int index, CopyOnWriteArrayList<Commodity> tmpCommodityAdsList) {
        Commodity commodity = null;
        int count = 0;
        while (count < tmpCommodityAdsList.size()) {
            if (index == tmpCommodityAdsList.get(count).getAds().getIndex()) {
                try {
                    commodity = tmpCommodityAdsList.remove(count);
                } catch (Exception e) {
                    commodity = null;
                }
                break;
            }
            count++;
        }
        return commodity;
    }

    /**
     * Removes from the list, in place, every item that is null, has a blank key, or has an encoded
     * key already in newsFilterDuplicateKeyList. That list keeps keys from earlier calls, so an
     * item already seen on an earlier page is dropped as well.
     */
    @Override
    public void appendData(List<Commodity> list) {
        if (!ObjectUtils.isEmpty(list)) {
            List temp = new ArrayList();
            int indexTmp = 1;
            for (int i = 0; i < list.size(); ++i) {
                Commodity news = list.get(i);
                String key = buildDedupKey(news);

                if (!(ObjectUtils.isEmpty(news)) && !(StringUtils.isEmpty(StringUtils.trim(key)))) {
                    try {
                        // Keys are stored as the encoded form of their UTF-8 bytes, so every
                        // lookup has to encode the same way.
                        String newsKey = new String(CodecUtils.encode(key.getBytes("UTF-8")));
                        if (!newsFilterDuplicateKeyList.contains(newsKey)) {
                            newsFilterDuplicateKeyList.add(newsKey);
                            StatisticsLog statisticsLog = news.getStatisticsLog();
                            if (!ObjectUtils.isEmpty(statisticsLog)) {
                                // Batch indexes count only kept items that have a statistics log.
                                // For [X, duplicate of X, Y], where X and Y both have logs, X gets
                                // "1" and Y gets "2".
                                statisticsLog.setBatchIndex(indexTmp + "");
                                indexTmp++;
                            }
                            temp.add(news);
                        }
                    } catch (UnsupportedEncodingException ignored) {
                    }
                }
            }

            // If every item was filtered out, the list is left empty.
            list.clear();
            if (!ObjectUtils.isEmpty(temp)) {
                list.addAll(temp);
            }
            temp.clear();
        }
    }

    /**
     * For a non-null commodity the key always contains the separator, so it is never blank, even
     * when both parts are null.
     */
    @Override
    protected String buildDedupKey(Commodity commodity) {
        return !ObjectUtils.isEmpty(commodity) ? (commodity.getRowKey() + "_" + commodity.getDetailLinkUrl()) : null;
    }

    /**
     * Restores the page and index counters from a cache entry; a null entry leaves the current
     * state unchanged.
     */
    @Override
    public void applyCache(ListCacheImpl pageIndexCache) {
        if (!ObjectUtils.isEmpty(pageIndexCache)) {
            String newKey = pageIndexCache.getNewKey();
            String maxKey = pageIndexCache.getStartKey();
            // The first-refresh flag is set only when both stored keys are empty. This makes the
            // next setEmptyState or mergeDataAt reset the counters the way a refresh does.
            setFirstRefresh(StringUtils.isEmpty(newKey) && StringUtils.isEmpty(maxKey));
            setPageRefresh(pageIndexCache.getPageRefresh());
            setPageLoadMore(pageIndexCache.getPageLoadMore());
            setIndexRefresh(pageIndexCache.getIndexRefresh());
            setIndexLoadMore(pageIndexCache.getIndexLoadMore());
            setCurrentRequestRefreshIndex(pageIndexCache.getCurrentRequestRefreshIndex());
            setCurrentRequestLoadMoreIndex(pageIndexCache.getCurrentRequestLoadMoreIndex());
        }
    }

}
