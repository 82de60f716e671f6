/*
 * Follows the app's start from the launcher intent through to the home feed. WelcomeActivity is
 * built from the package manager's launch intent, and the test waits for the first-run guide,
 * jumps to its last page and taps the visible jump view. MainActivity is then built from the
 * intent that was started, and the test checks the bottom tabs, the fragment in the container, and
 * that the feed loaded from the StubServer shows.
 */
package com.melrivik.suixingou.business.startup;

import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.home.ui.HomeFragment;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.startup.ui.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own start: AppContext, the launcher activity with its timers and first-run guide, then
 * the main screen with its bottom tabs and the home feed from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
    public void launcherLeadsThroughTheGuideToTheMainScreenWithItsTabsAndTheHomeFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's own launch intent, so WelcomeActivity starts with the same intent a
        // launcher start would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

        // first start: after the startup image the guide shows; its last page holds the jump button
        ViewGroup guide = (ViewGroup) welcome.findViewById(R.id.sgb_user_guide);
        // The guide becomes visible only after the startup image's time has passed, so this waits
        // for it.
        waitFor(() -> guide.getVisibility() == View.VISIBLE);
        ViewPager pager = null;
        // Scans the guide's direct children; if there were more than one ViewPager, the last one
        // would be kept.
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) guide.getChildAt(i);
            }
        }
        assertNotNull(pager);
        // Jumps without animation to the last index, count - 1.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // Idling lets the pager lay out and add the page views that are searched below.
        shadowOf(Looper.getMainLooper()).idle();
        View jump = null;
        // The pager can hold neighbouring pages as children, and each is expected to have a
        // msg_fl_jump view; only the one that is visible, on the last page, is kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i).findViewById(R.id.msg_fl_jump);
            if (v.getVisibility() == View.VISIBLE) {
                jump = v;
            }
        }
        jump.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself once it has started the main screen.
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg);
        // Four bottom tabs, with home checked and hosting a HomeFragment in fl_container.
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.rb_home, tabs.getCheckedRadioButtonId());
        assertEquals("首页", ((RadioButton) main.findViewById(R.id.rb_home)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HomeFragment);

        // the home feed: the server's columns as tabs and its recommended goods in the featured page
        View root = main.getWindow().getDecorView();
        waitFor(() -> shows(root, "精选") && shows(root, "夏季碎花连衣裙"));
    }
}
