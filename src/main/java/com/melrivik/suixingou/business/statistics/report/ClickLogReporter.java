/*
 * Posts one click event, made of two button ids and an optional goods id, through ServerApi and
 * writes the outcome to the app log. The shorter overload delegates to the full one with no goods
 * id.
 */
package com.melrivik.suixingou.business.statistics.report;

import android.content.Context;
import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.suixingou.business.netapi.ServerApi;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * @desc 点击日志上报
 */

public class ClickLogReporter {

    /**
     * Delegates with a null goods id, so the map entry for goodsid holds null.
     */
    public static void reportClick(final Context context, final String buttonfid, final String buttonsid) {
        reportClick(context, buttonfid, buttonsid, null);
    }

    /**
     * The context must be non-null, because its hash code is taken as the request id. Any of the
     * three ids may be null, and a null is stored in the map as is.
     */
    public static void reportClick(final Context context, final String buttonfid, final String buttonsid, final String goodsid) {
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>();
        parameters.put("dotposition", "null");
        parameters.put("goodsid", goodsid);
        parameters.put("buttonfid", buttonfid);
        parameters.put("buttonsid", buttonsid);

        ServerApi.getInstance().postNullableRequest(context.hashCode(), parameters, new SimpleResultListener<ServerStateAndMsg, String>() {
            @Override
            public void onResult(String s, ServerStateAndMsg unionParseBase, @Nullable Response response) {
                // Logs the ids joined with "|". A null goods id prints as "null", for example
                // "clickLog sucess:a|b|null".
                AppLog.logInfo("clickLog sucess:" + buttonfid + "|" + buttonsid + "|" + goodsid);
            }

            @Override
            public void onFailure(String errCode, String errMsg, @Nullable Response response, @Nullable Exception e) {
                AppLog.logInfo("clickLog fail:" + buttonfid + "|" + buttonsid + "|" + goodsid);
            }
        });
    }
}
