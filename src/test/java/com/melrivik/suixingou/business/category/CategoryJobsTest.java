/*
 * Drives the category tab of MainActivity in one test. It checks that the level-2 list follows the
 * chosen level-1 category, then opens a sub-category's CategoryDetailActivity and one of its
 * commodities, then the tab's search and message shortcuts. Finally it stops the shared server and
 * chooses the first category again, so those sub-categories can only come from what the app stored
 * while it was online. The steps depend on each other's state (the chosen category, the open tab),
 * so their order cannot change.
 */
package com.melrivik.suixingou.business.category;

import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.texts;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.BrowseTestSupport.idle;
import static com.melrivik.suixingou.BrowseTestSupport.launchStarted;
import static com.melrivik.suixingou.BrowseTestSupport.nextStarted;
import static com.melrivik.suixingou.BrowseTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.category.ui.CategoryDetailActivity;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.msg.ui.MsgActivity;
import com.melrivik.suixingou.business.search.ui.SearchActivity;
import com.melrivik.suixingou.common.bean.Commodity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category tab: level-1 categories, the chosen one's sub-categories, a sub-category's
 * commodities; its search and message shortcuts.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobsTest {

    /**
     * Shared by the whole class; the test stops it itself near the end, and stop calls stop on it
     * again after the class.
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

    @Test
    @SuppressWarnings("unchecked")
    public void categoryThenSubCategoryListsItsCommoditiesAndTheShortcutsOpenSearchAndMessages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The tab is switched by clicking its radio button; the category lists are then looked up
        // in the whole decor view, not in the tab fragment.
        main.findViewById(R.id.rb_category).performClick();
        idle(100);

        // the first category is chosen at once and its sub-categories show
        waitFor(() -> shows(root, "连衣裙"));
        RecyclerView level1 = (RecyclerView) root.findViewById(R.id.rlv_one_category);
        RecyclerView level2 = (RecyclerView) root.findViewById(R.id.rlv_two_category);
        // Four level-1 rows in server order; the first is chosen without a tap, which is why its
        // three sub-categories are already shown.
        assertEquals(Arrays.asList("女装", "美妆", "食品", "居家"), texts(level1));
        assertEquals(Arrays.asList("连衣裙", "T恤", "裤子"), texts(level2));

        // Row 1 is the second category. The level-2 list has three rows before and after, so the
        // wait compares contents, not size.
        tapRow(level1, 1);
        waitFor(() -> texts(level2).equals(Arrays.asList("口红", "护肤", "面膜")));
        // Tapping the first sub-category starts CategoryDetailActivity, whose page must show that
        // sub-category's name.
        tapRow(level2, 0);
        CategoryDetailActivity detail = launchStarted(CategoryDetailActivity.class);
        View list = detail.getWindow().getDecorView();
        assertTrue(shows(list, "口红"));
        // Taken before the commodities arrive, so the wait below relies on the page filling this
        // same list.
        List<Commodity> goods = ((BaseQuickAdapter<Commodity, ?>) ((RecyclerView) list.findViewById(R.id.rv_content))
                .getAdapter()).getData();
        waitFor(() -> goods.size() == 3);
        List<String> ids = new ArrayList<>();
        for (Commodity c : goods) {
            ids.add(c.getId());
        }
        assertEquals(Arrays.asList("1010", "1011", "1012"), ids);
        // Row 2 is the third commodity, 1012 above, so the detail intent must carry 1012.
        tapRow((RecyclerView) list.findViewById(R.id.rv_content), 2);
        Intent commodity = nextStarted();
        assertEquals(CommodityDetailActivity.class.getName(), commodity.getComponent().getClassName());
        assertEquals("1012", ((Commodity) commodity.getParcelableExtra(CommodityDetailActivity.EXTRA_COMMODITY_INFO)).getId());

        // The shortcuts sit in the fragment held in fl_container, which is still the category tab
        // after the detail screens were started.
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        tab.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        tab.findViewById(R.id.iv_message).performClick();
        assertEquals(MsgActivity.class.getName(), nextStarted().getComponent().getClassName());

        // offline, a category shows its own sub-categories from the cache
        server.stop();
        // The level-2 list still shows the second category's items, so the tap is needed. With the
        // server stopped, the three sub-categories must come back from what the app kept earlier.
        tapRow(level1, 0);
        waitFor(() -> texts(level2).equals(Arrays.asList("连衣裙", "T恤", "裤子")));
    }
}
