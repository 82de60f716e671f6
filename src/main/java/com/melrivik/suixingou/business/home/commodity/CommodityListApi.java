/*
 * Requests commodity lists from four endpoints (hot sales, recommended, activity and category) and
 * turns each reply into Commodity lists for a SimpleResultListener. Every method first clears the
 * inherited params map, then rejects an empty key argument by reporting failure with all-null
 * arguments, then fills page size 20 and an optional member level. Paging tokens returned by the
 * server are kept in instance fields between calls. For the recommended and category lists these
 * tokens, along with the raw reply, are also saved in a PageTagCache under the area or first-level
 * type.
 */
package com.melrivik.suixingou.business.home.commodity;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.gx.easttv.core_framework.utils.HashUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.base.PageTagCache;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述:  基础商品流请求
 */
public class CommodityListApi extends CommodityListParser {

    /**
     * Paging token for fetchPagedCommodityList; empty means a fresh first page.
     */
    private String pagePassback = "";
    /**
     * Paging token for fetchActivityCommodityList, replaced by each successful reply.
     */
    private String activityPassback = "";
    /**
     * Paging token for fetchTypedCommodityList.
     */
    private String typePassback = "";

    public static CommodityListApi getInstance() {
        return create(CommodityListApi.class);
    }

    /**
     * 请求失败时读取本地缓存
     */
    public void fetchCachedCommodityList(Object tag
            , final ColumnTag columnTag
            , String area
            , final SimpleResultListener<ServerCommodity, ArrayList<Commodity>> listener) {
        // 清除上次请求遗留的参数
        params.clear();
        // 验证
        if (StringUtils.isEmpty(area)) {
            // No request is made; the listener gets a failure whose arguments are all null.
            listener.onFailure(null, null, null, null);
        } else {
            // 参数
            params.put("pgsize", 20);

            // 用户等级 - 可选
            String level = UserManager.getInstance().getLevel();
            if (!StringUtils.isEmpty(level)) {
                params.put("member_level", level);
            }

            // area is not sent as a parameter; it only selects the cache entry. With
            // REQUEST_FAILED_READ_CACHE the network is tried first, and the cached reply for this
            // URL and area is used only if that request fails.
            OkHttpUtils
                    .post(ApiUrls.hotSalesUrl)
                    .tag(tag)
                    .params(params)
                    .cacheKey(HashUtils.hash(ApiUrls.hotSalesUrl + area))
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .execute(new JsonCallbackCtx<ServerCommodity>() {
                        @Override
                        public void onSuccess(ServerCommodity serverBean, final Call call, Response response) {
                            // 数据转换
                            ArrayList<Commodity> commodityList = ServerBeanConverter.toHotsaleCommodityList(serverBean, columnTag);
                            // Network results are marked as not coming from the cache.
                            markFromCache(commodityList, false);

                            // 回调
                            listener.onResult(commodityList, serverBean, response);
                        }

                        @Override
                        public void onCacheSuccess(ServerCommodity serverBean, final Call call) {
                            // 数据转换
                            ArrayList<Commodity> commodityList = ServerBeanConverter.toHotsaleCommodityList(serverBean, columnTag);
                            // The cached result is marked as such, and the listener receives a
                            // null Response because no network reply exists.
                            markFromCache(commodityList, true);

                            // 回调
                            listener.onResult(commodityList, serverBean, null);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage, final Call call, @Nullable Response response, @Nullable Exception e) {
                            listener.onFailure(errorCode, errorMessage, response, e);
                        }
                    });
        }
    }

