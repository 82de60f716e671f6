/*
 * Getters and setters for the paging state of a list: a start key and a new key, a first-refresh
 * flag, page numbers and indexes for refresh and load-more, and the current request index for
 * each, plus reset.
 */
package com.melrivik.suixingou.common.refresh_load.cache.api;

public interface PageIndex<T> {
	void setNewKey(String newKey);

	void setStartKey(String startKey);

	void setFirstRefresh(boolean firstRefresh);

	void setPageRefresh(int pageRefresh);

	void setPageLoadMore(int pageLoadMore);

	void setIndexRefresh(int indexRefresh);

	void setIndexLoadMore(int indexLoadMore);

	void setCurrentRequestRefreshIndex(int requestRefreshIndex);

	void setCurrentRequestLoadMoreIndex(int requestLoadMoreIndex);

	void reset();

	boolean isFirstRefresh();

	int getPageRefresh();

	int getPageLoadMore();

	int getIndexRefresh();

	int getIndexLoadMore();

	int getCurrentRequestRefreshIndex();

	int getCurrentRequestLoadMoreIndex();

	String getNewKey();

	String getStartKey();
}
