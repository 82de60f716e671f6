package com.melrivik.suixingou.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import com.melrivik.core.common.widget.vercode.VerCodeEditText;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.ui.LoginSmsActivity;
import com.melrivik.suixingou.business.manager.UserManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.concurrent.Callable;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs through the app's own screens against the stand-in server (the port of
 * -Dsuixingou.api.base).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String MOBILE = "13800000001";
    private static StubServer server;
    private static final String[] smsCode = new String[1];

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        server.start(URI.create(System.getProperty("suixingou.api.base")).getPort());
        Logger.getLogger(StubServer.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Matcher m = Pattern.compile("SMS to \\d+: verification code (\\d+)").matcher(String.valueOf(record.getMessage()));
                if (m.find()) {
                    smsCode[0] = m.group(1);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void logInWithTheSmsCode() throws Exception {
        UserManager.getInstance().logout();
        smsCode[0] = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSmsActivity.class)
                .putExtra(LoginSmsActivity.KEY_MOBILE, MOBILE);
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class, intent).setup().get();

        // the screen asks for a code at once
        waitFor(() -> smsCode[0] != null);
        VerCodeEditText codeEdit = (VerCodeEditText) activity.findViewById(R.id.vet_code);
        assertNotNull(codeEdit);
        codeEdit.setText(smsCode[0]);
        AppTestSupport.stopCountdown(activity.findViewById(R.id.sms));

        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(MOBILE, UserManager.getInstance().getCurrentUser().getMobile());
        assertFalse(UserManager.getInstance().getAccountId().isEmpty());
    }
}
