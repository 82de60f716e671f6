/*
 * Sends report parameters as form posts to four endpoints and passes the parsed ServerStateAndMsg,
 * or the failure, to the caller's SimpleResultListener. Each post method empties the inherited
 * params map, copies the caller's entries into it, and only then builds the request, so params
 * holds one call's values at a time. postMapRequest and postNullableRequest write the text "null"
 * for empty values; the other two copy values unchanged. joinValues builds a tab-separated string
 * of map values.
 */
package com.melrivik.suixingou.business.netapi;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ServerApi extends CommodityListParser {

    /**
     * The instance comes from the inherited create factory for this class.
     */
    public static ServerApi getInstance() {
        return create(ServerApi.class);
    }

    public void postOrderRequest(Object tag, LinkedHashMap<String, String> param, SimpleResultListener<ServerStateAndMsg, String> callback) {
        params.clear();
        // A null or empty map sends nothing and the callback is never called, though params has
        // already been cleared.
        if (!ObjectUtils.isEmpty(param)) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                params.put(next.getKey(), next.getValue());
            }

            OkHttpUtils
                    .post(ApiUrls.logInstallUrl)
                    .tag(tag)
                    .params(params)
                    .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                        @Override
                        public void onSuccess(ServerStateAndMsg response, Call call, Response rawResponse) {
                            // The listener's first argument is null here; the parsed response goes
                            // second and the raw OkHttp response third.
                            callback.onSuccess(null, response, rawResponse);
                        }

                        @Override
                        public void onFailure(String exceptionName, String msg, Call call, Response response, Exception e) {
                            callback.onFailure(exceptionName, msg, response, e);
                        }
                    });
        }
    }

    /**
     * Follows the same flow as postOrderRequest but posts to logOnlineUrl; values are copied
     * unchanged, so an empty value stays empty.
     */
    public void postAltRequest(final Object tag, LinkedHashMap<String, String> param, SimpleResultListener<ServerStateAndMsg, String> callback) {
        params.clear();
        if (!ObjectUtils.isEmpty(param)) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                params.put(next.getKey(), next.getValue());
            }

            OkHttpUtils
                    .post(ApiUrls.logOnlineUrl)
                    .tag(tag)
                    .params(params)
                    .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                        @Override
                        public void onSuccess(ServerStateAndMsg response, Call call, Response rawResponse) {
                            callback.onSuccess(null, response, rawResponse);
                        }

                        @Override
                        public void onFailure(String exceptionName, String msg, Call call, Response response, Exception e) {
                            callback.onFailure(exceptionName, msg, response, e);
                        }
                    });
        }
    }

    /**
     * Joins only the values, in the map's insertion order, each followed by a tab, then strips the
     * trailing tab. Example: a=1, b=2 becomes 1, tab, 2; an empty map returns an empty string.
     */
    private static String joinValues(LinkedHashMap<String, String> values) {
        if (ObjectUtils.isEmpty(values)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = values.entrySet().iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next().getValue()).append("\t");
            }
            return StringUtils.removeTrailing(builder.toString(), "\t");

        }
    }

    /**
     * Accepts any Map, so entry order follows that map's own iteration; posts to logActiveUrl.
     */
    public void postMapRequest(Object tag, Map<String, String> param, SimpleResultListener<ServerStateAndMsg, String> callback) {
        params.clear();
        if (!ObjectUtils.isEmpty(param)) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String value = next.getValue();
                // Empty values are sent as the four-letter text "null". Example: uid mapped to ""
                // is posted as uid=null.
                if (StringUtils.isEmpty(value)) {
                    value = "null";
                }
                params.put(next.getKey(), value);
            }

            OkHttpUtils
                    .post(ApiUrls.logActiveUrl)
                    .tag(tag)
                    .params(params)
                    .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                        @Override
                        public void onSuccess(ServerStateAndMsg response, Call call, Response rawResponse) {
                            callback.onSuccess(null, response, rawResponse);
                        }

                        @Override
                        public void onFailure(String exceptionName, String msg, Call call, Response response, Exception e) {
                            callback.onFailure(exceptionName, msg, response, e);
                        }
                    });
        }
    }

    public void postNullableRequest(final Object tag, LinkedHashMap<String, String> param, SimpleResultListener<ServerStateAndMsg, String> callback) {
        params.clear();
        if (!ObjectUtils.isEmpty(param)) {
            Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                String value = next.getValue();
                // Applies the same substitution as postMapRequest, for logClickUrl, so each key
                // goes out with a non-empty value.
                if (StringUtils.isEmpty(value)) {
                    value = "null";
                }
                params.put(key, value);

            }

            OkHttpUtils
                    .post(ApiUrls.logClickUrl)
                    .tag(tag)
                    .params(params)
                    .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                        @Override
                        public void onSuccess(ServerStateAndMsg response, Call call, Response rawResponse) {
                            callback.onSuccess(null, response, rawResponse);
                        }

                        @Override
                        public void onFailure(String exceptionName, String msg, Call call, Response response, Exception e) {
                            callback.onFailure(exceptionName, msg, response, e);
                        }
                    });
        }
    }
}
