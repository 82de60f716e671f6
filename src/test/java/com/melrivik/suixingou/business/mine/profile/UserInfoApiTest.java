package com.melrivik.suixingou.business.mine.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.suixingou.business.account.ui.LoginPromActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.serverbean.ServerFansCount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
 * An API call of the app (the fans count of the Mine page) against a local server at the address
 * ApiUrls takes from suixingou.api.base: the form it posts, and how the stat of the answer reaches
 * the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoApiTest {
    private static final String FANS_COUNT_PATH = "/ucenter_my/myuser/getuserinviteecnt";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * Lines appended by the listener, "result …" or "failure …", in arrival order; fansCount stops
     * waiting at the first one.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Set by each test before fansCount and read by the dispatcher when the request arrives.
     */
    private String fansCountAnswer;

    @Before
    public void setUp() throws Exception {
        // The app's own start may report to the log service meanwhile; only the fans count path
        // gets the answer under test.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean fansCount = request.getPath().equals(FANS_COUNT_PATH);
                return new MockResponse().setBody(fansCount ? fansCountAnswer : "{\"stat\":0,\"msg\":\"\"}");
            }
        });
        // Only the port of the property's URL is used, so that URL must point at this host for the
        // app's requests to arrive here.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.parse(System.getProperty("suixingou.api.base")).port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postCarriesCommonAndCallerParamsAndStatZeroReachesResult() throws Exception {
        fansCountAnswer = "{\"stat\":0,\"inviteecnt\":3,\"msg\":\"\"}";

        fansCount();

        RecordedRequest request = takeFansCountRequest();
        // The body is form-encoded, so parsing it as a query string lets HttpUrl read each field.
        HttpUrl form = HttpUrl.parse("http://form/?" + request.getBody().readUtf8());
        assertEquals("10001", form.queryParameter("accid"));
        assertEquals("Android", form.queryParameter("os"));
        assertNotNull(form.queryParameter("ime"));
        assertNotNull(form.queryParameter("iswifi"));
        // Stat 0 leads to onResult; the 3 of inviteecnt appears both as the parsed bean field and
        // as the user's fans number.
        assertEquals("[result 3 3]", results.toString());
    }

    @Test
    public void nonZeroStatReachesFailure() throws Exception {
        fansCountAnswer = "{\"stat\":3,\"msg\":\"no such user\"}";

        fansCount();

        // A non-zero stat leads to onFailure, with the stat as the code and msg as the message.
        assertEquals("[failure 3 no such user]", results.toString());
    }

    @Test
    public void expiredLoginEndsTheSessionAndAsksToLogIn() throws Exception {
        // A logged-in user with a known token, so the request's token header can be checked below.
        User user = new User();
        user.setId("10001");
        user.setLoginToken("token1");
        UserManager.getInstance().login(user, EventEnum.LOGIN_SUCCESS);
        assertTrue(UserManager.getInstance().isLoggedIn());
        fansCountAnswer = "{\"stat\":-11,\"msg\":\"login expired\"}";

        fansCount();

        assertEquals("token1", takeFansCountRequest().getHeader("token"));
        // Stat -11 logs the user out, starts LoginPromActivity and still reports the failure to
        // the caller.
        assertFalse(UserManager.getInstance().isLoggedIn());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginPromActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("[failure -11 login expired]", results.toString());
    }

    private void fansCount() throws InterruptedException {
        UserInfoApi.getInstance().getFansCount(hashCode(), "10001", new SimpleResultListener<ServerFansCount, User>() {
            @Override
            public void onResult(User user, ServerFansCount bean, Response response) {
                results.add("result " + user.getFansNum() + " " + bean.inviteecnt);
            }

            @Override
            public void onFailure(String code, String msg, Response response, Exception e) {
                results.add("failure " + code + " " + msg);
            }
        });
        // Polls for up to 10 seconds, idling the main looper so callbacks posted to it run. On
        // timeout it returns without failing and leaves the assertions to report the empty list.
        long end = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private RecordedRequest takeFansCountRequest() throws InterruptedException {
        RecordedRequest request;
        do {
            // takeRequest blocks until a request arrives, so the loop waits for the fans count
            // request and drops the others.
            request = server.takeRequest();
        } while (!request.getPath().equals(FANS_COUNT_PATH));
        return request;
    }
}
