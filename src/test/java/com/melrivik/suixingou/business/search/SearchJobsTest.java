/*
 * Exercises the search flow against one StubServer shared by every test in the class. openSearch
 * starts SearchActivity through Navigator from a bare host activity. searchFor types a keyword and
 * fires the keyboard's search action. listed reads the data list behind the result RecyclerView's
 * adapter, so waitFor can watch that list as pages load, filters apply and a new keyword replaces
 * it. Started screens are picked up with BrowseTestSupport's launchStarted and nextStarted.
 */
package com.melrivik.suixingou.business.search;

import static com.melrivik.suixingou.AppTestSupport.texts;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.BrowseTestSupport.idle;
import static com.melrivik.suixingou.BrowseTestSupport.launchStarted;
import static com.melrivik.suixingou.BrowseTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.activity_topic.ui.TopicActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.search.history.SearchHistoryStore;
import com.melrivik.suixingou.business.search.ui.SearchActivity;
import com.melrivik.suixingou.business.search.ui.SearchResultActivity;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.util.Navigator;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Search: hot keywords and history on the search screen, results with paging, coupon filter and a
 * new keyword in place, and the search prompt for a copied text.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static SearchActivity openSearch() {
        // A plain Activity serves only as the context that Navigator.openSearch starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openSearch(host);
        return launchStarted(SearchActivity.class);
    }

    private static void searchFor(EditText box, String keyword) {
        box.setText(keyword);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the box's editor-action handling as
        // if the keyboard's search key had been pressed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
    }

    @SuppressWarnings("unchecked")
    private static List<Commodity> listed(Activity activity) {
        // The casts expect rv_content to hold a BaseQuickAdapter of Commodity; any other adapter
        // throws ClassCastException.
        return ((BaseQuickAdapter<Commodity, ?>) ((RecyclerView) activity.findViewById(R.id.rv_content)).getAdapter())
                .getData();
    }

    @Test
    public void hotKeywordsShowAndATappedTagOpensWhatItNames() throws Exception {
        SearchActivity search = openSearch();
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.tfl_hot);
        // Waits for the server's six hot tags to be inflated.
        waitFor(() -> hot.getChildCount() == 6);
        // Texts are in child order; the last tag is a topic and the others are keywords.
        assertEquals(Arrays.asList("包邮", "连衣裙", "口红", "面膜", "坚果", "夏日清凉专场"), texts(hot));

        // a keyword tag searches for itself, the topic tag opens its topic
        hot.getChildAt(1).performClick();
        Intent result = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("连衣裙", result.getStringExtra(SearchResultActivity.KEY_WORD));
        hot.getChildAt(5).performClick();
        Intent topic = nextStarted();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        // The topic's ColumnTag travels as a Parcelable extra, and its id identifies the topic.
        assertEquals("t1", ((ColumnTag) topic.getParcelableExtra(TopicActivity.EXTRA_COLUMN_TAG)).getId());
    }

    @Test
    public void aKeywordIsKeptInHistoryAndFindsOnlyMatchingCommoditiesPageByPage() throws Exception {
        SearchActivity search = openSearch();
        ViewGroup history = (ViewGroup) search.findViewById(R.id.tfl_history);
        // Clears the history first, so keywords saved by earlier searches cannot leak into the
        // checks below.
        search.findViewById(R.id.tv_clear).performClick();
        idle(100);
        assertEquals(0, history.getChildCount());

        searchFor((EditText) search.findViewById(R.id.edit_search), "包邮");
        // The keyword is in the history as soon as searchFor returns, before the result screen is
        // taken up.
        assertEquals(Arrays.asList("包邮"), texts(history));
        SearchResultActivity result = launchStarted(SearchResultActivity.class);
        List<Commodity> goods = listed(result);
        // The first page brings 20 matching items.
        waitFor(() -> goods.size() == 20);

        // the next page continues the list where the first one ended
        ((SmartRefreshLayout) result.findViewById(R.id.srl)).autoLoadMore();
        // 24 is the first 20 plus 4 more from the next page.
        waitFor(() -> goods.size() == 24);
        HashSet<String> ids = new HashSet<>();
        for (Commodity c : goods) {
            assertTrue(c.getTitle(), c.getTitle().contains("包邮"));
            ids.add(c.getId());
        }
        // 24 distinct ids for 24 items shows that the two pages do not overlap.
        assertEquals(24, ids.size());

        // only those with a coupon
        idle(3000);
        ((Switch) result.findViewById(R.id.switch_coupon)).setChecked(true);
        // The coupon switch reloads the same list down to 19 items, each with a coupon that parses
        // to a value above zero; parseFloat throws if the value is not a number.
        waitFor(() -> goods.size() == 19);
        for (Commodity c : goods) {
            assertTrue(Float.parseFloat(c.getCoupon()) > 0);
        }

        // a new keyword on the result screen replaces the list
        idle(3000);
        // Searches from the result screen's own box, which reloads the list in place instead of
        // opening another screen.
        searchFor((EditText) result.findViewById(R.id.edit_search), "口红");
        waitFor(() -> goods.size() == 3);
        for (Commodity c : goods) {
            assertTrue(c.getTitle().contains("口红"));
        }

        // the history keeps the newest MAX_HISTORY_SIZE keywords
        for (int i = 1; i <= SearchHistoryStore.MAX_HISTORY_SIZE + 2; i++) {
            // Searches again from the first search screen, MAX_HISTORY_SIZE + 2 times, so the two
            // oldest of these keywords drop out of the history.
            searchFor((EditText) search.findViewById(R.id.edit_search), "词" + i);
        }
        List<ColumnTag> kept = SearchHistoryStore.getHistoryTags(search);
        assertEquals(SearchHistoryStore.MAX_HISTORY_SIZE, kept.size());
        // Index 0 holds the newest keyword; for example, with a maximum of 10 there are 12
        // searches and the head is the twelfth.
        assertEquals("词" + (SearchHistoryStore.MAX_HISTORY_SIZE + 2), kept.get(0).getTitle());
    }

    @Test
    public void aCopiedTextIsOfferedForSearchOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String copied = "【淘宝】夏季碎花连衣裙 包邮 限时优惠";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("copied", copied));
        // The clip is set before MainActivity is built, so the activity finds it at startup and
        // shows the prompt.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains(copied));
        prompt.findViewById(R.id.tv_search).performClick();
        // Tapping search in the prompt closes it as it opens the result screen.
        assertFalse(prompt.isShowing());
        Intent result = nextStarted();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(copied, result.getStringExtra(SearchResultActivity.KEY_WORD));

        // the same text does not prompt again
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        // ShadowDialog.reset() cleared the earlier dialog, so a null here means the second start
        // showed no prompt.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
