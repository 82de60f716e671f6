package com.melrivik.suixingou.business.account;

import static com.melrivik.suixingou.AppTestSupport.next;
import static com.melrivik.suixingou.AppTestSupport.smsCode;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.AppTestSupport.watchServerLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.melrivik.core.common.widget.vercode.VerCodeEditText;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.ui.ForgetPwdActivity;
import com.melrivik.suixingou.business.account.ui.LoginMobileActivity;
import com.melrivik.suixingou.business.account.ui.LoginPromActivity;
import com.melrivik.suixingou.business.account.ui.RegisterInviteCodeActivity;
import com.melrivik.suixingou.business.account.ui.RegisterMobileActivity;
import com.melrivik.suixingou.business.account.ui.SetPwdActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.util.Navigator;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Account jobs from the login prompt: register (invite code, mobile and SMS code, password, automatic
 * login), log in with mobile and password, reset a forgotten password; against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The user manager singleton outlives a test, so each test starts logged out. watchServerLog
     * empties the log so that smsCode finds only codes sent during this test.
     */
    @Before
    public void loggedOut() {
        UserManager.getInstance().logout();
        watchServerLog();
    }

    /** The screen the app started last, built as Android would. */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithInviteCodeThenLogInWithMobileAndPassword() throws Exception {
        Navigator.openLoginProm(RuntimeEnvironment.getApplication());
        LoginPromActivity prom = next(LoginPromActivity.class);
        prom.findViewById(R.id.tv_register).performClick();

        // invite code: a mistyped code corrected at once still finds the inviter, then next
        RegisterInviteCodeActivity invite = next(RegisterInviteCodeActivity.class);
        // The first code is replaced at once. Waiting for the enabled button expects the inviter
        // lookup to follow the latest text, whose inviter the info area then shows.
        type(invite, R.id.et_code, "SXG0009");
        type(invite, R.id.et_code, "SXG0001");
        View nextButton = invite.findViewById(R.id.tv_bt);
        waitFor(() -> nextButton.isEnabled());
        assertTrue(AppTestSupport.shows(invite.findViewById(R.id.ll_info), "小明"));
        nextButton.performClick();

        // mobile: the code box opens and takes the code sent
        RegisterMobileActivity mobile = next(RegisterMobileActivity.class);
        type(mobile, R.id.et_mobile, "13900000009");
        mobile.findViewById(R.id.tv_bt).performClick();
        String code = smsCode("13900000009");
        View sms = mobile.findViewById(R.id.sms);
        // The code box is expected to show only after the request.
        assertEquals(View.VISIBLE, sms.getVisibility());
        ((VerCodeEditText) sms.findViewById(R.id.vet_code)).setText(code);
        // On this screen the countdown executors are fields of the sms view.
        AppTestSupport.stopCountdown(sms);

        // password: mismatched confirmation is refused, then the account is made and logged in
        SetPwdActivity setPwd = next(SetPwdActivity.class);
        type(setPwd, R.id.pet_pwd, "abc123");
        // The confirmation differs from the password, so the click must show the confirmation hint
        // and not register.
        type(setPwd, R.id.pet_pwd_confirm, "abc124");
        setPwd.findViewById(R.id.tv_register).performClick();
        assertEquals(View.VISIBLE, setPwd.findViewById(R.id.tv_pwd_confirm).getVisibility());
        type(setPwd, R.id.pet_pwd_confirm, "abc123");
        setPwd.findViewById(R.id.tv_register).performClick();
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("13900000009", UserManager.getInstance().getCurrentUser().getMobile());
        SetPwdActivity done = setPwd;
        // After the automatic login, every screen of the registration chain, prompt included, is
        // expected to finish.
        waitFor(() -> done.isFinishing() && mobile.isFinishing() && invite.isFinishing() && prom.isFinishing());

        // log out, then in again with the new password
        UserManager.getInstance().logout();
        assertFalse(UserManager.getInstance().isLoggedIn());
        Navigator.openLoginProm(RuntimeEnvironment.getApplication());
        next(LoginPromActivity.class).findViewById(R.id.tv_login_mobile).performClick();
        LoginMobileActivity login = next(LoginMobileActivity.class);
        type(login, R.id.pet_mobile, "13900000009");
        // Tries the mismatched confirmation from registration, proving the account kept the
        // password from the final register click.
        type(login, R.id.pet_pwd, "abc124");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null
                && AppTestSupport.shows(ShadowToast.getLatestToast().getView(), "密码错误"));
        // The refusal shows a toast and leaves the user logged out.
        assertFalse(UserManager.getInstance().isLoggedIn());
        type(login, R.id.pet_pwd, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        waitFor(() -> login.isFinishing());
    }

    @Test
    public void resetForgottenPasswordFromTheLoginScreen() throws Exception {
        Navigator.openLoginProm(RuntimeEnvironment.getApplication());
        next(LoginPromActivity.class).findViewById(R.id.tv_login_mobile).performClick();
        LoginMobileActivity login = next(LoginMobileActivity.class);
        // The mobile typed here is expected to carry over to the reset screen, as checked below.
        type(login, R.id.pet_mobile, "13800000002");
        login.findViewById(R.id.tv_forget_pwd).performClick();

        ForgetPwdActivity forget = next(ForgetPwdActivity.class);
        assertEquals("13800000002", ((EditText) forget.findViewById(R.id.et_mobile)).getText().toString());
        forget.findViewById(R.id.tv_bt_vercode).performClick();
        type(forget, R.id.et_vercode, smsCode("13800000002"));
        // On this screen the countdown executors are fields of the activity itself.
        AppTestSupport.stopCountdown(forget);
        type(forget, R.id.et_new_pwd, "short");
        // The five-character password leaves the button disabled; the eight-character one below is
        // then accepted by a click.
        assertFalse(forget.findViewById(R.id.tv_bt).isEnabled());
        type(forget, R.id.et_new_pwd, "secret99");
        forget.findViewById(R.id.tv_bt).performClick();
        waitFor(() -> forget.isFinishing());

        // The login screen built earlier is still live after the reset screen finishes, and it
        // takes the new password.
        type(login, R.id.pet_pwd, "secret99");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> UserManager.getInstance().isLoggedIn());
        assertEquals("10002", UserManager.getInstance().getAccountId());
    }

    @Test
    public void leavingThePasswordResetDuringItsCountdownEndsTheCountdown() throws Exception {
        Navigator.openLoginProm(RuntimeEnvironment.getApplication());
        next(LoginPromActivity.class).findViewById(R.id.tv_login_mobile).performClick();
        LoginMobileActivity login = next(LoginMobileActivity.class);
        type(login, R.id.pet_mobile, "13800000002");
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // The intent is taken directly instead of through next() so the test keeps the
        // ActivityController, which drives the screen through pause, stop and destroy.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<ForgetPwdActivity> forget = Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup();
        forget.get().findViewById(R.id.tv_bt_vercode).performClick();
        // The countdown started by the click is still running when the screen is destroyed.
        // stopCountdown is not called, because the screen's own teardown is what this test checks.
        forget.pause().stop().destroy();
        // ticks that would come after the screen is gone touch none of its views
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void mineTabAsksToLogInAndChatAppSignInReportsTheMissingClient() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, the mine tab starts the login prompt and the home tab stays checked.
        main.findViewById(R.id.rb_mine).performClick();
        LoginPromActivity prom = next(LoginPromActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());

        // The test expects this sign-in to end in the failure toast and leave the prompt open,
        // with nobody logged in.
        prom.findViewById(R.id.tv_login_wx).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null
                && AppTestSupport.shows(ShadowToast.getLatestToast().getView(), "登录失败"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        assertFalse(prom.isFinishing());
    }

    @Test
    public void loginLastsAcrossLaunchesUntilLogout() throws Exception {
        // Logs in through the same API calls the SMS screen uses, without opening any screen.
        AppTestSupport.logIn("13800000003");
        relaunch();
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("10003", UserManager.getInstance().getAccountId());

        UserManager.getInstance().logout();
        // After logout, the rebuilt state must read as logged out.
        relaunch();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    /** A new process: the login state is read again from what the app stored. */
    private static void relaunch() throws Exception {
        // Nulls the private static field named instance; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException.
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
