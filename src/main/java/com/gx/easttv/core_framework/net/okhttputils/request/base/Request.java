/*
 * Builds an HTTP call from chained settings and runs it asynchronously on the shared OkHttpUtils
 * client, reporting the outcome through a ResponseCommonCallback. Subclasses supply
 * generateRequest, and getCall wraps that request in a call on the shared client or on a copy with
 * this request's own timeouts. execute first merges the global common params and headers, and may
 * answer from CacheManager before using the network. send enqueues the call, retries IO failures
 * up to retryCount times, and posts its callbacks through the OkHttpUtils delivery object. The
 * cache key (cacheKey, or url when that is null), cacheTime and cacheMode are shared by the reads
 * in execute and fail and by the write after a successful parse.
 */
package com.gx.easttv.core_framework.net.okhttputils.request.base;

import android.content.Context;

import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheManager;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.help.ResponseCommonCallback;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求基类：链式设置参数、请求头、tag、缓存与超时，execute 发出请求并在主线程回调
 *
 * @param <R> 具体请求类型，链式方法返回它
 */
@SuppressWarnings("unchecked")
public abstract class Request<R extends Request> {
    /**
     * Also serves as the cache key when cacheKey is null.
     */
    protected String url;
    /**
     * Attached to the generated okhttp request by addHeaders, and may be null.
     */
    protected Object tag;
    /**
     * Final and only merged into: params(HttpParams) adds entries here, and addCommonParams adds
     * global ones.
     */
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected String cacheKey;
    /**
     * Passed to CacheManager.get as the allowed age; -1 is the value when cacheTime is never
     * called.
     */
    protected long cacheTime = -1;
    /**
     * Null means no cache read and no cache write; IF_NONE_CACHE_REQUEST reads before sending,
     * REQUEST_FAILED_READ_CACHE reads after a failure, and any non-null mode stores a successfully
     * parsed body.
     */
    protected CacheMode cacheMode;
    /**
     * The three timeouts are in milliseconds; getCall overrides the shared client only for values
     * above 0.
     */
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeout;
    /**
     * Number of extra sends after an IOException, so 2 allows up to 3 attempts in all.
     */
    protected int retryCount;
    /**
     * When false, global common params are skipped, but common headers are still added.
     */
    private boolean appendCommonParams = true;
    /**
     * Keys of global common params that addCommonParams must not copy into this request.
     */
    private final List<String> removedCommonParamKeyList = new ArrayList<>();

    /**
     * The global retry count is copied now, so a later change to the OkHttpUtils value does not
     * reach this request.
     */
    public Request(String url) {
        this.url = url;
        this.retryCount = OkHttpUtils.getInstance().getRetryCount();
    }

    /**
     * Each setter returns this cast to R, so a chain keeps the subclass type.
     */
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds the given entries into this request's own params object instead of replacing it.
     */
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /**
     * isReplace is passed on to HttpParams.put, which decides what happens to an existing key.
     */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /**
     * 缓存有效时间（毫秒），不设时缓存不过期
     */
    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    public R writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    public R connTimeOut(long connTimeOut) {
        this.connectTimeout = connTimeOut;
        return (R) this;
    }

    /**
     * Overrides the global default copied in the constructor; 0 turns retries off.
     */
    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public boolean isAppendCommonParams() {
        return appendCommonParams;
    }

    /**
     * The live list is returned, so keys added to it before execute keep those global params off
     * this request.
     */
    public List<String> getRemovedCommonParamKeyList() {
        return removedCommonParamKeyList;
    }

    /**
     * 由 url、参数、请求头和 tag 生成 okhttp 的请求
     */
    public abstract okhttp3.Request generateRequest();

