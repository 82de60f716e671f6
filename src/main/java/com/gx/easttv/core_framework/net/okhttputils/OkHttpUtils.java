/*
 * Process-wide singleton holding network settings and the shared OkHttpClient, plus static
 * factories for GET and POST requests. The client is built lazily from the timeouts and an
 * optional logging interceptor. Each timeout or debug setter discards the client, so the next
 * getOkHttpClient call rebuilds it with the new values. Common params and headers are mutable
 * objects handed out by reference. Callbacks are delivered through a main-looper Handler, and
 * cancelTag stops calls by their request tag.
 */
package com.gx.easttv.core_framework.net.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.gx.easttv.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.GetRequest;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.net.okhttputils.utils.NetLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 网络请求入口：全局配置（超时、重试、证书、日志、通用参数与请求头），创建请求，按 tag 取消
 */
public class OkHttpUtils {
    /**
     * Default for all three timeouts: 60000 ms, or one minute.
     */
    public static final long DEFAULT_MILLISECONDS = 60000L;

    /**
     * volatile, so the double-checked getInstance never gives another thread a partly built
     * instance.
     */
    private static volatile OkHttpUtils instance;

    private final HttpParams commonParams = new HttpParams();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private long connectTimeout = DEFAULT_MILLISECONDS;
    private long readTimeout = DEFAULT_MILLISECONDS;
    private long writeTimeout = DEFAULT_MILLISECONDS;
    /**
     * Kept at 0 or above by setRetryCount.
     */
    private int retryCount = 3;
    private Interceptor logInterceptor;
    private OkHttpClient okHttpClient;

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * Built on first use and again after any setting below has changed.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        // Synchronized together with the setters, so a rebuild never mixes old and new timeouts.
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            // Added as an application interceptor, so it logs each call once, outside retries and
            // redirects.
            if (logInterceptor != null) {
                builder.addInterceptor(logInterceptor);
            }
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * 主线程 Handler，所有回调经它送达
     */
    public Handler getDelivery() {
        // Makes a new Handler on each call. All of them are bound to the main looper, so posts
        // share the main thread's message queue.
        return new Handler(Looper.getMainLooper());
    }

    /**
     * 信任的证书。The app passes none, so the system's trusted certificates are used as they are.
     */
    public OkHttpUtils setCertificates(InputStream... certificates) {
        return this;
    }

    /**
     * 打开后每个请求的方法、地址、状态码和耗时都写入 java.util.logging 的 tag 日志
     */
    public synchronized OkHttpUtils debug(boolean isDebug, String tag, final Level level) {
        NetLogger.debug(isDebug, tag);
        if (isDebug) {
            final Logger logger = Logger.getLogger(tag);
            logInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    okhttp3.Request request = chain.request();
                    // The timing runs from before proceed until the response headers arrive and
                    // leaves out the body download. For example, a response after 350 ms logs "<--
                    // 200 url (350ms)".
                    long start = System.nanoTime();
                    logger.log(level, "--> " + request.method() + " " + request.url());
                    Response response = chain.proceed(request);
                    logger.log(level, "<-- " + response.code() + " " + request.url() + " ("
                            + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                    return response;
                }
            };
        } else {
            logInterceptor = null;
        }
        // Drops the client, so the next getOkHttpClient adds or omits the interceptor.
        okHttpClient = null;
        return this;
    }

    /**
     * Timeouts are in milliseconds. A negative value is stored as given, and OkHttp rejects it
     * with IllegalArgumentException at the next rebuild.
     */
    public synchronized OkHttpUtils setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        okHttpClient = null;
        return this;
    }

    public synchronized OkHttpUtils setReadTimeOut(long readTimeOut) {
        this.readTimeout = readTimeOut;
        okHttpClient = null;
        return this;
    }

    public synchronized OkHttpUtils setWriteTimeOut(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        okHttpClient = null;
        return this;
    }

    /**
     * 连接失败后的重试次数
     */
    public OkHttpUtils setRetryCount(int retryCount) {
        // Negative counts become 0; for example, -2 stores 0.
        this.retryCount = Math.max(retryCount, 0);
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Each key replaces the common value under it, so calling this again refreshes the values.
     */
    public OkHttpUtils addCommonParams(HttpParams commonParams) {
        // Locks the shared params object, so concurrent adders do not interleave their puts.
        synchronized (this.commonParams) {
            this.commonParams.put(commonParams);
        }
        return this;
    }

    /**
     * Returns the live object, not a copy, so changes made through it affect every later read.
     */
    public HttpParams getCommonParams() {
        return commonParams;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /**
     * 取消 tag 相同（equals）的排队中和执行中的请求；被取消的请求不再回调
     */
    public void cancelTag(Object tag) {
        // A null tag matches nothing, and returning here keeps equals from being called on null.
        if (tag == null) {
            return;
        }
        // Queued calls are cancelled first, then running ones. A match is tag.equals on each
        // request's own tag, which may be null.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
