/*
 * Drives web authorization for AliWebAuthSimpleActivity. It supplies the authorize and logoff URLs
 * for a WebView, watches redirects for the callback page, and exchanges the returned code for
 * special and relation ids through AliCommodityApi. The flow ends by dispatching an event for the
 * hosting activity to ActivityCallbackRegistry, with both ids on success and without them
 * otherwise. It then finishes the view, except when finishAuth is called with false.
 */
package com.melrivik.suixingou.business.manager.alibc.presenter;

import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.manager.alibc.AliWebAuthSimpleActivity;
import com.melrivik.suixingou.business.manager.alibc.net.AliCommodityApi;
import com.melrivik.suixingou.common.lifecycle.ActivityCallbackRegistry;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.WebViewUtils;
import com.melrivik.suixingou.serverbean.ServerTB;

import java.util.LinkedHashMap;

import okhttp3.Response;

public class AliWebAuthPresenter extends LoadHintBeamFragment<AliWebAuthSimpleActivity> {
    // 授权回调页面
    private static final String AUTH_REDIRECT_URL = "https://h5.shop.example/b.html";

    public void bindWebView(WebView webView) {
        WebViewUtils.initWebView(webView);
    }

    /**
     * Builds an authorization-code request: response_type=code asks the service to return to
     * AUTH_REDIRECT_URL with a code query parameter, which onRedirect picks up.
     */
    public String getAuthUrl() {
        String url = "https://oauth.taobao.com/authorize?" +
                "response_type=code" +
                "&" +
                "client_id=" + "YOUR_TAOBAO_APP_KEY" +
                "&" +
                "redirect_uri=" + AUTH_REDIRECT_URL +
                "&" +
                "state=1212&view=wap";
        return url;
    }

    /**
     * 获取注销链接
     */
    public String getLogoffUrl() {
        String url = "https://oauth.taobao.com/logoff?" +
                "client_id=" + "YOUR_TAOBAO_APP_KEY" +
                "&" +
                "view=wap";
        return url;
    }

    /**
     * 重定向
     */
    public void onRedirect(String url) {
        // A substring match, so the callback page is recognized with any query string; other URLs
        // are ignored and leave the page open. Example: AUTH_REDIRECT_URL followed by ?code=X
        // yields code X and starts fetchTokenByCode.
        if (StringUtils.contains(url, AUTH_REDIRECT_URL)) {
            LinkedHashMap<String, String> queryParams = CommodityUtils.parseUrlParams(url);
            // A callback page without a code ends the flow without ids.
            if (ObjectUtils.isEmpty(queryParams) || !queryParams.containsKey("code")) {
                finishAuth(true);
                return;
            }
            fetchTokenByCode(queryParams.get("code"));
        }
    }

    public void fetchTokenByCode(String code) {
        // hashCode() serves as the request tag, tying the request to this presenter instance.
        AliCommodityApi.getInstance().fetchRelation(hashCode(), code, new SimpleResultListener<ServerTB, Type>() {
            @Override
            public void onResult(Type type, ServerTB originData, @Nullable Response response) {
                String specialId = type.getParentId();
                String relationId = type.getId();
                AppLog.e("specialId>>" + specialId + "\n" + "relationId>>" + relationId);
                // 保存关系id
                saveRelation(specialId, relationId);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                finishAuth(true);
            }
        });
    }

    private void saveRelation(String specialId, String relationId) {
        // The event carries both ids to whatever is registered for this activity, and is sent
        // before the view finishes.
        ActivityCallbackRegistry.getInstance().dispatchActivityEvent(getActivity(), specialId, relationId);
        getView().finishSafely(true);
    }

    public void finishAuth(boolean callback) {
        // Dispatches without ids, signalling that the flow ended without a relation; callback
        // false leaves the view open for the caller to handle.
        ActivityCallbackRegistry.getInstance().dispatchActivity(getActivity());
        if (callback) getView().finishSafely(true);
    }
}
