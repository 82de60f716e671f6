package com.gx.easttv.core_framework.net.okhttputils.help;

import android.content.Context;

import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.base.Request;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调基类，所有回调都在主线程执行。
 * Every hook is a concrete, empty method, and the library calls each name: subclasses override
 * whichever of the equal names they use (raw text: onRawResponse, onResponseText, onResponseJson;
 * network success: onSuccess(T, Call, Response), onResult; cached answer: onCacheSuccess,
 * onSuccess(T, Call), onError(T, Call); failure: onError and onFailure with the error texts).
 */
public abstract class ResponseCommonCallback<T> {
    /** onBefore 时加入 ttaccid、ts、code */
    protected boolean appendUserId = true;
    protected boolean appendTimestamp = true;
    protected boolean appendCode = true;

    private final Context context;
    private boolean autoParse = true;

    public ResponseCommonCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 请求发出前调用（调用线程），此时通用参数已加入
     */
    public void onBefore(Request<? extends Request> request) {
        prepareRequest(request, request.getParams());
    }

    protected void prepareRequest(Request<? extends Request> request, HttpParams httpParams) {
    }

    /**
     * False stops the request; notifyError is called in its place.
     */
    public boolean canRequest() {
        return true;
    }

    public void notifyError() {
    }

    public Class<T> getResponseClass() {
        return null;
    }

    public Type getResponseType() {
        return null;
    }

    protected void onRawResponse(Response response, String body) {
    }

    public void onResponseText(Response response, String body) {
    }

    public void onResponseJson(Response response, String body) {
    }

    public T parseResponse(String body, Class<T> clazz) {
        return parseJsonByClass(body, clazz);
    }

    public T parseResponseType(String body, Type type) {
        return parseJsonByType(body, type);
    }

    public T parseJsonByClass(String body, Class<T> clazz) {
        return null;
    }

    public T parseJsonByType(String body, Type type) {
        return null;
    }

    public void onSuccess(T data, Call call, Response response) {
    }

    public void onResult(T data, Call call, Response response) {
    }

    public void onCacheSuccess(T data, Call call) {
    }

    public void onSuccess(T data, Call call) {
    }

    public void onError(T data, Call call) {
    }

    public void onError(String code, String msg, Call call, Response response, Exception e) {
    }

    public void onFailure(String code, String msg, Call call, Response response, Exception e) {
    }

    //========================= 由请求调用 =========================//

    public void dispatchRawResponse(Response response, String body) {
        onRawResponse(response, body);
        onResponseText(response, body);
        onResponseJson(response, body);
    }

    /**
     * Null when auto-parse is off. Parses by the response class when there is one, else by the
     * response type.
     */
    public T convertResponse(String body) {
        if (!autoParse) {
            return null;
        }
        Class<T> clazz = getResponseClass();
        return clazz != null ? parseResponse(body, clazz) : parseResponseType(body, getResponseType());
    }

    public void dispatchSuccess(T data, Call call, Response response) {
        onSuccess(data, call, response);
        onResult(data, call, response);
    }

    public void dispatchCache(T data, Call call) {
        onCacheSuccess(data, call);
        onSuccess(data, call);
        onError(data, call);
    }

    public void dispatchFailure(String code, String msg, Call call, Response response, Exception e) {
        onError(code, msg, call, response, e);
        onFailure(code, msg, call, response, e);
    }

    //========================= 开关 =========================//

    /**
     * 是否把响应文本解析成 T
     */
    public ResponseCommonCallback<T> setAutoParse(boolean autoParse) {
        this.autoParse = autoParse;
        return this;
    }

    public ResponseCommonCallback<T> setParseJson(boolean parseJson) {
        return setAutoParse(parseJson);
    }

    /*
     * The switches below are accepted so that callers can chain them, and change nothing here:
     * this library shows no loading indicator or toast (the callers' views do), and every request
     * may use the response cache its cache mode asks for.
     */

    public ResponseCommonCallback<T> setEnabled(boolean enabled) {
        return this;
    }

    public ResponseCommonCallback<T> enable(boolean enabled) {
        return this;
    }

    public ResponseCommonCallback<T> setFlag(boolean flag) {
        return this;
    }

    public ResponseCommonCallback<T> setCheckContext(boolean checkContext) {
        return this;
    }

    public ResponseCommonCallback<T> setCacheEnabled(boolean cacheEnabled) {
        return this;
    }

    public ResponseCommonCallback<T> setShowLoading(boolean showLoading) {
        return this;
    }

    public ResponseCommonCallback<T> setShowDialog(boolean showDialog) {
        return this;
    }

    public ResponseCommonCallback<T> setShowErrorToast(boolean showErrorToast) {
        return this;
    }
}