    /**
     * 线上模式(无本地缓存)
     */
    public void fetchPagedCommodityList(Object tag
            , final ColumnTag columnTag
            , String area
            , int pageNum
            , final PageTagCache diskCache
            , final SimpleResultListener<ServerCommodity, ArrayList<Commodity>> listener) {
        // 清除上次请求遗留的参数
        params.clear();
        // 验证
        if (StringUtils.isEmpty(area)) {
            listener.onFailure(null, null, null, null);
        } else {
            // Resumes from the token saved for this area, so paging can continue where the stored
            // reply left off.
            if (diskCache != null) {
                pagePassback = diskCache.loadState(area).getNewKey();
            }

            // A first page always starts with an empty token, even if one was loaded from the disk
            // cache: page 1 sends "", page 3 with saved key "k" sends "k".
            if (pageNum == 1) {
                pagePassback = "";
            }
            // 参数
            params.put("pgno", pageNum + "");
            params.put("pgsize", 20);
            // params is shared state, which is why it was cleared at the start of the method.
            params.put("passback", pagePassback);

            // 用户等级 - 可选
            String level = UserManager.getInstance().getLevel();
            if (!StringUtils.isEmpty(level)) {
                params.put("member_level", level);
            }

            OkHttpUtils
                    .post(ApiUrls.recommendGoodsUrl)
                    .tag(tag)
                    .params(params)
                    .execute(new JsonCallbackCtx<ServerCommodity>() {
                        @Override
                        public void onSuccess(ServerCommodity serverBean, final Call call, Response response) {
                            // 数据转换
                            ArrayList<Commodity> commodityList = ServerBeanConverter.toTaggedCommodityList(serverBean, columnTag);
                            markFromCache(commodityList, false);

                            // 回调
                            listener.onResult(commodityList, serverBean, response);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage, final Call call, @Nullable Response response, @Nullable Exception e) {
                            listener.onFailure(errorCode, errorMessage, response, e);
                        }

                        @Override
                        public void onRawResponse(Response response, String s) {
                            // 缓存原始数据
                            if (!ObjectUtils.isNull(diskCache)) {
                                // The raw body is stored under the area, overwriting the previous
                                // page's body.
                                diskCache.saveValue(area, s);
                            }

                            // 往返参数
                            String passback = parseField(s, "passback");
                            // An empty or missing token in the reply keeps the previous token
                            // rather than clearing it.
                            if (!StringUtils.isEmpty(passback)) {
                                pagePassback = passback;
                            }

                            // 缓存翻页标记
                            if (diskCache != null) {
                                // The empty string goes in the first key slot; the token goes in
                                // the slot that loadState later returns through getNewKey.
                                diskCache.saveKeys(area, "", pagePassback);
                            }
                        }
                    });
        }
    }

    /**
     * 活动商品
     */
    public void fetchActivityCommodityList(Object tag
            , boolean isSwipeRefresh
            , final boolean isAddDiaryType
            , final ColumnTag columnTag
            , String type
            , String sort
            , final int diaryIndex
            , final SimpleResultListener<ServerCommodity, ArrayList<Commodity>> listener) {
        // 清除上次请求遗留的参数
        params.clear();
        // 验证
        if (StringUtils.isEmpty(type)) {
            // Without an activity type no request is made and the failure arguments are all null.
            listener.onFailure(null, null, null, null);
        } else {
            // A swipe refresh or a first page restarts the token. Otherwise the token from the
            // previous reply is sent.
            if (isSwipeRefresh || diaryIndex <= 1) {
                // diaryIndex of 0 or below is treated like page 1 here.
                activityPassback = "";
            }
            // 参数
            // 活动类型 - 必传
            params.put("acttype", type);
            // 排序类型
            params.put("sortby", sort);
            // 页号
            params.put("pgno", diaryIndex);
            params.put("pgsize", 20);
            params.put("passback", activityPassback);

            // 用户等级 - 可选
            String level = UserManager.getInstance().getLevel();
            if (!StringUtils.isEmpty(level)) {
                params.put("member_level", level);
            }

            // 先取消相同标签的请求
            OkHttpUtils.getInstance().cancelTag(ApiUrls.diaryActivityUrl);
            // The request is tagged with its URL rather than the caller's tag, which is what lets
            // cancelTag above find it.
            OkHttpUtils
                    .post(ApiUrls.diaryActivityUrl)
                    .tag(ApiUrls.diaryActivityUrl)
                    .params(params)
                    .execute(new JsonCallbackCtx<ServerCommodity>() {
                        @Override
                        public void onSuccess(ServerCommodity serverBean, final Call call, Response response) {
                            // 回调
                            if (!ObjectUtils.isNull(serverBean)) {
                                // 回调往返passback
                                activityPassback = serverBean.passback;
                            }

                            // isAddDiaryType is passed on to the converter along with the column
                            // tag.
                            ArrayList<Commodity> commodityList = ServerBeanConverter.toFilteredCommodityList(serverBean, columnTag, isAddDiaryType);
                            listener.onResult(commodityList, serverBean, response);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage, final Call call, @Nullable Response response, @Nullable Exception e) {
                            // 回调
                            AppLog.e("onError");
                            listener.onFailure(errorCode, errorMessage, response, e);
                        }
                    }.setEnabled(true));
        }
    }

