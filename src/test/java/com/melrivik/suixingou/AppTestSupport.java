package com.melrivik.suixingou;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivik.stubserver.StubServer;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

    /** Whether a visible text under the view contains the given text. */
    public static boolean shows(View root, String text) {
        for (String t : texts(root)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
