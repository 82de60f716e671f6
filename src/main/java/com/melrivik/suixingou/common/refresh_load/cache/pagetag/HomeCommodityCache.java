/*
 * Cache for home-page commodity lists that parses stored response text into ServerCommodity and
 * converts it into commodities tagged with a column.
 */
package com.melrivik.suixingou.common.refresh_load.cache.pagetag;

import com.gx.dfttsdk.components.json.TypeHolder;
import com.gx.dfttsdk.components.json.JsonConverter;
import com.melrivik.core.sdk.CoreSdk;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.base.PageTagCache;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;

public class HomeCommodityCache extends PageTagCache {
	/**
	 * Starts with PageTagCache.CACHE_PREFIX and serves as the preference group name, so changing
	 * it stops earlier cached pages from being found.
	 */
	private String cacheName = "com_cyralin_melrivik_common_refresh_load_cache_home_common_commodity";

	private HomeCommodityCache() {}

	public static HomeCommodityCache create() {
		return new HomeCommodityCache();
	}

	@Override
	protected String getCacheName() {
		return cacheName;
	}

	@Override
	public ArrayList<Commodity> parseCommodities(String json, ColumnTag columnTag) {
		ServerCommodity serverCommodity;
		JsonConverter jsonHelper = CoreSdk.getJsonHelper();
		if (jsonHelper != null) {
			try {
				Object o = jsonHelper.fromJson(json, new TypeHolder<ServerCommodity>() {}.getType());
				if (o != null) {
					serverCommodity = (ServerCommodity) o;
				} else {
					serverCommodity = null;
				}
			} catch (Exception e) {
				serverCommodity = null;
				e.printStackTrace();
			}
		}else{
			serverCommodity = null;
		}
		return ServerBeanConverter.toTaggedCommodityList(serverCommodity,columnTag);
	}
}
