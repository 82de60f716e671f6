/*
 * Checks that the second page request for the message list sends back the paging values that the
 * first response returned. A MockWebServer listens on loopback at the port of the configured API
 * base. It answers the message path with one JSON page that holds a startkey, a passback and a
 * single message, and answers every other path with a short stat/msg body. Both request calls
 * share one NetPageIndexSimple and pump the Robolectric main looper until the listener adds a
 * result. The recorded requests are then drained to find the second messages request and decode
 * its form body.
 */
package com.melrivik.suixingou.business.msg.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.suixingou.common.bean.Msg;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.serverbean.ServerMessages;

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
 * Paging the message list: the next request hands the server's paging keys back under the names
 * the server gave them.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgListRequestTest {
    /**
     * Compared with equals against RecordedRequest.getPath(), which includes any query string, so
     * only a request for exactly this path counts as a messages request.
     */
    private static final String PATH = "/sxgmessagepushhistory/s.get";

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own server and
     * result list.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Gets one entry per finished request: the message count as text, or "failure " plus the code;
     * request() waits for this list to grow.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any other request the app sends to this port gets the short stat/msg body
                // instead of the message page.
                boolean messages = request.getPath().equals(PATH);
                return new MockResponse().setBody(messages
                        ? "{\"status\":\"0\",\"startkey\":\"k2\",\"passback\":\"p2\",\"data\":[{\"title\":\"t\",\"content\":\"c\",\"pushtime\":1700000000000}]}"
                        : "{\"stat\":0,\"msg\":\"\"}");
            }
        });
        // The port comes from the suixingou.api.base system property, so the app's calls to that
        // base reach this server; HttpUrl.parse returns null for a missing or malformed value.
        server.start(InetAddress.getByName("127.0.0.1"), HttpUrl.parse(System.getProperty("suixingou.api.base")).port());
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down after each test frees the fixed port for the next start().
        server.shutdown();
    }

    @Test
    public void nextPageSendsTheKeysBackUnderTheirOwnNames() throws Exception {
        // Both calls share this index, so the keys stored from the first response are the ones the
        // second request carries.
        NetPageIndexSimple pageIndex = new NetPageIndexSimple();

        request(pageIndex);
        request(pageIndex);

        // Two entries of "1" mean both calls succeeded with the one message in the page; a failure
        // shows as "failure <code>", and a timeout leaves fewer entries.
        assertEquals("[1, 1]", results.toString());
        // Discards the first messages request, which comes before any response and so has no keys
        // to send back.
        takeMessagesRequest();
        // The form-encoded body is appended as a query string to a dummy URL so that HttpUrl can
        // decode its parameters.
        HttpUrl form = HttpUrl.parse("http://form/?" + takeMessagesRequest().getBody().readUtf8());
        assertEquals("p2", form.queryParameter("passback"));
        assertEquals("k2", form.queryParameter("startkey"));
    }

    private void request(NetPageIndexSimple pageIndex) throws InterruptedException {
        int before = results.size();
        MsgListRequest.getInstance().requestMessages(hashCode(), 1, "10001", pageIndex,
                new SimpleResultListener<ServerMessages, ArrayList<Msg>>() {
                    @Override
                    public void onResult(ArrayList<Msg> messages, ServerMessages bean, Response response) {
                        results.add(String.valueOf(messages.size()));
                    }

                    @Override
                    public void onFailure(String code, String msg, Response response, Exception e) {
                        results.add("failure " + code);
                    }
                });
        // Waits at most ten seconds and throws nothing on timeout; the assertion on results then
        // fails instead.
        long end = System.currentTimeMillis() + 10000;
        while (results.size() == before && System.currentTimeMillis() < end) {
            // Idling runs whatever is queued on the paused main looper, and the sleep gives the
            // network thread time to answer between rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private RecordedRequest takeMessagesRequest() throws InterruptedException {
        RecordedRequest request;
        do {
            // takeRequest blocks until a request arrives, so this loop waits as long as no further
            // messages request has been recorded.
            request = server.takeRequest();
        } while (!request.getPath().equals(PATH));
        return request;
    }
}
