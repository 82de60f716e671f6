/*
 * Adapts the module's HttpCallback to the host's HttpRequester. get and download pass their
 * arguments through unchanged and wrap the callback. Host success maps to onSuccess, and host
 * onFailure maps to onError with the same code and message. For download, the success value is the
 * file path the host reports. No thread switching is added, so callbacks arrive on whatever thread
 * the host uses.
 */
package net.jalvavan.easttv.thirdplatform.http.proxy;

import java.io.File;
import java.util.TreeMap;

import net.jalvavan.easttv.thirdplatform.http.api.FileCallback;
import net.jalvavan.easttv.thirdplatform.http.api.HttpRequester;
import net.jalvavan.easttv.thirdplatform.http.api.StringCallback;

/**
 * 【第三方平台】把模块的请求转给宿主的 {@link HttpRequester} <br/>
 */
public class HttpRequestProxy {
    /**
     * Fixed for the life of the proxy; HttpManager builds a new proxy whenever a requester is set.
     */
    private final HttpRequester requester;

    public HttpRequestProxy(HttpRequester requester) {
        this.requester = requester;
    }

    public void get(String url, TreeMap<String, String> params, final HttpCallback callback) {
        requester.get(url, params, new StringCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onError(errorCode, msg);
            }
        });
    }

    public void download(String url, File resultFile, final HttpCallback callback) {
        requester.download(url, resultFile, new FileCallback() {
            @Override
            public void onSuccess(String filePath) {
                callback.onSuccess(filePath);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onError(errorCode, msg);
            }
        });
    }
}
