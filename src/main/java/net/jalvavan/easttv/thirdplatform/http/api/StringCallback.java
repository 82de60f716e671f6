/*
 * Text request callback: the body, or a code and message.
 */
package net.jalvavan.easttv.thirdplatform.http.api;

/**
 * 【第三方平台】文本请求回调 <br/>
 */
public interface StringCallback {

    void onSuccess(String result);

    void onFailure(int errorCode, String msg);
}
