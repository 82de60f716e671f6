package com.melrivik.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Search paging and SMS-code login against the stand-in server over HTTP, with the parameters the app's
 * SearchRequest and AccountApi send.
 */
public class StubServerTest {

    private final StubServer server = new StubServer();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = "http://127.0.0.1:" + server.start(0) + "/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchReturnsOnlyMatchesAndPassbackFetchesTheNextPage() throws Exception {
        JsonObject first = post("MaltDiary/search", null, "pgno", "1", "hascoupon", "0", "sortby", "",
                "hotkey", "包邮", "passback", "");
        JsonObject second = post("MaltDiary/search", null, "pgno", "2", "hascoupon", "0", "sortby", "",
                "hotkey", "包邮", "passback", first.get("passback").getAsString());

        Set<String> ids = new HashSet<>();
        int count = 0;
        for (JsonObject page : new JsonObject[]{first, second}) {
            assertTrue(page.getAsJsonArray("goodslist").size() > 0);
            for (JsonElement e : page.getAsJsonArray("goodslist")) {
                assertTrue(e.getAsJsonObject().get("goodsTitle").getAsString().contains("包邮"));
                ids.add(e.getAsJsonObject().get("goodsId").getAsString());
                count++;
            }
        }
        assertEquals("the second page continues, repeating nothing", count, ids.size());
    }

    @Test
    public void smsLoginSucceedsOnlyWithThePrintedCode() throws Exception {
        final String[] printed = new String[1];
        Handler sms = new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher m = Pattern.compile("SMS to 13800000001: verification code (\\d+)").matcher(record.getMessage());
                if (m.find()) {
                    printed[0] = m.group(1);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        StubServer.LOG.addHandler(sms);
        try {
            assertEquals(0, post("ucenter_my/myuser/verificationCode", null, "mobile", "13800000001")
                    .get("stat").getAsInt());
        } finally {
            StubServer.LOG.removeHandler(sms);
        }
        String wrong = String.format("%04d", (Integer.parseInt(printed[0]) + 1) % 10000);

        assertNotEquals(0, post("ucenter_my/myuser/mobilenopasswdlogin", null, "mobile", "13800000001",
                "verificationCode", wrong).get("stat").getAsInt());
        JsonObject login = post("ucenter_my/myuser/mobilenopasswdlogin", null, "mobile", "13800000001",
                "verificationCode", printed[0]);
        assertEquals(0, login.get("stat").getAsInt());
        String token = login.get("token").getAsString();
        assertFalse(token.isEmpty());

        // Later user calls carry the token; a wrong one gets -11, which signs the app out.
        assertEquals(0, post("ucenter_my/myuser/getuserbaseinfo", token, "accid", "10001").get("stat").getAsInt());
        assertEquals(-11, post("ucenter_my/myuser/getuserbaseinfo", token + "x", "accid", "10001")
                .get("stat").getAsInt());
    }

    private JsonObject post(String path, String token, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                answer.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(new String(answer.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
