/*
 * Sends the password, code and third-party login requests through AccountApi to a MockWebServer
 * that answers every request with an empty body, and records which listener callback each call
 * ends in. The calls run one at a time, each waiting for its callback, so the recorded order
 * matches the call order. The final check expects three failures.
 */
package com.melrivik.suixingou.business.account.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The three logins against a server whose answer parses to no bean: each ends in the caller's
 * failure callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets an empty body, so no answer can parse to a bean.
                return new MockResponse().setBody("");
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.parse(System.getProperty("suixingou.api.base")).port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginAnswerWithoutBeanReachesFailure() throws Exception {
        AccountApi.getInstance().loginByPassword(hashCode(), "13800000000", "secret1", listener());
        waitForResults(1);
        AccountApi.getInstance().loginByCode(hashCode(), "13800000000", "123456", listener());
        waitForResults(2);
        AccountApi.getInstance().loginThirdParty(hashCode(), 2, "1", new User(), listener());
        waitForResults(3);

        // Either a "result" entry or a missing callback makes this string differ.
        assertEquals("[failure, failure, failure]", results.toString());
    }

    private SimpleResultListener<ServerUserBean, User> listener() {
        return new SimpleResultListener<ServerUserBean, User>() {
            @Override
            public void onResult(User user, ServerUserBean bean, Response response) {
                results.add("result");
            }

            @Override
            public void onFailure(String code, String msg, Response response, Exception e) {
                results.add("failure");
            }
        };
    }

    private void waitForResults(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Stops at the count or after ten seconds without failing itself. A timeout shows up in
        // the final assertEquals instead, for example as "[failure, failure]" when the third
        // callback never arrives.
        while (results.size() < count && System.currentTimeMillis() < end) {
            // Runs the tasks already posted to the main looper without moving its clock; callbacks
            // posted there run only when it is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
