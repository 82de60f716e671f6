/*
 * The tests queue answers on a MockWebServer and record each callback of JsonCallbackCore as a
 * string in events, so the exact order and number of calls can be compared. post() builds every
 * request against the same URL and changes only the cache key. This shows that cached answers are
 * found by that key. await() drives the Robolectric main looper, where the callbacks run, until
 * the expected number of events has arrived. The download test uses its own DownloadListener. It
 * records start, finish and error in the same list, and it gathers progress fractions separately.
 */
package com.gx.easttv.core_framework.net.okhttputils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.gx.easttv.core_framework.common.net.callback.JsonCallbackCore;
import com.gx.easttv.core_framework.net.okhttpserver.DownloadManager;
import com.gx.easttv.core_framework.net.okhttpserver.download.DownloadListener;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.model.Progress;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.melrivik.core.sdk.GsonJsonHelper;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * The rules of the HTTP library the API classes rest on: the cache modes they choose, tag
 * cancelling, and the update download with progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OkHttpUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started in setUp and shut down in tearDown; its queued answers are served in order, one for
     * each request.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Shared by the JSON callback and the download listener; tests clear it between phases so that
     * each assertion sees only the latest request.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void failedRequestFallsBackToTheCachedAnswer() throws Exception {
        // Three answers for three requests: the first succeeds and fills the "columns" cache
        // entry, and the next two fail with 500.
        server.enqueue(new MockResponse().setBody("{\"stat\":0,\"msg\":\"cached\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(500));

        post("columns").cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(callback());
        // A plain network success gives two events, onSuccess and then onResult.
        await(2);
        assertEquals("[onSuccess cached, onResult cached]", events.toString());

        events.clear();
        post("columns").cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(callback());
        await(3);
        // The 500 is not reported: the cached entry is delivered through three cache callbacks
        // instead.
        assertEquals("[onCacheSuccess cached, onSuccess(cache) cached, onError(cache) cached]", events.toString());

        events.clear();
        post("other").cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(callback());
        await(2);
        // Same URL but a key with no cache entry, so the 500 comes through as onError and
        // onFailure, with the status code as the code.
        assertEquals("[onError 500, onFailure 500]", events.toString());
    }

    @Test
    public void cachedAnswerIsUsedWithoutRequest() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"stat\":0,\"msg\":\"labels\"}"));
        // The first call has no cache entry for "labels", so it goes to the network and stores the
        // answer.
        post("labels").cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).execute(callback());
        await(2);

        events.clear();
        post("labels").cacheMode(CacheMode.IF_NONE_CACHE_REQUEST).execute(callback());
        await(3);
        assertEquals("[onCacheSuccess labels, onSuccess(cache) labels, onError(cache) labels]", events.toString());
        // The second call was served from the cache alone, so the server saw a single request.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void cancelledRequestCallsNothingBack() throws Exception {
        // The 300 ms header delay keeps the call in flight long enough for the cancel to hit it.
        server.enqueue(new MockResponse().setBody("{\"stat\":0}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        post("any").tag("page").execute(callback());
        // Blocks until the request has reached the server, so cancelTag runs after the call was
        // sent.
        server.takeRequest();
        OkHttpUtils.getInstance().cancelTag("page");
        // Waiting past the 300 ms delay and then draining the looper gives any late callback the
        // chance to show up.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", events.toString());
    }

    @Test
    public void downloadWritesTheFileAndReportsProgress() throws Exception {
        // 200 KiB, that is 204800 bytes, so the file size and totalSize can be checked exactly.
        byte[] apk = new byte[200 * 1024];
        Arrays.fill(apk, (byte) 7);
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        String url = server.url("/app.apk").toString();
        // Final holders, because the anonymous listener can only capture effectively final locals.
        final List<Float> fractions = new ArrayList<>();
        final File[] result = new File[1];

        // The download is keyed by its URL, saved into the app cache directory as app.apk, and
        // then the listener tagged "app.apk" is registered before start.
        DownloadManager.request(url, OkHttpUtils.get(url))
                .fileName("app.apk")
                .folder(app.getCacheDir().getPath() + File.separator)
                .save()
                .register(new DownloadListener("app.apk") {
                    @Override
                    public void onStart(Progress progress) {
                        events.add("start");
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        fractions.add(progress.fraction);
                        // Every progress report must already know the full length of 204800 bytes.
                        assertEquals(apk.length, progress.totalSize);
                    }

                    @Override
                    public void onError(Progress progress) {
                        events.add("error " + progress.exception);
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        events.add("finish");
                        result[0] = file;
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                }).start();
        // Two events are expected here, start and finish; an error event would make the list check
        // fail.
        await(2);

        assertEquals("[start, finish]", events.toString());
        assertEquals(apk.length, result[0].length());
        // The last progress report must be exactly 1.0, which means complete.
        assertEquals(1f, fractions.get(fractions.size() - 1), 0f);
    }

    /**
     * Every request goes to the same URL with the same parameter, so only the cache key tells
     * cache entries apart.
     */
    private PostRequest post(String cacheKey) {
        return OkHttpUtils.<ServerStateAndMsg>post(server.url("/MaltDiaryType/labletype").toString())
                .params("member_level", "1")
                .cacheKey(cacheKey);
    }

    /**
     * Each override adds its name and the parsed msg, or the error code, so the event list shows
     * which path the library took.
     */
    private JsonCallbackCore<ServerStateAndMsg> callback() {
        return new JsonCallbackCore<ServerStateAndMsg>(app) {
            @Override
            public ServerStateAndMsg parseJsonByType(String body, Type type) {
                return new GsonJsonHelper().fromJson(body, type);
            }

            @Override
            public void onSuccess(ServerStateAndMsg data, Call call, Response response) {
                events.add("onSuccess " + data.msg);
            }

            @Override
            public void onResult(ServerStateAndMsg data, Call call, Response response) {
                events.add("onResult " + data.msg);
            }

            @Override
            public void onCacheSuccess(ServerStateAndMsg data, Call call) {
                events.add("onCacheSuccess " + data.msg);
            }

            @Override
            public void onSuccess(ServerStateAndMsg data, Call call) {
                events.add("onSuccess(cache) " + data.msg);
            }

            @Override
            public void onError(ServerStateAndMsg data, Call call) {
                events.add("onError(cache) " + data.msg);
            }

            // The network error path receives the code as a string; for a 500 answer the event
            // reads "onError 500".
            @Override
            public void onError(String code, String msg, Call call, Response response, Exception e) {
                events.add("onError " + code);
            }

            @Override
            public void onFailure(String code, String msg, Call call, Response response, Exception e) {
                events.add("onFailure " + code);
            }
        };
    }

    /**
     * Runs the main looper until the given number of events arrived, then a little longer so that
     * a surplus one shows.
     */
    private void await(int count) throws InterruptedException {
        // A 5 s cap keeps a missing callback from hanging the test; the list check then fails
        // instead.
        long end = System.currentTimeMillis() + 5000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // After the count is reached, one more short wait and a looper drain let a surplus event
        // arrive before the caller checks the list.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