    /**
     * A call on the shared client, or on a copy of it when this request has its own timeouts.
     */
    public Call getCall() {
        // Example: readTimeOut 5000 with the other two at 0 builds a copy with only a 5-second
        // read timeout; with all three at 0 the shared client itself is used.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connectTimeout > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) {
                builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connectTimeout > 0) {
                builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            }
            client = builder.build();
        }
        // generateRequest runs here, so execute must merge common params and headers before this
        // point.
        return client.newCall(generateRequest());
    }

    /**
     * Entries with a null key or value are skipped, and header replaces any earlier value under
     * the same name instead of adding a second one.
     */
    protected void addHeaders(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        builder.tag(tag);
    }

    /**
     * Adds the common params and headers, lets the callback finish the request (onBefore), then
     * sends it. Every callback runs on the main thread: after a 2xx answer the raw-text hooks,
     * the parse and the success hooks; after a failure the error hooks, or the cache hooks when
     * the cache mode allows and a cached answer exists. A cancelled request calls nothing back.
     */
    public <T> void execute(final ResponseCommonCallback<T> callback) {
        // Runs before onBefore, so the callback sees the merged params and headers and can still
        // change them.
        addCommonParams();
        callback.onBefore(this);
        // notifyError is called directly on the calling thread, not through the delivery object.
        if (!callback.canRequest()) {
            callback.notifyError();
            return;
        }
        final Context context = callback.getContext();
        // Example: with no cacheKey set, the body is stored and read under the url string itself.
        final String key = cacheKey != null ? cacheKey : url;
        // A cached body within cacheTime answers without any network use; if that text fails to
        // parse, the posted runnable falls back to a real send.
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) {
            final String cached = CacheManager.get(context, key, cacheTime);
            if (cached != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!deliverCache(callback, null, cached)) {
                            send(callback, context, key);
                        }
                    }
                });
                return;
            }
        }
        send(callback, context, key);
    }

    /**
     * If building the call throws, the failure is still posted and goes through fail, so the cache
     * fallback applies there too.
     */
    private <T> void send(final ResponseCommonCallback<T> callback, final Context context, final String key) {
        final Call call;
        try {
            call = getCall();
        } catch (final Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    fail(callback, null, null, e.getClass().getSimpleName(), e.getMessage(), e, context, key);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            // One Callback instance is re-enqueued on each clone, so this count covers all retries
            // of a single send.
            private int retried = 0;

            @Override
            public void onFailure(final Call failedCall, final IOException e) {
                // A cancelled call ends quietly, with no retry and no failure callback.
                if (failedCall.isCanceled()) {
                    return;
                }
                if (retried < retryCount) {
                    retried++;
                    // An okhttp Call runs only once, so a clone is enqueued with this same
                    // callback object.
                    failedCall.clone().enqueue(this);
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        fail(callback, failedCall, null, e.getClass().getSimpleName(), e.getMessage(), e, context, key);
                    }
                });
            }

            @Override
            public void onResponse(final Call doneCall, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    // A body read error is treated like a network failure, so it can also be
                    // retried.
                    onFailure(doneCall, e);
                    return;
                }
                // The body is read here, off the main thread; the callbacks get a copy that can be
                // read once more.
                final Response copy = response.newBuilder()
                        .body(ResponseBody.create(response.body().contentType(), body)).build();
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the delivery side, since the call may be cancelled
                        // after the body was read.
                        if (doneCall.isCanceled()) {
                            return;
                        }
                        // Example: a 404 answer reaches fail with code "404", the status message
                        // and a null exception.
                        if (!copy.isSuccessful()) {
                            fail(callback, doneCall, copy, String.valueOf(copy.code()), copy.message(), null, context, key);
                            return;
                        }
                        // Runs before parsing, so the raw hook sees the body even when
                        // convertResponse later throws.
                        callback.dispatchRawResponse(copy, body);
                        T data;
                        try {
                            data = callback.convertResponse(body);
                        } catch (Exception e) {
                            fail(callback, doneCall, copy, e.getClass().getSimpleName(), e.getMessage(), e, context, key);
                            return;
                        }
                        // Only bodies that parsed are written, under the same key the reads use.
                        if (cacheMode != null) {
                            CacheManager.put(context, key, body);
                        }
                        callback.dispatchSuccess(data, doneCall, copy);
                    }
                });
            }
        });
    }

    /**
     * Values already set on this request win: a global key present in params or headers is not
     * copied. Global params are copied as new lists while holding the lock on the shared
     * HttpParams; headers are read without that lock.
     */
    private void addCommonParams() {
        if (appendCommonParams) {
            HttpParams commonParams = OkHttpUtils.getInstance().getCommonParams();
            synchronized (commonParams) {
                for (Map.Entry<String, List<String>> entry : commonParams.urlParamsMap.entrySet()) {
                    if (!removedCommonParamKeyList.contains(entry.getKey()) && !params.urlParamsMap.containsKey(entry.getKey())) {
                        params.urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                    }
                }
            }
        }
        for (Map.Entry<String, String> entry : OkHttpUtils.getInstance().getCommonHeaders().headersMap.entrySet()) {
            if (!headers.headersMap.containsKey(entry.getKey())) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * In REQUEST_FAILED_READ_CACHE mode, a cached body that parses replaces the failure report;
     * otherwise dispatchFailure gets the code, message, call, response and exception as passed.
     */
    private <T> void fail(ResponseCommonCallback<T> callback, Call call, Response response, String code, String msg, Exception e, Context context, String key) {
        if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) {
            String cached = CacheManager.get(context, key, cacheTime);
            if (cached != null && deliverCache(callback, call, cached)) {
                return;
            }
        }
        callback.dispatchFailure(code, msg, call, response, e);
    }

    /**
     * False when the cached text does not parse; the caller then reports the failure.
     */
    private <T> boolean deliverCache(ResponseCommonCallback<T> callback, Call call, String cached) {
        // Uses the same parser as network bodies, so a cached entry that no longer parses is
        // treated as absent.
        T data;
        try {
            data = callback.convertResponse(cached);
        } catch (Exception e) {
            return false;
        }
        callback.dispatchCache(data, call);
        return true;
    }

    /**
     * Deferred callbacks all go through the one delivery object held by OkHttpUtils.
     */
    private static void post(Runnable runnable) {
        OkHttpUtils.getInstance().getDelivery().post(runnable);
    }
}
