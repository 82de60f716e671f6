/*
 * Fetches banner configuration from the server, either for a set of screen locations or for a
 * single type code, and passes converted Banner data to a SimpleResultListener. Both loaders
 * validate their input first and report bad input through the listener's onFailure without sending
 * any request. Each request is a POST cached under a key built from the URL plus the sent
 * parameter, with network-first caching. Results go through ServerBeanConverter into either a map
 * by location or a flat list. The accepted locations are listed in BannerLocationCodes and checked
 * by allLocationsKnown and normalizeLocation.
 */
package com.melrivik.suixingou.business.banner_push.loader;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.utils.CacheKeyUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.sdk.MelrivikSdk;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerCloudControl;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p><b>ClassName:</b> BannerLoader </p>
 * <p><b>Description:</b> 加载横幅
 */
public class BannerLoader extends CommodityListParser {

    public static BannerLoader getInstance() {
        return create(BannerLoader.class);
    }

    /**
     * A string of only whitespace counts as blank, because the value is trimmed before the
     * emptiness test.
     */
    public static boolean isBlankLocation(String loc) {
        return StringUtils.isEmpty(StringUtils.trim(loc));
    }

    /**
     * 根据位置获取banner列表
     */
    public void loadBannersByLocation(final SimpleResultListener<ServerCloudControl, Map<String, ArrayList<Banner>>>
                                              listener,
                                      String... locations) {
        // One blank or unknown location fails the whole call, so ("kaiPin", "other") is rejected
        // before any request is sent.
        if (!allLocationsKnown(locations)) {
            listener.onFailure("-2147483647", "locations is empty or contains illegal location", null, null);
            return;
        }
        // The locations array is serialized to JSON and sent as one form parameter. The same
        // string is appended to the URL to form the cache key, so each distinct location list,
        // order included, gets its own cache entry.
        String param = MelrivikSdk.getJsonHelper().toJson(locations);
        PostRequest r = OkHttpUtils.post(ApiUrls.configUrl)
                .params("locations", param)
                .cacheKey(CacheKeyUtils.requestKey(ApiUrls.configUrl + param))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        r.execute(new JsonCallbackCtx<ServerCloudControl>() {

            // Both success callbacks convert the data the same way, but onSuccess passes a null
            // response, so the listener may receive null there.
            @Override
            public void onResult(final ServerCloudControl dat, Call call, Response response) {
                final Map<String, ArrayList<Banner>> clds = ServerBeanConverter.toBannerMap(dat);
                listener.onResult(clds, dat, response);
            }

            @Override
            public void onSuccess(final ServerCloudControl dat, Call call) {
                final Map<String, ArrayList<Banner>> clds = ServerBeanConverter.toBannerMap(dat);
                listener.onResult(clds, dat, null);
            }

            @Override
            public void onFailure(String code, String msg, Call call, Response response, Exception e) {
                listener.onFailure(code, msg, response, e);
            }
        }.setCacheEnabled(true));
    }

    /**
     * 获取列表数据
     */
    public void loadBannersByType(String typeCode,
                                  final SimpleResultListener<ServerCloudControl, ArrayList<Banner>> listener) {
        // Only emptiness is checked, so any non-empty type code is sent, and it forms the cache
        // key the same way the location list does.
        if (StringUtils.isEmpty(typeCode)) {
            listener.onFailure("-2147483647", "typeCode maybe empty!!!", null, null);
            return;
        }
        PostRequest r = OkHttpUtils.post(ApiUrls.bannerByTypeUrl)
                .params("typecode", typeCode)
                .cacheKey(CacheKeyUtils.requestKey(ApiUrls.bannerByTypeUrl + typeCode))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        r.execute(new JsonCallbackCtx<ServerCloudControl>() {

            @Override
            public void onResult(final ServerCloudControl dat, Call call, Response response) {
                final ArrayList<Banner> bs = ServerBeanConverter.toBannerList(dat);
                listener.onResult(bs, dat, response);
            }

            @Override
            public void onSuccess(final ServerCloudControl dat, Call call) {
                final ArrayList<Banner> bs = ServerBeanConverter.toBannerList(dat);
                listener.onResult(bs, dat, null);
            }

            @Override
            public void onFailure(String code, String msg, Call call, Response response, Exception e) {
                listener.onFailure(code, msg, response, e);
            }
        }.setCacheEnabled(true));
    }

    /**
     * Returns the code constant equal to loc, or null when loc is blank or not one of the four
     * codes. For example, "kaiPin" returns kaiPinCode, while "  " and "other" both return null.
     */
    public static String normalizeLocation(String loc) {
        if (isBlankLocation(loc)) {
            return null;
        }
        switch (loc) {
            case BannerLocationCodes.kaiPinCode:
                return BannerLocationCodes.kaiPinCode;
            case BannerLocationCodes.shouYeDingBuCode:
                return BannerLocationCodes.shouYeDingBuCode;
            case BannerLocationCodes.shouYeZhongBuCode:
                return BannerLocationCodes.shouYeZhongBuCode;
            case BannerLocationCodes.geRenZhongXinCode:
                return BannerLocationCodes.geRenZhongXinCode;
        }
        return null;
    }


    /**
     * Returns false for an empty array, for any blank entry, or for any entry outside the four
     * codes. It returns true only when every entry matches one of them, and duplicates are
     * allowed.
     */
    private boolean allLocationsKnown(String[] locs) {
        if (ValidateUtils.isEmpty(locs))
            return false;
        for (String loc : locs) {
            if (isBlankLocation(loc)) {
                return false;
            }

            if (StringUtils.isEqual(loc, BannerLocationCodes.kaiPinCode)) {
                continue;
            }

            if (StringUtils.isEqual(loc, BannerLocationCodes.shouYeDingBuCode)) {
                continue;
            }

            if (StringUtils.isEqual(loc, BannerLocationCodes.shouYeZhongBuCode)) {
                continue;
            }

            if (StringUtils.isEqual(loc, BannerLocationCodes.geRenZhongXinCode)) {
                continue;
            }

            return false;
        }
        return true;
    }

    /**
     * Location codes accepted for the server request. Adding a code here also needs matching
     * branches in normalizeLocation and allLocationsKnown, which list the codes explicitly.
     */
    public interface BannerLocationCodes {
        String kaiPinCode = "kaiPin";
        String shouYeDingBuCode = "shouYeDingBu";
        String shouYeZhongBuCode = "shouYeZhongBu";
        String geRenZhongXinCode = "geRenZhongXin";
    }
}
