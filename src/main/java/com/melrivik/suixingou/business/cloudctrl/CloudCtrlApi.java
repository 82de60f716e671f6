/*
 * Fetches the cloud control configuration with an empty parameter set and hands the parsed
 * ServerCloudCtrl straight to the listener, with no status or null check. The listener's result
 * value is always EMPTY_STRING, so the useful data is the server bean passed alongside it.
 */
package com.melrivik.suixingou.business.cloudctrl;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.serverbean.ServerCloudCtrl;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 云控接口类
 */
public class CloudCtrlApi extends CommodityListParser {

    public static CloudCtrlApi getInstance() {
        return create(CloudCtrlApi.class);
    }

    public static final String VALUE_MINUS_ONE = "-1";
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final String EMPTY_STRING = "";
    /**
     * 86400 seconds is 24 × 60 × 60, which is one day.
     */
    public static final String CACHE_TTL_SECONDS = "86400";

    /**
     * 抓取云控
     */
    public void fetchCloudCtrl(final Object tag, final SimpleResultListener<ServerCloudCtrl, String> listener) {
        // Cleared so that no fields left on the inherited params object by another request are
        // sent.
        params.clear();

        OkHttpUtils.post(ApiUrls.cloudControlUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerCloudCtrl>() {
                    @Override
                    public void onSuccess(ServerCloudCtrl serverCloudCtrl, Call call, Response response) {
                        listener.onResult(EMPTY_STRING, serverCloudCtrl, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Errors pass through unchanged, without calling the base onError.
                        listener.onFailure(code, msg, response, e);
                    }
                }.setEnabled(true));

    }

}