    /**
     * 类型商品
     */
    public void fetchTypedCommodityList(Object tag
            , final ColumnTag columnTag
            , String type1
            , String type2
            , String sort
            , int pageNum
            , final PageTagCache diskCache
            , final SimpleResultListener<ServerCommodity, ArrayList<Commodity>> listener) {
        // 清除上次请求遗留的参数
        params.clear();
        // 验证
        if (StringUtils.isEmpty(type1)) {
            // type1 is required; an empty value fails at once with all-null arguments.
            listener.onFailure(null, null, null, null);
        } else {
            if (diskCache != null) {
                // The saved token is keyed only by type1, so requests that differ in type2 or sort
                // share one token and one cached body.
                typePassback = diskCache.loadState(type1).getNewKey();
            }

            // Page 1 always restarts with an empty token, whatever the disk cache held.
            if (pageNum == 1) {
                typePassback = "";
            }

            // 参数
            // 一级分类 - 必传
            params.put("type1", type1);
            // 二级分类
            params.put("type2", type2);
            // 排序类型
            params.put("sortby", sort);
            // 页号
            params.put("pgno", pageNum + "");
            params.put("pgsize", 20);
            params.put("passback", typePassback);

            // 用户等级 - 可选
            String level = UserManager.getInstance().getLevel();
            if (!StringUtils.isEmpty(level)) {
                params.put("member_level", level);
            }

            OkHttpUtils
                    .post(ApiUrls.categoryListUrl)
                    .tag(tag)
                    .params(params)
                    .execute(new JsonCallbackCtx<ServerCommodity>() {
                        @Override
                        public void onSuccess(ServerCommodity serverBean, final Call call, Response response) {
                            // 数据转换
                            ArrayList<Commodity> commodityList = ServerBeanConverter.toTaggedCommodityList(serverBean, columnTag);
                            markFromCache(commodityList, false);

                            // 回调
                            listener.onResult(commodityList, serverBean, response);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage, final Call call, @Nullable Response response, @Nullable Exception e) {
                            listener.onFailure(errorCode, errorMessage, response, e);
                        }

                        @Override
                        public void onRawResponse(Response response, String s) {
                            // 缓存原始数据
                            if (!ObjectUtils.isNull(diskCache)) {
                                // Stores the raw reply under type1, replacing any earlier body for
                                // that type.
                                diskCache.saveValue(type1, s);
                            }

                            // 往返
                            String passback = parseField(s, "passback");
                            // An empty token in the reply leaves typePassback unchanged.
                            if (!StringUtils.isEmpty(passback)) {
                                typePassback = passback;
                            }

                            // 缓存翻页标记
                            if (diskCache != null) {
                                // Saves the current token so the next call for this type1 can
                                // resume from it through loadState.
                                diskCache.saveKeys(type1, "", typePassback);
                            }
                        }
                    });
        }
    }
}
