/*
 * Tests the home tab of MainActivity: the server's columns as tabs and as a drop-down menu, and
 * the featured page's banner, activity tabs, hot sales and paged recommendations. It also covers
 * the activity list in FeaturedTabActivity, the refresh interval that decides when the featured
 * list is fetched again, and a category column's sales sort and sub-categories. openHome builds a
 * fresh MainActivity each time and waits for the featured column. shownColumn returns the column
 * page currently shown, and listed returns the adapter list that the page fills. The server is
 * shared; the short-interval test changes its refresh time and so replaces it with a new server in
 * finally.
 */
package com.melrivik.suixingou.business.home;

import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.texts;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.BrowseTestSupport.idle;
import static com.melrivik.suixingou.BrowseTestSupport.launchStarted;
import static com.melrivik.suixingou.BrowseTestSupport.nextStarted;
import static com.melrivik.suixingou.BrowseTestSupport.pagerIn;
import static com.melrivik.suixingou.BrowseTestSupport.recordRequests;
import static com.melrivik.suixingou.BrowseTestSupport.shownPage;
import static com.melrivik.suixingou.BrowseTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.ui.LoginPromActivity;
import com.melrivik.suixingou.business.activity_topic.ui.TopicActivity;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.home.ui.FeaturedTabActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.search.ui.SearchActivity;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.ColumnTagFactory;
import com.melrivik.suixingou.common.util.Navigator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home tab: columns from the server as pages, the featured page (banners, activity tabs, hot
 * sales, recommendations) and a category column (banner, sub-categories, sort bar, list).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Shared by all tests, and replaced by a new one in the short-interval test.
     */
    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Each call builds a new MainActivity. It returns only once a column title and a featured
     * commodity are shown, so callers can read the featured column right away.
     */
    private static View openHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> shows(root, "精选") && shows(root, "夏季碎花连衣裙"));
        return root;
    }

    /** The column page the home pager shows. */
    private static View shownColumn(View root) {
        // cvp_commodity_list holds one page per column, and the one shown is the column picked
        // last.
        CustomViewPager columns = (CustomViewPager) root.findViewById(R.id.cvp_commodity_list);
        return shownPage(pagerIn(columns));
    }

    /**
     * Reads the extra as Type, so it works only for extras that are Type instances, such as the
     * commodity passed to CommodityDetailActivity.
     */
    private static String extraId(Intent intent, String key) {
        return ((com.melrivik.suixingou.common.bean.Type) intent.getParcelableExtra(key)).getId();
    }

    /**
     * Returns the adapter's live list, so a later wait sees items the page adds.
     */
    @SuppressWarnings("unchecked")
    private static List<Commodity> listed(View page) {
        return ((BaseQuickAdapter<Commodity, ?>) ((RecyclerView) page.findViewById(R.id.rv_content)).getAdapter())
                .getData();
    }

    @Test
    public void columnsAreTabsTheDropDownSwitchesColumnAndTheShortcutsOpenSearchAndTheLoginPrompt() throws Exception {
        UserManager.getInstance().logout();
        View root = openHome();
        // Logged out first, so that the message shortcut below leads to the login prompt.
        assertTrue(texts(root).containsAll(Arrays.asList("精选", "女装", "美妆", "食品", "居家")));

        // the arrow drops down the same columns; picking one shows its page
        root.findViewById(R.id.rl_commodity_arrow).performClick();
        idle(100);
        // The arrow opens a dialog that lists the same five columns. Tapping row 2, the third
        // column, closes it and switches the pager to that column.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(Arrays.asList("精选", "女装", "美妆", "食品", "居家"), texts(menu.getWindow().getDecorView()));
        tapRow((RecyclerView) menu.findViewById(R.id.rv_down_channel), 2);
        assertFalse(menu.isShowing());
        waitFor(() -> shows(shownColumn(root), "哑光丝绒口红"));
        View beauty = shownColumn(root);
        // The switched column's page shows its sub-category chips.
        assertTrue(texts(beauty).containsAll(Arrays.asList("口红", "护肤", "面膜")));

        root.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        root.findViewById(R.id.iv_message).performClick();
        // Logged out, the message icon starts LoginPromActivity instead of a message screen.
        assertEquals(LoginPromActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void featuredPageBannerPagesAndOpensTheItemShownTabsAndGoodsOpenTheirScreensAndPullUpLoadsMore() throws Exception {
        View root = openHome();
        View featured = shownColumn(root);
        // The banner view stays hidden until its items arrive.
        waitFor(() -> featured.findViewById(R.id.siv).getVisibility() == View.VISIBLE);

        // the top banner plays on to its second item (a commodity) and a tap opens that one
        ViewPager banner = pagerIn(featured.findViewById(R.id.siv));
        View first = shownPage(banner);
        // Five seconds of idling let the banner move on by itself; the test only needs the shown
        // page to be a different view object.
        idle(4000);
        idle(1000);
        View second = shownPage(banner);
        assertTrue(second != first);
        second.performClick();
        Intent detail = nextStarted();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", extraId(detail, CommodityDetailActivity.EXTRA_COMMODITY_INFO));
        // A banner item is opened with EXTRA_SHOULD_REQUEST_COMMODITY set, so the detail page
        // fetches the commodity by id.
        assertTrue(detail.getBooleanExtra(CommodityDetailActivity.EXTRA_SHOULD_REQUEST_COMMODITY, false));

        // an activity tab opens its list
        tapRow((RecyclerView) featured.findViewById(R.id.rv_tab), 0);
        Intent tab = nextStarted();
        assertEquals(FeaturedTabActivity.class.getName(), tab.getComponent().getClassName());
        // The first activity tab passes a ColumnTag of type act100001 to FeaturedTabActivity.
        assertEquals("act100001", ((ColumnTag) tab.getParcelableExtra(FeaturedTabActivity.EXTRA_FEATURED_TAB_TYPE)).getType());

        // a hot-sale commodity and a recommended one open their details
        tapRow((RecyclerView) featured.findViewById(R.id.rv_sell_top), 0);
        // Row 0 of the hot sales is 1005; row 1 of the recommendations is 1002.
        assertEquals("1005", extraId(nextStarted(), CommodityDetailActivity.EXTRA_COMMODITY_INFO));
        tapRow((RecyclerView) featured.findViewById(R.id.rv_content), 1);
        assertEquals("1002", extraId(nextStarted(), CommodityDetailActivity.EXTRA_COMMODITY_INFO));

        // pulling up continues the recommendations after the first page
        List<Commodity> goods = listed(featured);
        // The first page holds 20. Loading more brings the total to 36, and the item at index 20
        // must be 1021, so the new page is added after the first rather than replacing it.
        assertEquals(20, goods.size());
        ((SmartRefreshLayout) featured.findViewById(R.id.srl)).autoLoadMore();
        waitFor(() -> goods.size() == 36);
        assertEquals("1021", goods.get(20).getId());
    }

    @Test
    public void activityListShowsOnlyItsActivitysGoodsSortedAsChosenAndOpensOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the first home tab from ColumnTagFactory, and the page must show that tab's title.
        ColumnTag tab = ColumnTagFactory.getHomeTabs().get(0);
        Navigator.openFeaturedTab(host, tab);
        FeaturedTabActivity list = launchStarted(FeaturedTabActivity.class);
        View root = list.getWindow().getDecorView();
        assertTrue(shows(root, tab.getTitle()));
        List<Commodity> goods = listed(root);
        waitFor(() -> goods.size() == 12);
        List<String> ids = new ArrayList<>();
        for (Commodity c : goods) {
            ids.add(c.getId());
        }
        // Twelve ids rising by 3, from 1002 to 1035, in server order.
        assertEquals(Arrays.asList("1002", "1005", "1008", "1011", "1014", "1017", "1020", "1023", "1026", "1029",
                "1032", "1035"), ids);

        // the price-after-coupon sort, lowest first
        idle(3000);
        // Sorting by price after coupon must keep all 12 items and put 1008 first.
        root.findViewById(R.id.ll_coupon).performClick();
        waitFor(() -> goods.size() == 12 && "1008".equals(goods.get(0).getId()));
        for (int i = 1; i < goods.size(); i++) {
            // Checks each neighbouring pair, so equal prices pass; getPriceDiscount must parse as
            // a float.
            assertTrue(Float.parseFloat(goods.get(i - 1).getPriceDiscount()) <= Float.parseFloat(goods.get(i).getPriceDiscount()));
        }
        tapRow((RecyclerView) root.findViewById(R.id.rv_content), 0);
        // After the sort, the first row opens 1008.
        assertEquals("1008", extraId(nextStarted(), CommodityDetailActivity.EXTRA_COMMODITY_INFO));
    }

    @Test
    public void featuredListReloadsFromTheServerOnlyOnceTheServersRefreshIntervalHasPassed() throws Exception {
        List<String> requests = recordRequests();
        openHome();
        Context app = RuntimeEnvironment.getApplication();
        // The server's interval is stored as 1800, and the code below treats it as seconds against
        // a last-refresh time kept in milliseconds.
        assertEquals("1800", AppPrefs.getString(app, "com_cyralin_melrivik_sdk_full_refresh_time"));
        String refreshed = "com_cyralin_melrivik_cache_full_refresh_time_jx";
        // The last refresh time of the featured list, under its own key.
        long last = Long.parseLong(AppPrefs.getString(app, refreshed));

        // within the interval the list comes back from its cache
        requests.clear();
        openHome();
        // A second open within the interval must send no recgoods request, so the list comes from
        // its cache.
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.startsWith("MaltDiary/recgoods")));

        // an interval later it is fetched afresh from its first page
        AppPrefs.putString(app, refreshed, String.valueOf(last - 1800 * 1000L));
        openHome();
        // It is fetched again from page 1, and the stored refresh time is renewed to at least its
        // earlier value.
        waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("MaltDiary/recgoods {pgno=1,")));
        assertTrue(Long.parseLong(AppPrefs.getString(app, refreshed)) >= last);
    }

    @Test
    public void featuredListOnScreenReloadsOnceTheServersShortRefreshIntervalHasPassed() throws Exception {
        // A one-second interval. finally replaces the server, so the other tests run with the
        // server's usual refresh time.
        server.setRefreshTime("1");
        List<String> requests = recordRequests();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            View root = main.get().getWindow().getDecorView();
            waitFor(() -> shows(root, "夏季碎花连衣裙"));
            requests.clear();
            // Requests are cleared after the first load, so a new page-1 request can only come
            // from the on-screen timer.
            waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("MaltDiary/recgoods {pgno=1,")));

            // once the screen is gone its timer stops: the list's refresh time is renewed no more
            main.pause().stop().destroy();
            Context app = RuntimeEnvironment.getApplication();
            AppPrefs.putString(app, "com_cyralin_melrivik_cache_full_refresh_time_jx", "1");
            Thread.sleep(1500);
            idle(1500);
            // The value must still be 1, so nothing renewed it after the screen was gone.
            assertEquals("1", AppPrefs.getString(app, "com_cyralin_melrivik_cache_full_refresh_time_jx"));
        } finally {
            server.stop();
            server = AppTestSupport.startServer();
        }
    }

    @Test
    public void categoryColumnSortsBySalesAndItsSubCategoriesAndGoodsOpenTheirScreens() throws Exception {
        View root = openHome();
        CustomViewPager columns = (CustomViewPager) root.findViewById(R.id.cvp_commodity_list);
        // Page 1 is the first category column, after the featured one.
        columns.setCurrentPage(1, false);
        waitFor(() -> shows(shownColumn(root), "夏季碎花连衣裙"));
        View women = shownColumn(root);
        List<Commodity> goods = listed(women);
        // That column lists nine commodities.
        assertEquals(9, goods.size());

        // sales, highest first (once the list's "updated" hint is gone)
        idle(3000);
        // The sort by sales must keep all nine and put 1005 first.
        women.findViewById(R.id.ll_sold_count).performClick();
        waitFor(() -> goods.size() == 9 && "1005".equals(goods.get(0).getId()));
        List<Integer> sold = new ArrayList<>();
        for (Commodity c : goods) {
            sold.add(Integer.parseInt(c.getSoldCount()));
        }
        List<Integer> sorted = new ArrayList<>(sold);
        sorted.sort(java.util.Collections.reverseOrder());
        // Compares against a copy sorted high to low, so ties may come in any order; getSoldCount
        // must parse as an int.
        assertEquals(sorted, sold);

        // a sub-category chip opens a topic page of that sub-category's goods
        tapRow((RecyclerView) women.findViewById(R.id.rv_category), 1);
        List<Commodity> tees = listed(launchStarted(TopicActivity.class).getWindow().getDecorView());
        waitFor(() -> tees.size() == 3);
        for (Commodity c : tees) {
            assertTrue(c.getTitle().contains("T恤"));
        }
        // Still the sorted column, so row 0 opens 1005.
        tapRow((RecyclerView) women.findViewById(R.id.rv_content), 0);
        assertEquals("1005", extraId(nextStarted(), CommodityDetailActivity.EXTRA_COMMODITY_INFO));
    }
}
