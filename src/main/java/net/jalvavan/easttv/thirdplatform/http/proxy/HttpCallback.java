/*
 * Module-side callback that HttpRequestProxy feeds from host callbacks.
 */
package net.jalvavan.easttv.thirdplatform.http.proxy;

/**
 * 【第三方平台】模块内部的请求回调 <br/>
 */
public interface HttpCallback {

    void onSuccess(String result);

    void onError(int errorCode, String msg);
}
