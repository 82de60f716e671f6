/*
 * Each test queues one answer on a local MockWebServer and calls sync(), which configures the
 * TimeSyncManager singleton, starts the request and drives the main looper until a callback lands
 * in results. The test then checks what reached the server and what the manager kept. setUp fixes
 * the device id and the SdkConfig values that the form parameters and the signature are built
 * from, so it has to run before sync(). The success case decodes the recorded form body and
 * recomputes the signature with SignUtils. The error case checks that an HTTP 503 reaches
 * onFailure with its body.
 */
package com.gx.easttv.core_framework.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.gx.dfttsdk.components.config.SdkConfigStore;
import com.gx.easttv.core_framework.utils.DefaultPrefs;
import com.gx.easttv.core_framework.utils.SignUtils;
import com.melrivik.core.cache.SdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server-time sync the SDK start runs (SdkInitializer.requestServerTime), against a local
 * server: a signed POST with the common parameters, the answer stored, and the request gate of
 * JsonCallbackCtx (isRequesting) open again however the sync ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeSyncManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fresh server per test instance; it is started in setUp and shut down in tearDown, so no
     * queued answer leaks into another test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Callback outcomes in arrival order; sync() stops waiting as soon as this list is non-empty.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        // This id is expected back in the "ime" form field and is the first input to the signature
        // checked below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The app key set here is the signing key passed to SignUtils.sign in the success test.
        SdkConfig.getInstance().setContext(app).setAppId("appid").setAppKey("appkey").setAppQid("qid01")
                .setSoftType("shop").setSoftName("shopAndroid").setAdsQid("ads01");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void syncPostsSignedCommonParamsAndStoresServerTime() throws Exception {
        // The stored "ts" is checked in DefaultPrefs, and the position's cityname is checked
        // through DfttDefaultParameter.getPosition.
        server.enqueue(new MockResponse().setBody(
                "{\"ts\":\"1700000000\",\"number\":8,\"position\":{\"cityname\":\"杭州\",\"pro_id\":33,\"provname\":\"浙江\"}}"));

        sync();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // The POST body is form-encoded, so putting a URL prefix in front of it lets HttpUrl split
        // and decode the name=value pairs.
        HttpUrl form = HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
        assertEquals("a1b2c3d4", form.queryParameter("ime"));
        // The expected qid is read back from SdkConfigStore rather than from the value set in
        // setUp, and both "appqid" and "qid" must carry it.
        String appQid = SdkConfigStore.getInstance().getAppQid();
        assertEquals(appQid, form.queryParameter("appqid"));
        assertEquals(appQid, form.queryParameter("qid"));
        assertEquals("shopAndroid", form.queryParameter("softname"));
        String ts = form.queryParameter("ts");
        // The signature is rebuilt from the id, the qid, the app key and the first eight
        // characters of the "ts" that was sent, and it must equal the "code" field.
        assertEquals(SignUtils.sign("a1b2c3d4", appQid, "appkey", ts.substring(0, 8)), form.queryParameter("code"));

        assertEquals("[success]", results.toString());
        // The server's ts string is stored as-is under this preference key.
        assertEquals("1700000000", DefaultPrefs.getString(app, "com_gx_dfttsdk_components_config_core_new_request_url_time"));
        assertEquals("杭州", DfttDefaultParameter.getInstance().getPosition());
        assertFalse(TimeSyncManager.getInstance().isRequesting());
    }

    @Test
    public void httpErrorFailsWithTheErrorBody() throws Exception {
        // A 503 with a body: the failure message passed to onFailure must begin with that body.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("busy"));

        sync();

        // Exactly one callback: a failed sync must not also report success.
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("failure busy"));
        assertFalse(TimeSyncManager.getInstance().isRequesting());
    }

    /**
     * TimeSyncManager is a singleton whose settings outlive a test, so every setter is applied
     * again on each call.
     */
    private void sync() throws InterruptedException {
        TimeSyncManager.getInstance()
                .setServerTimeUrl(server.url("/serverts/getserverts").toString())
                .setUploadEnabled(true)
                .setServerTimeEnabled(true)
                .init(app)
                .requestParameters(new TimeSyncManager.TimeSyncCallback() {
                    @Override
                    public void onSuccess() {
                        results.add("success");
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        results.add("failure " + errMsg);
                    }
                });
        // The gate is already closed when requestParameters returns, before any answer arrives.
        assertTrue(TimeSyncManager.getInstance().isRequesting());
        // The wait is capped at 10 s; on timeout results stays empty and the caller's assertions
        // fail.
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            // Callbacks are delivered on the main looper, which Robolectric runs only when it is
            // idled, so each pass drains it and then sleeps 10 ms to let the network thread
            // progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
