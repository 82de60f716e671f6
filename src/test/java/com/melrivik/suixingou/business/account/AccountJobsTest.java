package com.melrivik.suixingou.business.account;

import static com.melrivik.suixingou.AppTestSupport.smsCode;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.AppTestSupport.watchServerLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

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

/**
 * Account jobs through the app's own screens against the stand-in server (the port of
 * -Dsuixingou.api.base).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String MOBILE = "13800000001";
    /**
     * Shared by the class's tests; it is started once before them and stopped after them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void logInWithTheSmsCode() throws Exception {
        // Clears any login left in the user manager, so the wait below can only be met by this
        // login.
        UserManager.getInstance().logout();
        // This must come before the screen is built, because setup already asks for a code and
        // smsCode only sees lines logged after this call.
        watchServerLog();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSmsActivity.class)
                .putExtra(LoginSmsActivity.KEY_MOBILE, MOBILE);
        LoginSmsActivity activity = Robolectric.buildActivity(LoginSmsActivity.class, intent).setup().get();

        // the screen asks for a code at once
        String code = smsCode(MOBILE);
        VerCodeEditText codeEdit = (VerCodeEditText) activity.findViewById(R.id.vet_code);
        assertNotNull(codeEdit);
        // No button is pressed: the test expects that filling the code box sends the login.
        codeEdit.setText(code);
        // Here the countdown executors belong to the sms view; if left running, their ticks could
        // reach a later test's set-up.
        AppTestSupport.stopCountdown(activity.findViewById(R.id.sms));

        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals(MOBILE, UserManager.getInstance().getCurrentUser().getMobile());
        assertFalse(UserManager.getInstance().getAccountId().isEmpty());
    }
}
