/*
 * Implements two-ended paging for a commodity list: refreshed rows are merged at the head of the
 * shown list and load-more rows at its tail, and each non-ad row gets statistics numbering for its
 * direction. appendData drops items whose key was seen since the last reset. mergeDataLists
 * interleaves ads at their declared positions and passes the batch to mergeDataAt. loadPageData
 * relies on the ad count that mergeDataLists leaves in insertAdsCount to place a refresh marker
 * after the new rows. setEmptyState moves the page counter one step, while clearPageState, and
 * mergeDataAt on an empty page, move it back.
 */
package com.melrivik.suixingou.common.refresh_load.netpageindex;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.TimeUtils;
import com.gx.easttv.core_framework.utils.commons_code_simple.Codec;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.bean.enumparams.LinkUIEnum;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.bean.ListCacheImpl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分页索引实现
 */
public class NetPageIndex extends AbsNetPageIndex<Commodity, ColumnTag> {
    public NetPageIndex() {
        super();
    }

    public NetPageIndex(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<NetPageIndex> CREATOR = new Parcelable.Creator<NetPageIndex>() {
        public NetPageIndex createFromParcel(Parcel source) {
            return new NetPageIndex(source);
        }

        public NetPageIndex[] newArray(int size) {
            return new NetPageIndex[size];
        }
    };

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NetPageIndex{");
        sb.append('}');
        return sb.toString() + " " + super.toString();
    }

    /**
     * Does nothing on the first refresh. Otherwise a refresh moves pageRefresh one step down
     * (after reset, -1 becomes -2) and a load-more moves pageLoadMore one step up. Either way,
     * that direction's page and index are then copied into page and index.
     */
    @Override
    public void setEmptyState(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (!isFirstRefresh) {
            if (isRefresh) {
                pageRefresh--;
                page = pageRefresh;
                index = indexRefresh;
            } else {
                pageLoadMore++;
                index = indexLoadMore;
                page = pageLoadMore;
            }
        }
    }

    @Override
    public void mergeData(CopyOnWriteArrayList<Commodity> newsList, List<Commodity> list) {
        // A null or empty list gives offset 0, and mergeDataAt then takes its empty-page path.
        int n = !ObjectUtils.isEmpty(list) ? list.size() : 0;
        mergeDataAt(newsList, list, n);
    }

    @Override
    public void mergeDataAt(CopyOnWriteArrayList<Commodity> newsList, List<Commodity> list, int offset) {
        // The first refresh is handled like a load-more: the batch is appended and numbered with
        // the load-more counters.
        if (isFirstRefresh) {
            indexLoadMore += offset;
            index = indexLoadMore;
            if (ObjectUtils.isEmpty(list)) {// 最后一页
                // An empty page means there is no more data, so the page step made for this
                // request is undone.
                pageLoadMore--;
            }
            if (!ObjectUtils.isEmpty(list)) {
                offset = 0;
                Commodity node = null;
                for (int i = 0; i < list.size(); i++) {
                    Object object = list.get(i);
                    if (object instanceof Commodity) {
                        node = (Commodity) object;
                        if (ObjectUtils.isEmpty(node.getAds())) {
                            StatisticsLog statisticsLog = node.getStatisticsLog();
                            if (!ObjectUtils.isEmpty(statisticsLog)) {
                                // Only rows without ads that carry a StatisticsLog are numbered;
                                // ads are still appended but keep their log. Example: with
                                // currentRequestLoadMoreIndex 10 and two plain rows, they get
                                // index 11 and 12 and relative index 1 and 2.
                                statisticsLog.setIndex(++currentRequestLoadMoreIndex);
                                statisticsLog.setPage(pageLoadMore);
                                statisticsLog.setRelativeIndex(++offset);
                                node.setStatisticsLog(statisticsLog);
                            }
                        }
                    }
                }
                if (newsList != null) {
                    newsList.addAll(list);
                }
            }
        } else {
            if (isRefresh) {// 下拉
                // The refresh index counter moves down by offset, mirroring how refresh pages
                // count downward.
                indexRefresh -= offset;
                index = indexRefresh;
                if (ObjectUtils.isEmpty(list)) {// 最后一页
                    pageRefresh++;
                }
                if (!ObjectUtils.isEmpty(list)) {
                    int index = 0;
                    Commodity node = null;
                    for (int i = 0; i < list.size(); i++) {
                        Object object = list.get(i);
                        if (object instanceof Commodity) {
                            node = (Commodity) object;
                            if (ObjectUtils.isEmpty(node.getAds())) {
                                StatisticsLog statisticsLog = node.getStatisticsLog();
                                if (!ObjectUtils.isEmpty(statisticsLog)) {
                                    // Refresh numbering runs negative: starting from
                                    // currentRequestRefreshIndex 0, three plain rows get -1, -2
                                    // and -3. The local index shadows the field and counts only
                                    // the relative position.
                                    statisticsLog.setIndex(--currentRequestRefreshIndex);
                                    statisticsLog.setPage(pageRefresh);
                                    statisticsLog.setRelativeIndex(++index);
                                    node.setStatisticsLog(statisticsLog);
                                }
                            }
                            if (newsList != null) {
                                // Each row is put at position 0, so [a, b, c] lands ahead of the
                                // old rows as c, b, a. Null entries fail the instanceof test and
                                // are skipped here, whereas the appending branches' addAll keeps
                                // them.
                                newsList.add(0, node);
                            }
                        }
                    }
                }
            } else {// 上拉
                indexLoadMore += offset;
                index = indexLoadMore;
                if (ObjectUtils.isEmpty(list)) {// 最后一页
                    pageLoadMore--;
                }
                if (!ObjectUtils.isEmpty(list)) {
                    offset = 0;
                    Commodity node = null;
                    for (int i = 0; i < list.size(); i++) {
                        Object object = list.get(i);
                        if (object instanceof Commodity) {
                            node = (Commodity) object;
                            if (ObjectUtils.isEmpty(node.getAds())) {
                                StatisticsLog statisticsLog = node.getStatisticsLog();
                                if (!ObjectUtils.isEmpty(statisticsLog)) {
                                    statisticsLog.setIndex(++currentRequestLoadMoreIndex);
                                    statisticsLog.setRelativeIndex(++offset);
                                    statisticsLog.setPage(pageLoadMore);
                                    node.setStatisticsLog(statisticsLog);
                                }
                            }
                        }
                    }
                    if (newsList != null) {
                        newsList.addAll(list);
                    }
                }
            }
        }
    }

    @Override
    public void clearPageState() {
        // Moves back one page step in the current direction, the same adjustment mergeDataAt makes
        // for an empty page.
        if (isFirstRefresh) {// 首次
            pageLoadMore--;
        } else {
            if (isRefresh) {// 下拉
                pageRefresh++;
            } else {// 上拉
                pageLoadMore--;
            }
        }
    }

    @Override
    public void mergeDataLists(CopyOnWriteArrayList<Commodity> newsList, List<Commodity> data, List<Commodity> newAds) {
        // insertAdsCount is zeroed on every call, so loadPageData sees only this batch's ads.
        int offset = 0;
        this.insertAdsCount = 0;

        if (!ObjectUtils.isEmpty(data)) {
            offset = data.size();
        }

        if (!ObjectUtils.isEmpty(data)) {
            final List<Commodity> listSourceGroup = new ArrayList();
            if (!ObjectUtils.isEmpty(newAds)) {

    /* -----------------------数据合并成一个集合，以确定广告坐标------------------ */

                /* 数据保存到l1集合中 */
                LinkedList<Commodity> l1 = new LinkedList<>();
                /* 广告保存到l2集合中 */
                CopyOnWriteArrayList<Commodity> l2 = new CopyOnWriteArrayList<>();
                /* 保存新闻数据到l1 */
                l1.addAll(data);

                offset = data.size();
                int i = 0;
                // Every position from 0 to data size plus ad count minus one takes either the ad
                // declared for it or the next data item. newAds is sorted in place by declared
                // position, which reorders the caller's list.
                int count = offset + newAds.size();

                /* 排序 */
                Collections.sort(newAds, new Comparator<Commodity>() {
                    @Override
                    public int compare(Commodity lhs, Commodity rhs) {
                        return lhs.getAds().getIndex() - rhs.getAds().getIndex();
                    }
                });

                /* 保存新广告数据到l2 */
                l2.addAll(newAds);

                // Example: data [n0, n1, n2] with ads at positions 1 and 3 gives n0, ad1, n1, ad3,
                // n2 and insertAdsCount 2. An ad whose position is never reached, or a second ad
                // at an already used position, stays in l2 and is dropped.
                for (; i < count; i++) {
                    /* 根据当前索引获取广告，该位置无广告时从l1中取新闻数据 */
                    Commodity ads = removeAdByIndex(i, l2);
                    if (ObjectUtils.isEmpty(ads) && !ObjectUtils.isEmpty(l1)) {// 获取新闻，合并
                        // 坐标无广告，添加新闻列表
                        Commodity next = l1.removeFirst();
                        if (!ObjectUtils.isEmpty(next)) {
                            listSourceGroup.add(next);
                        }
                    } else {
                        AppLog.logDebug("ads-insert-i>>" + i);
                        // 坐标有广告，添加广告列表
                        if (!ObjectUtils.isEmpty(ads)) {
                            this.insertAdsCount += 1;
                            AppLog.logDebug(ads);
                            AppLog.logDebug("ads-insert-insertAdsCount>>" + this.insertAdsCount);
                            listSourceGroup.add(ads);
                        }
                    }
                }

            } else {
                /* 添加新闻列表 */
                listSourceGroup.addAll(data);
            }

            /* 广告处理结束 */
            data.clear();

            // 向下滚动时，添加数据集合倒序排序
            if (page < 0 && !ObjectUtils.isEmpty(listSourceGroup)) {
                // A negative page follows setEmptyState on a refresh. Reversing here cancels out
                // mergeDataAt putting each row at the head, so [n0, ad1, n1] is reversed, then
                // prepended one by one, and reads n0, ad1, n1.
                Collections.reverse(listSourceGroup);
            }

            /* 新闻集合和广告集合合并后放到集合中 */
            data.addAll(listSourceGroup);

            // data was refilled in place, so the caller's list holds the merged order. The offset
            // passed to mergeDataAt counts data rows only: five merged rows with two ads move the
            // index by 3. Empty data gives 0.
            offset = data.size();
        }

        /* 保存数据 */
        mergeDataAt(newsList, data, offset - this.insertAdsCount);
    }

    /**
     * Scans for the first element whose declared ad position equals index, removes it and returns
     * it, or returns null if there is none. Every element needs a non-null getAds(), since it is
     * read without a check.
     */
    @Override
    protected Commodity removeAdByIndex(int index, CopyOnWriteArrayList<Commodity> newsList) {
        Commodity next = null;

        int i = 0;
        int count = newsList.size();
        while (i < count) {
            Commodity nextAds = newsList.get(i);
            int pos = nextAds.getAds().getIndex();
            if (index == pos) {
                try {
                    next = newsList.remove(i);
                } catch (Exception e) {
                    next = null;
                }
                break;
            }
            i++;
        }

        return next;
    }

    @Override
    public void loadPageData(CopyOnWriteArrayList<Commodity> data, int size, boolean isRefresh, long time) {
        // Rows this refresh added at the head, counting both items and ads; with 3 items and 2 ads
        // the marker goes at position 5.
        int distance = size + this.insertAdsCount;
        if (!ObjectUtils.isEmpty(data)) {
            String displayTime = TimeUtils.formatTime(time + "", "yyyy-MM-dd HH:mm:ss");

            for (int k = 0; k < data.size(); k++) {
                Commodity news = data.get(k);
                if (!ObjectUtils.isEmpty(news)) {
                    LinkUIEnum linkUIEnum = news.getLinkUIEnum();
                    int displayType = news.getDisplayType();
                    // On a refresh, old markers are removed because a new one is added below. On
                    // other loads they only get the new time.
                    if (LinkUIEnum.REFRESH_LIST == linkUIEnum && displayType == 1) {
                        if (isRefresh) {
                            if (!ObjectUtils.isEmpty(data)) {
                                data.remove(news);
                            }
                        } else {
                            news.setCreateTime(displayTime);
                        }
                    }
                }
            }

            // 下拉刷新时在新数据之后插入刷新位置标记
            if (isRefresh && distance > 0 && !isFirstRefresh()) {
                Commodity news = new Commodity();
                news.setLinkUIEnum(LinkUIEnum.REFRESH_LIST);
                news.setDisplayType(1);
                news.setCreateTime(displayTime);

                // When the new rows fill the whole list, the marker is appended at the end
                // instead.
                if (distance < data.size()) {
                    data.add(distance, news);
                } else {
                    data.add(news);
                }

                // Cleared once used. If data is not empty but no marker is added, the count stays
                // until the next mergeDataLists zeroes it.
                this.insertAdsCount = 0;
            }
        } else {
            this.insertAdsCount = 0;
        }
    }


    @Override
    public void appendData(List<Commodity> listSource) {
        // Filters listSource in place, keeping the original order. Kept rows with a StatisticsLog
        // get batchIndex 1, 2, and so on, in the order they are kept.
        if (!ObjectUtils.isEmpty(listSource)) {
            List<Commodity> dataWrap = new ArrayList();
            Commodity e = null;
            int batchIndex = 1;
            for (int i = 0; i < listSource.size(); i++) {
                e = listSource.get(i);
                String key = buildDedupKey(e);
                if (!ObjectUtils.isEmpty(e) && !StringUtils.isEmpty(StringUtils.trim(key))) {
                    try {
                        // Keys are stored in Codec-encoded form, so any lookup against the list
                        // must encode the same way.
                        key = new String(Codec.encode(key.getBytes("UTF-8")));
                        if (!newsFilterDuplicateKeyList.contains(key)) {
                            newsFilterDuplicateKeyList.add(key);
                            StatisticsLog statisticsLog = e.getStatisticsLog();
                            if (!ObjectUtils.isEmpty(statisticsLog)) {
                                statisticsLog.setBatchIndex(batchIndex + "");
                                batchIndex++;
                            }
                            dataWrap.add(e);
                        }
                    } catch (UnsupportedEncodingException ex) {
                        // 编码失败时跳过该条
                    }
                }
            }

            // listSource must be modifiable, because it is cleared and refilled.
            listSource.clear();
            if (!ObjectUtils.isEmpty(dataWrap)) {
                listSource.addAll(dataWrap);
            }
            dataWrap.clear();
        }
    }

    @Override
    protected String buildDedupKey(Commodity t) {
        // Example: rowKey r1 and link u give r1_u. A null field becomes the text null through
        // string concatenation.
        if (ObjectUtils.isEmpty(t)) {
            return null;
        }
        return t.getRowKey() + "_" + t.getDetailLinkUrl();
    }

    @Override
    public void applyCache(ListCacheImpl listCache) {
        // A null or empty cache leaves every field unchanged. The keys, page, index and the
        // cache's own isFirstRefresh are not copied; first refresh depends only on both keys being
        // empty.
        if (!ObjectUtils.isEmpty(listCache)) {
            String newKey = listCache.getNewKey();
            String startKey = listCache.getStartKey();
            // 两个key都为空时视为首次刷新
            setFirstRefresh(StringUtils.isEmpty(newKey) && StringUtils.isEmpty(startKey));
            setPageRefresh(listCache.getPageRefresh());
            setPageLoadMore(listCache.getPageLoadMore());
            setIndexRefresh(listCache.getIndexRefresh());
            setIndexLoadMore(listCache.getIndexLoadMore());
            setCurrentRequestRefreshIndex(listCache.getCurrentRequestRefreshIndex());
            setCurrentRequestLoadMoreIndex(listCache.getCurrentRequestLoadMoreIndex());
        }
    }

}
