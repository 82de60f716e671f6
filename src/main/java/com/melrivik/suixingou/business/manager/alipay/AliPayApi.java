/*
 * Sends two pay-account POST requests through OkHttpUtils and turns their JSON replies into
 * SimpleResultListener calls, showing loading while each runs. requestSignStr posts the current
 * account ID and hands back the sign string. requestPayAccounts posts a uid and auth code and
 * reports success only when the reply's stat is 0 and data.code is not -1. Both reuse the
 * inherited params map and clear it first.
 */
package com.melrivik.suixingou.business.manager.alipay;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.serverbean.ServerAliPayData;
import com.melrivik.suixingou.serverbean.ServerPayAccounts;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @Description 支付相关api
 */
public class AliPayApi extends CommodityListParser {


    public static AliPayApi getInstance() {
        return create(AliPayApi.class);
    }

    /**
     * 签署签名串
     */
    public void requestSignStr(Object tag, final SimpleResultListener<ServerAliPayData, String> listener) {
        // Clearing first keeps parameters left from an earlier request on this shared map out of
        // this one.
        params.clear();
        params.put("uid",UserManager.getInstance().getAccountId());
        PostRequest<ServerAliPayData> request = OkHttpUtils.post(ApiUrls.alipaySignUrl)
                .tag(tag)
                .params(params);
        request.execute(new JsonCallbackCtx<ServerAliPayData>() {
            @Override
            public void onSuccess(ServerAliPayData serverAliPayData, Call call, Response response) {
                // An empty reply or empty data yields "" instead of a null sign string, e.g. a
                // reply with no data gives onResult("", reply, response).
                String signStr = ValidateUtils.isEmpty(serverAliPayData)
                        || ValidateUtils.isEmpty(serverAliPayData.data)?
                        "" : serverAliPayData.data.signStr;
                listener.onResult(signStr, serverAliPayData, response);
            }

            @Override
            public void onFailure(String s, String e, Call call, @Nullable Response response, @Nullable Exception e1) {
                listener.onFailure(s,e,response,e1);
            }
        }.setShowLoading(true));
    }

    /**
     * 上传授权串
     */
    public void requestPayAccounts(Object tag, String uid,
                                   String authCode,
                                   final SimpleResultListener<ServerPayAccounts, Object> listener ) {
        params.clear();
        params.put("uid",uid);
        params.put("code",authCode);
        PostRequest<ServerPayAccounts> request = OkHttpUtils.post(ApiUrls.sdkBindPayUrl)
                .tag(tag)
                .params(params);
        request.execute(new JsonCallbackCtx<ServerPayAccounts>() {
            @Override

            public void onSuccess(ServerPayAccounts payAccounts, Call call, Response response) {
                // A null reply produces no listener call at all.
                if (payAccounts != null) {
                    if (payAccounts.stat == 0) {
                        // A reply with stat 0 can still fail at the data level, e.g. data.code -1
                        // gives onFailure("-1", data.msg, ...). A non-zero stat such as 2 gives
                        // onFailure("2", msg, ...).
                        if (payAccounts.data.code == -1) {
                            listener.onFailure(payAccounts.data.code + "", payAccounts.data.msg, response, null);
                        } else {
                            // There is no separate result value, so null is passed and the caller
                            // reads payAccounts.
                            listener.onResult(null, payAccounts, response);
                        }
                    } else {
                        listener.onFailure(payAccounts.stat + "", payAccounts.msg, response, null);
                    }
                }
            }



            @Override
            public void onFailure(String s, String e, Call call, Response response, Exception e1) {
                // The base class handling runs first, then the listener gets the failure
                // unchanged.
                super.onFailure(s, e, call, response, e1);
                listener.onFailure(s,e, response, e1);
            }
        }.setShowLoading(true));
    }
}
