/*
 * Base callback for JSON HTTP requests that adds app-wide behavior on top of JsonCallbackCore.
 * Before a request goes out, prepareRequest resets the token header and adds the network type, the
 * account id and any queued one-shot extra parameters. When the raw body arrives, onRawResponse
 * reads its stat code; for the two auth error codes it ends the session and opens the login
 * prompt. Bodies are parsed by the converter held by ActivityDispatcher, and chainable setters
 * switch token attachment and auto-logout for each callback.
 */
package com.melrivik.suixingou.common.net.callback;

import android.app.Application;
import android.content.Context;

import com.gx.easttv.core_framework.common.net.TimeSyncManager;
import com.gx.easttv.core_framework.common.net.callback.JsonCallbackCore;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.base.Request;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.gx.dfttsdk.components.json.JsonConverter;
import com.melrivik.core.cache.ActivityDispatcher;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.NetworkUtils;
import com.melrivik.core.latlng.LatLngHelper;
import com.melrivik.core.cache.CoreApplication;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.Navigator;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallbackCtx<T> extends JsonCallbackCore<T> {
    public static final String TOKEN_HEADER = "token";

    /**
     * One-shot parameters for the next request: setExtraParams replaces them, and prepareRequest
     * copies them and then clears them.
     */
    private LinkedHashMap<String, String> extraParams = new LinkedHashMap<>();
    /**
     * Both flags default to true, so a new callback sends the token and logs out on auth errors
     * unless told otherwise.
     */
    private boolean attachToken = true;
    private boolean logoutOnAuthError = true;
    private LatLngHelper responseParser = null;

    public JsonCallbackCtx() {
        super();
        responseParser = LatLngHelper.getInstance();
    }

    /**
     * Only the no-argument constructor sets responseParser; with this constructor it stays null.
     */
    public JsonCallbackCtx(Context context) {
        super(context);
    }

    /**
     * Does nothing by default. Subclasses override it to react to failures, including the empty
     * call made by notifyError.
     */
    @Override
    public void onError(String code, String msg, Call call, Response response, Exception exp) {

    }

    @Override
    public boolean canRequest() {
        // Requests are held back while a time sync is in progress.
        return !TimeSyncManager.getInstance().isRequesting();
    }

    /**
     * Reports a failure with empty code and message and with no call, response or exception, so
     * onError overrides must handle null arguments.
     */
    @Override
    public void notifyError() {
        //通知错误
        onError("", "", null, null, null);
    }

    @Override
    protected void prepareRequest(Request<? extends Request> request, HttpParams httpParams) {
        final HttpHeaders headers = request.getHeaders();

        // Runs before the params check, so the header is set correctly even when httpParams is
        // null.
        applyTokenHeader(headers);

        if (httpParams != null) {

            Application application = CoreApplication.reserved().getApplication();
            // Without an Application no parameters are added and the extras are not cleared, so
            // they stay queued for the next request.
            if (!ObjectUtils.isEmpty(application)) {
                String netState = NetworkUtils.getNetworkType(application);
                httpParams.put("iswifi", netState);

                //放入accid
                final String accid = UserManager.getInstance().getAccountId();
                // A null or blank account id is left out rather than sent empty.
                if (!StringUtils.isEmpty(StringUtils.trim(accid))) {
                    httpParams.put("accid", accid);
                }

                if (!ObjectUtils.isEmpty(extraParams)) {
                    for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                        // Entries with a blank key are skipped, while values are passed as given,
                        // blank ones included.
                        if (!ObjectUtils.isEmpty(entry) && !StringUtils.isEmpty(StringUtils.trim(entry.getKey()))) {
                            httpParams.put(entry.getKey(), entry.getValue(), true);
                        }
                    }
                }

                // Clearing makes the extras apply to one request only, so callers must set them
                // again before each request that needs them.
                extraParams.clear();
            }
        }
    }

    private void applyTokenHeader(HttpHeaders headers) {
        if (!ObjectUtils.isEmpty(headers)) {
            // Removing first means a request made while logged out, or with attachToken false,
            // carries no token even if these headers held one before.
            headers.remove(TOKEN_HEADER);

            if (attachToken && UserManager.getInstance().isLoggedIn()) {
                //取Token设置到Header
                final User user = UserManager.getInstance().getCurrentUser();
                // A logged-in user with a null or blank token gets no header.
                if (!ObjectUtils.isEmpty(user) && !StringUtils.isEmpty(StringUtils.trim(user.getLoginToken()))) {
                    headers.put(TOKEN_HEADER, user.getLoginToken());
                }
            }
        }
    }

    /**
     * stat values that onRawResponse treats as an expired or invalid login.
     */
    public final static String AUTH_EXPIRED_CODE = "-11";
    public final static String AUTH_INVALID_CODE = "-12";

    public JsonCallbackCtx setExtraParams(Map<String, String> params) {
        // Replaces rather than merges, so an empty map just clears the queue.
        extraParams.clear();

        if (!ObjectUtils.isEmpty(params)) {
            extraParams.putAll(params);
        }
        return this;
    }

    @Override
    protected void onRawResponse(Response response, String json) {
        AppLog.logVerboseObject(json);
        // A blank body is only logged.
        if (StringUtils.isEmpty(StringUtils.trim(json))) {
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(json);
            if (!ObjectUtils.isEmpty(jsonObject)) {
                // optString gives an empty string when stat is absent, and that matches neither
                // auth code.
                final String code = jsonObject.optString("stat");

                if (logoutOnAuthError && (StringUtils.isEqual(code, AUTH_EXPIRED_CODE) || StringUtils.isEqual(code, AUTH_INVALID_CODE))) {
                    // The session is cleared before the login prompt opens, so the prompt starts
                    // from a logged-out state.
                    UserManager.getInstance().clearSession(EventEnum.LOGOUT_AUTO);//退出
                    Navigator.openLoginProm(CommodityUtils.getAppContext());//跳转登录，且提示
                }
            }

        } catch (JSONException jex) {
            //不是JSON
        }
    }

    @Override
    public T parseResponse(String s, Class<T> clazz) {
        // Returns null instead of throwing when no converter is registered.
        final JsonConverter jsonConverter = ActivityDispatcher.getInstance().getConverter();
        return jsonConverter == null ? null : jsonConverter.fromJson(s, clazz);
    }

    @Override
    public T parseResponseType(String s, Type type) {
        // Same as parseResponse, but for generic target types given as a reflection Type.
        final JsonConverter jsonConverter = ActivityDispatcher.getInstance().getConverter();
        return jsonConverter == null ? null : jsonConverter.fromJson(s, type);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public JsonCallbackCtx setAttachToken(boolean attachToken) {
        // Read by each later prepareRequest on this callback. Returns this so it chains with the
        // other setters.
        this.attachToken = attachToken;
        return this;
    }

    public JsonCallbackCtx setLogoutOnAuthError(boolean logoutOnAuthError) {
        // Read in onRawResponse for every later response handled by this callback.
        this.logoutOnAuthError = logoutOnAuthError;
        return this;
    }
}
