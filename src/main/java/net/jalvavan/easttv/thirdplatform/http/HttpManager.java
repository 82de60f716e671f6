/*
 * Single process-wide holder of the host's network implementation. setHttpRequester wraps the
 * requester in a new HttpRequestProxy, and a null requester clears it so that getHttpRequestProxy
 * returns null.
 */
package net.jalvavan.easttv.thirdplatform.http;

import net.jalvavan.easttv.thirdplatform.http.api.HttpRequester;
import net.jalvavan.easttv.thirdplatform.http.proxy.HttpRequestProxy;

/**
 * 【第三方平台】网络请求管理: 持有宿主传入的请求实现 <br/>
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();

    private HttpRequestProxy httpRequestProxy;

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void setHttpRequester(HttpRequester requester) {
        httpRequestProxy = requester == null ? null : new HttpRequestProxy(requester);
    }

    /**
     * Null until a requester is set.
     */
    public HttpRequestProxy getHttpRequestProxy() {
        return httpRequestProxy;
    }
}
