/*
 * Contract for a page cache keyed by url. It persists paging keys and counters as one state
 * object, stores and reads back raw response text, turns that text into commodity lists for a
 * column, and removes either kind of entry.
 */
package com.melrivik.suixingou.common.refresh_load.cache.api;

import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.bean.ListCacheImpl;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;

import java.util.ArrayList;

public interface CacheStore {
	void saveKeys(String url, String startKey, String newKey);

	void saveIndex(String url, AbsNetPageIndex<Commodity,ColumnTag> absNetPageIndex);

	void savePageState(String url, boolean isFirstRefresh, int netPageRefresh, int netPageLoadMore, int refreshIndex, int loadMoreIndex, int currentRefreshIndex, int currentLoadMoreIndex);

	ListCacheImpl loadState(String url);

	void clearPage(String url);

	String getPageTag();

	void saveValue(String url, String value);

	String readValue(String url);

	ArrayList<Commodity> loadCommodities(String url, ColumnTag columnTag);

	/**
	 * In the base implementation, loadCommodities passes the cached text itself here, not a url.
	 */
	ArrayList<Commodity> parseCommodities(String url, ColumnTag columnTag);

	void removePage(String url);
}
