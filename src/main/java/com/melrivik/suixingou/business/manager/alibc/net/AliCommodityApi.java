/*
 * Issues three form POST requests to the app's backend. The first exchanges an authorization code
 * for relation and special ids, the second fetches a product's description and tkl value, and the
 * third converts a product to a link. Each method checks its required arguments, fills the
 * inherited params map and posts to an ApiUrls endpoint tagged with the caller's tag. A local
 * JsonCallbackCtx subclass maps the parsed ServerTB onto the listener's result type. params is
 * shared instance state and is cleared at the start of each call.
 */
package com.melrivik.suixingou.business.manager.alibc.net;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.serverbean.ServerTB;

import okhttp3.Call;
import okhttp3.Response;

public class AliCommodityApi extends CommodityListParser {
    /**
     * Obtains the instance through the inherited create factory rather than a constructor.
     */
    public static AliCommodityApi getInstance() {
        return create(AliCommodityApi.class);
    }

    /**
     * 获取淘宝联盟的relationId(关系id)和specialId
     *
     * @param code 授权后返回的code
     */
    public void fetchRelation(Object tag, String code, final SimpleResultListener<ServerTB, Type> listener) {
        // Clearing first keeps keys from an earlier request, such as goodsId or member_level, out
        // of this one.
        params.clear();
        String accid = UserManager.getInstance().getAccountId();
        // The account id comes from UserManager. If it or the code is empty, the listener fails at
        // once with null code, response and exception, and no request is sent.
        if (StringUtils.isEmpty(code) || StringUtils.isEmpty(accid)) {
            listener.onFailure(null, "userId or code maybe empty!!!", null, null);
            return;
        }
        params.put("code", code);
        params.put("accid", accid);
        PostRequest postRequest = OkHttpUtils.post(ApiUrls.publisherTokenUrl)
                .tag(tag)
                .params(params);

        // A local class, so it can capture the final listener; a new one is created for each call.
        class SimpleJsonCallback extends JsonCallbackCtx<ServerTB> {

            @Override
            public void onSuccess(ServerTB serverTb, Call call, Response response) {
                AppLog.e("serverData>>" + serverTb);
                Type type = new Type();
                // Type is reused as a pair: parentId carries special_id and id carries
                // relation_id.
                if (!ObjectUtils.isEmpty(serverTb)) {
                    type.setParentId(serverTb.special_id);
                    type.setId(serverTb.relation_id);
                }
                // This also catches an empty ServerTB, because the Type's ids are then never set.
                // For example, a relation_id with an empty special_id still ends in onFailure.
                if (StringUtils.isEmpty(type.getParentId()) ||
                        StringUtils.isEmpty(type.getId())) {
                    listener.onFailure(null, "relation_id maybe empty!!!", null, null);
                    return;
                }
                listener.onResult(type, serverTb, response);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Call call,
                                  @Nullable Response response, @Nullable Exception e) {
                // Network and parse failures pass through with their original code, message,
                // response and exception; only the Call is dropped.
                listener.onFailure(errorCode, errorMsg, response, e);
            }
        }
        postRequest.execute(new SimpleJsonCallback()
                .setShowLoading(true));
    }

    /**
     * 获取商品详情信息和淘口令.
     *
     * @param goodsId    商品id
     * @param avatarUrl  缩略图图片
     * @param relationId 关系id
     */
    public void fetchCommodityDetail(Object tag,
                                     String goodsId, String goodsTitle, String avatarUrl, String relationId,
                                     final SimpleResultListener<ServerTB, Type> listener) {
        params.clear();
        // Only goodsId and relationId are required; goodsTitle and avatarUrl are sent as given.
        if (StringUtils.isEmpty(goodsId) || StringUtils.isEmpty(relationId)) {
            listener.onFailure(null, "commodityId or relationId maybe empty!!!", null, null);
            return;
        }
        params.put("goodsId", goodsId);
        params.put("goodsTitle", goodsTitle);
        params.put("goodsImg", avatarUrl);
        params.put("relationId", relationId);
        // 会员等级
        params.put("member_level", UserManager.getInstance().getLevel());

        PostRequest postRequest = OkHttpUtils.post(ApiUrls.detailTklUrl)
                .tag(tag)
                .params(params);
        class SimpleJsonCallback extends JsonCallbackCtx<ServerTB> {
            @Override
            public void onSuccess(ServerTB serverTb, Call call, Response response) {
                Type type = new Type();
                // Here desc holds describe and id holds the tkl value. Unlike fetchRelation, no
                // emptiness check follows, so the listener can receive a Type with unset fields.
                if (!ObjectUtils.isEmpty(serverTb)) {
                    type.setDesc(serverTb.describe);
                    type.setId(serverTb.tkl);
                }
                listener.onResult(type, serverTb, response);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Call call,
                                  @Nullable Response response, @Nullable Exception e) {
                listener.onFailure(errorCode, errorMsg, response, e);
            }
        }
        postRequest.execute(new SimpleJsonCallback()
                .setShowLoading(true));
    }

    /**
     * 获取商品淘宝连接
     *
     * @param goodsId    商品id
     * @param relationId 关系id
     */
    public void fetchTaobaoLink(Object tag,
                                String goodsId, String relationId,
                                final SimpleResultListener<ServerTB, String> listener) {
        params.clear();
        // Same synchronous failure as fetchCommodityDetail when either id is empty.
        if (StringUtils.isEmpty(goodsId) || StringUtils.isEmpty(relationId)) {
            listener.onFailure(null, "commodityId or relationId maybe empty!!!", null, null);
            return;
        }
        params.put("goodsId", goodsId);
        params.put("relationId", relationId);
        // 会员等级
        params.put("member_level", UserManager.getInstance().getLevel());

        PostRequest postRequest = OkHttpUtils.post(ApiUrls.convertLinkUrl)
                .tag(tag)
                .params(params);
        class SimpleJsonCallback extends JsonCallbackCtx<ServerTB> {
            @Override
            public void onSuccess(ServerTB serverTb, Call call, Response response) {
                // The link defaults to an empty string, so an empty ServerTB still yields onResult
                // with "" rather than onFailure; callers must check the link themselves.
                String link = "";
                if (!ObjectUtils.isEmpty(serverTb)) {
                    link = serverTb.convertlink;
                }
                listener.onResult(link, serverTb, response);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, Call call,
                                  @Nullable Response response, @Nullable Exception e) {
                listener.onFailure(errorCode, errorMsg, response, e);
            }
        }
        postRequest.execute(new SimpleJsonCallback()
                .setShowLoading(true));
    }
}
