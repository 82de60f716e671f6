/*
 * Base for page caches that keep two kinds of entry per page in AppPrefs: a ListCacheImpl state
 * object serialized as JSON, and raw response text. Both live in a group named by getCacheName()
 * under the key url + "_" + pageTag. State saves read the stored object, change some fields and
 * write it back, so saveKeys and savePageState keep each other's fields. Subclasses supply the
 * group name and the text parser, and setPageTag should run before any save or load.
 */
package com.melrivik.suixingou.common.refresh_load.cache.pagetag.base;

import android.content.Context;

import com.gx.dfttsdk.components.json.TypeHolder;
import com.gx.dfttsdk.components.json.JsonConverter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.sdk.CoreSdk;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.api.CacheStore;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.bean.ListCacheImpl;
import com.melrivik.suixingou.common.refresh_load.netpageindex.AbsNetPageIndex;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.CommodityUtils;

import java.util.ArrayList;

public abstract class PageTagCache implements CacheStore {
	public static final String CACHE_PREFIX = "com_cyralin_melrivik_common_refresh_load_cache_";

	protected abstract String getCacheName();

	@Override
	public void saveKeys(String url, String startKey, String newKey) {
		JsonConverter jsonHelper = CoreSdk.getJsonHelper();
		String cacheName = getCacheName();
		if (!StringUtils.isEmpty(cacheName)) {
			ListCacheImpl listCache = loadState(url);
			listCache.setStartKey(startKey);
			listCache.setNewKey(newKey);
			AppLog.logWarnObject(listCache);
			Context appContext = CommodityUtils.getAppContext();
			if (jsonHelper != null) {
				String json = jsonHelper.toJson(listCache);
				AppPrefs.putCachedCommodityList(appContext, cacheName, buildKey(url), json);
			}
		}
	}

	@Override
	public void saveIndex(String url, AbsNetPageIndex<Commodity, ColumnTag> absNetPageIndex) {
		// An empty index leaves the stored state untouched.
		if (ObjectUtils.isEmpty(absNetPageIndex)) {
			return;
		}
		savePageState(url, absNetPageIndex.isFirstRefresh(), absNetPageIndex.getPageRefresh(),
				absNetPageIndex.getPageLoadMore(), absNetPageIndex.getIndexRefresh(), absNetPageIndex.getIndexLoadMore(),
				absNetPageIndex.getCurrentRequestRefreshIndex(), absNetPageIndex.getCurrentRequestLoadMoreIndex());
	}

	@Override
	public void savePageState(String url, boolean isFirstRefresh, int netPageRefresh, int netPageLoadMore,
			int refreshIndex, int loadMoreIndex, int currentRefreshIndex, int currentLoadMoreIndex) {
		String cacheName = getCacheName();
		if (!StringUtils.isEmpty(cacheName)) {
			JsonConverter jsonHelper = CoreSdk.getJsonHelper();
			// Loads the existing state so the keys saved by saveKeys are kept while the seven
			// paging values are overwritten.
			ListCacheImpl cacheImpl = loadState(url);
			cacheImpl.setFirstRefresh(isFirstRefresh);
			cacheImpl.setPageRefresh(netPageRefresh);
			cacheImpl.setPageLoadMore(netPageLoadMore);
			cacheImpl.setIndexRefresh(refreshIndex);
			cacheImpl.setIndexLoadMore(loadMoreIndex);
			cacheImpl.setCurrentRequestRefreshIndex(currentRefreshIndex);
			cacheImpl.setCurrentRequestLoadMoreIndex(currentLoadMoreIndex);
			AppLog.logWarnObject(cacheImpl);
			Context appContext = CommodityUtils.getAppContext();
			if (jsonHelper != null) {
				String json = jsonHelper.toJson(cacheImpl);
				AppPrefs.putCachedCommodityList(appContext, cacheName, buildKey(url), json);
			}
		}
	}

	@Override
	public ListCacheImpl loadState(String url) {
		ListCacheImpl cacheImpl = new ListCacheImpl();
		String cacheName = getCacheName();
		if (!StringUtils.isEmpty(cacheName)) {
			JsonConverter jsonHelper = CoreSdk.getJsonHelper();
			Context appContext = CommodityUtils.getAppContext();
			if (jsonHelper != null) {
				String cachedCommodityList = AppPrefs.getCachedCommodityList(appContext, cacheName, buildKey(url));
				Object o = jsonHelper.fromJson(cachedCommodityList, new TypeHolder<ListCacheImpl>() {}.getType());
				if (o != null) {
					cacheImpl = (ListCacheImpl) o;
				}
			}
		}
		return cacheImpl;
	}

	/**
	 * Url "u" with page tag "a_b" gives "u_a_b", and with no tag it gives "u_". Both state and
	 * raw-text entries use this key.
	 */
	private String buildKey(String url) {
		return url + "_" + getPageTag();
	}

	@Override
	public void clearPage(String url) {
		String cacheName = getCacheName();
		if (!StringUtils.isEmpty(cacheName)) {
			AppPrefs.removeCachedCommodityList(CommodityUtils.getAppContext(), cacheName, buildKey(url));
		}
	}

	private String pageTag;

	@Override
	public String getPageTag() {
		if (StringUtils.isEmpty(pageTag)) {
			pageTag = "";
		}
		return pageTag;
	}

	/**
	 * Joins the non-empty parts with underscores. For ("a", "", "b") it builds "_a_b", then drops
	 * the first character to give "a_b". No parts, or only empty ones, give "".
	 */
	public void setPageTag(String... classes) {
		String tag = "";
		if (!ObjectUtils.isEmpty(classes)) {
			for (String string : classes) {
				if (!StringUtils.isEmpty(string)) {
					tag += "_" + string;
				}
			}
			if (!StringUtils.isEmpty(tag)) {
				tag = StringUtils.substring(tag, 1);
			}
		}
		pageTag = tag;
	}

	@Override
	public void saveValue(String url, String value) {
		String cacheName = getCacheName();
		Context context = CommodityUtils.getAppContext();
		if (StringUtils.isEmpty(cacheName)) {
			return;
		}
		if (ObjectUtils.isEmpty(context)) {
			return;
		}
		if (ObjectUtils.isEmpty(value)) {
			return;
		}
		AppPrefs.putCachedCommodityListJson(context, cacheName, buildKey(url), value);
	}

	@Override
	public String readValue(String url) {
		String cacheName = getCacheName();
		Context context = CommodityUtils.getAppContext();
		if (StringUtils.isEmpty(cacheName)) {
			return "";
		}
		if (ObjectUtils.isEmpty(context)) {
			return "";
		}
		return AppPrefs.getCachedCommodityListJson(context, cacheName, buildKey(url));
	}

	@Override
	public ArrayList<Commodity> loadCommodities(String url, ColumnTag columnTag) {
		String cachedMessage = readValue(url);
		if (StringUtils.isEmpty(cachedMessage)) {
			return new ArrayList<>();
		}
		return parseCommodities(cachedMessage, columnTag);
	}

	@Override
	public void removePage(String url) {
		String cacheName = getCacheName();
		Context context = CommodityUtils.getAppContext();
		if (StringUtils.isEmpty(cacheName)) {
			return;
		}
		if (ObjectUtils.isEmpty(context)) {
			return;
		}
		AppPrefs.removeCachedCommodityListJson(context, cacheName, buildKey(url));
	}
}
