package com.melrivik.suixingou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

/**
 * Shared by the job tests: the stand-in server on the port the build gives ApiUrls
 * (-Dsuixingou.api.base), the main looper run until a reply has arrived, and the texts on a screen.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the stand-in server where ApiUrls points; stop it in @AfterClass. */
    public static StubServer startServer() throws Exception {
        StubServer server = new StubServer();
        server.start(URI.create(System.getProperty("suixingou.api.base")).getPort());
        return server;
    }

    /** What the stand-in has logged since watchServerLog: its SMS and the reports it received. */
    private static final List<String> SERVER_LOG = new CopyOnWriteArrayList<>();
    private static final Handler SERVER_LOG_HANDLER = new Handler() {
        @Override
        public void publish(LogRecord record) {
            SERVER_LOG.add(String.valueOf(record.getMessage()));
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    /** Forgets what the stand-in logged so far and records what it logs from now on. */
    public static void watchServerLog() {
        SERVER_LOG.clear();
        Logger log = Logger.getLogger(StubServer.class.getName());
        log.removeHandler(SERVER_LOG_HANDLER);
        log.addHandler(SERVER_LOG_HANDLER);
    }

    /** Waits for a line of the stand-in's log, since watchServerLog, that contains all the parts. */
    public static String serverLogged(String... parts) throws Exception {
        final String[] found = new String[1];
        waitFor(() -> {
            for (String line : SERVER_LOG) {
                boolean all = true;
                for (String part : parts) {
                    all &= line.contains(part);
                }
                if (all) {
                    found[0] = line;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the verification code the stand-in "sent" to the mobile since watchServerLog. */
    public static String smsCode(String mobile) throws Exception {
        Matcher m = Pattern.compile("verification code (\\d+)").matcher(serverLogged("SMS to " + mobile + ":"));
        m.find();
        String code = m.group(1);
        SERVER_LOG.removeIf(line -> line.contains(" verification code " + code));
        return code;
    }

    /**
     * Signs the account of the mobile in as the SMS login does: a code is asked for, the code the
     * stand-in logs is sent back, and the user the server answers becomes the logged-in user.
     */
    public static void logIn(String mobile) throws Exception {
        watchServerLog();
        final User[] user = new User[1];
        AccountApi.getInstance().sendVerificationCode("test", mobile, new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
            @Override
            public void onResult(StateAndMsg data, ServerStateAndMsg bean, Response response) {
            }
        });
        AccountApi.getInstance().loginByCode("test", mobile, smsCode(mobile), new SimpleResultListener<ServerUserBean, User>() {
            @Override
            public void onResult(User data, ServerUserBean bean, Response response) {
                user[0] = data;
            }
        });
        waitFor(() -> user[0] != null);
        UserManager.getInstance().login(user[0], EventEnum.LOGIN_SUCCESS);
    }

    /** Lets the main looper's clock run until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The texts of the visible TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Builds the activity that was started last, after checking its class. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the TextView with the id under root; "" when there is none. */
    public static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** Whether the latest toast shows the text. */
    public static boolean toastShows(String text) {
        return ShadowToast.getLatestToast() != null && shows(ShadowToast.getLatestToast().getView(), text);
    }

    /** Whether a visible text under the view contains the given text. */
    public static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first visible view under root whose text contains the text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shuts the owner's own countdown executors down: their ticks would otherwise reach the main looper
     * during a later test's set-up, before that test's application exists.
     */
    public static void stopCountdown(Object owner) throws Exception {
        for (Field field : owner.getClass().getDeclaredFields()) {
            if (ExecutorService.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ExecutorService executor = (ExecutorService) field.get(owner);
                if (executor != null) {
                    executor.shutdownNow();
                }
            }
        }
    }
}
