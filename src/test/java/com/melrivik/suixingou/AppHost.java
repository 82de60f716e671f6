package com.melrivik.suixingou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melrivik.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command's host (README): starts the stand-in server where the build points ApiUrls, lets
 * Robolectric create the application as Android does, launches the manifest's launcher activity, lets
 * its timers run until it hands over (on a first start a user pages through the guide and taps its
 * jump button), then shows the started activity, saves the screen as target/screen.png and prints
 * the visible texts. Not a test: run it with `mvn -B -ntp test -Dtest=AppHost`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                run(100);
                next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    tapGuideJump(current.getWindow().getDecorView());
                }
            }
            if (next != null) {
                System.out.println("started " + next.getComponent().getClassName());
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
            View root = current.getWindow().getDecorView();
            for (int i = 0; i < 50; i++) {
                run(100);
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen of " + current.getClass().getName() + ": " + png.getAbsolutePath());
            System.out.println("texts: " + AppTestSupport.texts(root));
        } finally {
            server.stop();
        }
    }

    private static void run(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(10);
    }

    /** What a user does on the first-start guide: page to its end and tap the jump button shown there. */
    private static void tapGuideJump(View root) {
        View jump = findShown(root, R.id.msg_fl_jump);
        if (jump != null) {
            jump.performClick();
            return;
        }
        ViewPager pager = findPager(root);
        if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        }
    }

    private static View findShown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ViewPager findPager(View view) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
