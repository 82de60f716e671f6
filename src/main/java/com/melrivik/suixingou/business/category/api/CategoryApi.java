/*
 * Wraps the category endpoints: the first-level list, the sub-categories of one first-level tag,
 * and paged commodity lists of a category. Each method fills the shared params object, posts it
 * with OkHttpUtils, converts the server bean with ServerBeanConverter and reports to a
 * SimpleResultListener. The two category lists are cached for a day. The commodity list is not
 * cached, but it carries a passback token from page to page, kept in passback and passbackListKey.
 */
package com.melrivik.suixingou.business.category.api;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.utils.KeyUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerColumn;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分类接口
 */
public class CategoryApi extends CommodityListParser {

    /**
     * Obtains the instance through CommodityListParser.create; the passback state below lives on
     * that instance.
     */
    public static CategoryApi getInstance() {
        return create(CategoryApi.class);
    }

    /**
     * Shared by all three load methods. Each clears it first, so keys such as mtcode or passback
     * from an earlier call are not sent again.
     */
    private HttpParams params = new HttpParams();
    /**
     * Sent with every commodity request. Only a non-empty commodity response replaces it, and a
     * first page or a change of category or sort order resets it.
     */
    private String passback = "";
    /**
     * Category and sort order of the list that passback belongs to.
     */
    private String passbackListKey = null;

    public void loadColumns(Object tag, final SimpleResultListener<ServerColumn, ArrayList<ColumnTag>> listener) {
        params.clear();
        params.put("member_level", UserManager.getInstance().getLevel());
        // REQUEST_FAILED_READ_CACHE with a one-day cache time lets a failed request fall back to
        // the copy stored under the key of the URL.
        OkHttpUtils.post(ApiUrls.mainTypeUrl)
                .tag(tag)
                .cacheKey(KeyUtils.toKey(ApiUrls.mainTypeUrl))
                .cacheTime(24 * 60 * 60 * 1000L)//缓存时间：一天
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .execute(new JsonCallbackCtx<ServerColumn>() {
                    @Override
                    public void onResult(ServerColumn bean, Call call, Response response) {
                        ArrayList<ColumnTag> tags = ServerBeanConverter.toMainTypeTags(bean);
                        listener.onResult(tags, bean, response);
                    }

                    @Override
                    public void onSuccess(ServerColumn bean, Call call) {
                        ArrayList<ColumnTag> tags = ServerBeanConverter.toMainTypeTags(bean);
                        listener.onResult(tags, bean, null);
                    }

                    @Override
                    public void onFailure(String httpCode, String code, Call call, @Nullable Response response, @Nullable Exception e) {
                        listener.onFailure(httpCode, code, response, e);
                    }
                });
    }

    public void loadColumnsByTag(Object tag, ColumnTag columnTag, final SimpleResultListener<ServerColumn, ArrayList<ColumnTag>> listener) {
        params.clear();
        // A missing tag or type reports failure with all four arguments null and sends no request.
        if (ValidateUtils.isEmpty(columnTag) || StringUtils.isEmpty(columnTag.getType())) {
            listener.onFailure(null, null, null, null);
            return;
        }
        params.put("mtcode", columnTag.getType());
        params.put("member_level", UserManager.getInstance().getLevel());
        OkHttpUtils.post(ApiUrls.subTypeUrl)
                .tag(tag)
                .cacheKey(KeyUtils.toKey(ApiUrls.subTypeUrl + columnTag.getType()))
                .cacheTime(24 * 60 * 60 * 1000L)//缓存时间：一天
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .execute(new JsonCallbackCtx<ServerColumn>() {
                    @Override
                    public void onResult(ServerColumn bean, Call call, Response response) {
                        ArrayList<ColumnTag> tags = ServerBeanConverter.toSubTypeTags(bean);
                        listener.onResult(tags, bean, response);
                    }

                    @Override
                    public void onSuccess(ServerColumn bean, Call call) {
                        ArrayList<ColumnTag> tags = ServerBeanConverter.toSubTypeTags(bean);
                        listener.onResult(tags, bean, null);
                    }

                    @Override
                    public void onFailure(String httpCode, String code, Call call, @Nullable Response response, @Nullable Exception e) {
                        listener.onFailure(httpCode, code, response, e);
                    }
                });
    }
    /**
     * 获取分类界面的商品列表
     * @param oneCategory 分类标签（父分类 id 与分类 id）
     */
    public void loadCommodities(Object tag, int pageIndex, String sortBy, ColumnTag oneCategory, final SimpleResultListener<ServerCommodity, ArrayList<Commodity>> listener) {
        String oneName = oneCategory.getParentId();
        String twoName = oneCategory.getId();
        // For parent "10", id "25" and sort "price", the key is "10|25|price".
        final String listKey = oneName + "|" + twoName + "|" + sortBy;
        // Page 1 starts with an empty passback, and so does page 3 of "10|25|sales" requested
        // after "10|25|price". Page 2 of the same key sends the stored token.
        if (pageIndex <= 1 || !listKey.equals(passbackListKey)) {
            passback = "";
            passbackListKey = listKey;
        }
        // Cleared after the reset check, so the passback put below is the value that check left.
        params.clear();
        params.put("type1", oneName);
        params.put("type2", twoName);
        params.put("pgno", pageIndex);
        params.put("sortby", sortBy);
        params.put("member_level", UserManager.getInstance().getLevel());
        params.put("passback", passback);
        OkHttpUtils.post(ApiUrls.categoryListAltUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerCommodity>() {
                    @Override
                    public void onResult(ServerCommodity bean, Call call, Response response) {
                        // If a request for another list began after this one, passbackListKey has
                        // moved on, and this late response leaves that list's token alone.
                        if (!ValidateUtils.isEmpty(bean) && listKey.equals(passbackListKey)) {
                            passback = bean.passback;
                        }
                        // The list is converted and given to the listener whether or not the bean
                        // was empty.
                        ArrayList<Commodity> tags = ServerBeanConverter.toCommodityListFromGoods(bean);
                        listener.onResult(tags, bean, response);
                    }

                    @Override
                    public void onFailure(String httpCode, String code, Call call, @Nullable Response response, @Nullable Exception e) {
                        listener.onFailure(httpCode, code, response, e);
                    }
                }.setEnabled(true));
    }

}
