/*
 * Checks reports by reading the StubServer's log through AppTestSupport: watchServerLog marks
 * where watching starts, and serverLogged looks for an entry that contains the given fragments.
 * One test calls AppLaunchReporter directly after setting AppPrefs so the app has been opened
 * before and has an older recorded version. The others drive the UI: the Mine tab and its banner,
 * and a commodity row in the home feed whose detail screen sends a view report.
 */
package com.melrivik.suixingou.business.statistics;

import static com.melrivik.suixingou.AppTestSupport.serverLogged;
import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.activity_topic.ui.TopicActivity;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.mine.ui.MineFragment;
import com.melrivik.suixingou.business.statistics.report.AppLaunchReporter;
import com.melrivik.suixingou.common.util.AppPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's reports to the log service, seen where they arrive (the stand-in logs each one): the
 * start and activity reports, click reports of the tabs and of the Mine banner (which opens its
 * page), and the view report of a commodity opened from the home feed.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsJobsTest {

    /**
     * Static, so one server serves the whole class.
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

    /**
     * Returns the first MineFragment the fragment manager holds, or null while none has been
     * added.
     */
    private static Fragment mineFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void upgradeAndActivityReportsReachTheLogService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marks the app as opened before and records an older version code and name; the
        // active-log assertion expects coverinstall=1 and updatever with the recorded name, 0.9.
        AppPrefs.setBoolean(app, AppPrefs.KEY_APP_FIRST_OPEN, false);
        AppPrefs.setString(app, AppPrefs.KEY_STATISTICS_APP_UP_VERSION_CODE, "0");
        AppPrefs.setString(app, AppPrefs.KEY_STATISTICS_APP_UP_VERSION_NAME, "0.9");
        // Watching starts before the two report calls, so only entries from here on count.
        AppTestSupport.watchServerLog();
        AppLaunchReporter.reportAppOpen(app);
        AppLaunchReporter.reportUserActivity(app);
        assertNotNull(serverLogged("log active", "coverinstall=1", "force=0", "updatever=0.9"));
        assertNotNull(serverLogged("log online", "os=Android"));
    }

    @Test
    public void tabAndMineBannerClicksAreReportedAndTheBannerOpensItsPage() throws Exception {
        AppTestSupport.logIn("13800000001");
        AppTestSupport.watchServerLog();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // The tab click is logged right away under this buttonfid.
        assertNotNull(serverLogged("log click", "buttonfid=10800"));

        // the Mine banner holds one banner, every page of its loop shows it
        waitFor(() -> mineFragment(main) != null && mineFragment(main).getView() != null);
        ViewGroup banner = (ViewGroup) mineFragment(main).getView().findViewById(R.id.siv_recommend);
        // Waits until the banner is visible and its first child, the container of loop pages, has
        // at least one page to click.
        waitFor(() -> banner.getVisibility() == View.VISIBLE && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        // The banner click is logged under its own buttonfid and opens a TopicActivity.
        assertNotNull(serverLogged("log click", "buttonfid=10900"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void commodityOpenedFromTheHomeFeedReportsItsView() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "夏季碎花连衣裙") != null);
        View item = withText(root, "夏季碎花连衣裙");
        // Walks up from the title's text view to the row that is a direct child of the
        // RecyclerView, and clicks that row.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), next.getComponent().getClassName());

        // Watching starts after the click, so the entry asserted below comes from building the
        // detail screen.
        AppTestSupport.watchServerLog();
        Robolectric.buildActivity(CommodityDetailActivity.class, next).setup();
        // "goodsid=" only checks that the parameter is present, whatever its value.
        assertNotNull(serverLogged("log active", "goodsid="));
    }
}
