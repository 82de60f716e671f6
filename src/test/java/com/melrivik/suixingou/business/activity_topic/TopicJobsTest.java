/*
 * Robolectric tests that open a topic page through Navigator.openTopic with a ColumnTag that
 * carries only an id. They check the banner and the commodity list the page builds from the
 * server's answer, and the detail screen that a tapped row starts. One server is started before
 * all tests of the class and stopped after them, so both tests share it.
 */
package com.melrivik.suixingou.business.activity_topic;

import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.BrowseTestSupport.launchStarted;
import static com.melrivik.suixingou.BrowseTestSupport.nextStarted;
import static com.melrivik.suixingou.BrowseTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.activity_topic.ui.TopicActivity;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.util.Navigator;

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
 * An activity topic page: its picture and its commodities, from the topic's id.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    /**
     * Held for the whole class: it is set once in start and stopped once in stop.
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
     * Builds a plain host activity so Navigator has a context to start from, sets only the tag's
     * id, and returns the TopicActivity obtained through launchStarted, so the page knows the
     * topic by that id alone.
     */
    private static TopicActivity openTopic(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ColumnTag tag = new ColumnTag();
        tag.setId(id);
        Navigator.openTopic(host, tag);
        return launchStarted(TopicActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTopicShowsItsPictureAndCommoditiesAndOpensOne() throws Exception {
        TopicActivity topic = openTopic("t1");
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.rv_content);
        // The data list is taken before the server's answer arrives, so the waitFor below passes
        // only if the page fills this same list rather than replacing it.
        List<Commodity> goods = ((BaseQuickAdapter<Commodity, ?>) list.getAdapter()).getData();
        waitFor(() -> goods.size() == 6);
        List<String> ids = new ArrayList<>();
        for (Commodity c : goods) {
            ids.add(c.getId());
        }
        // Order matters: the ids must come in exactly this sequence, not just as a set.
        assertEquals(Arrays.asList("1001", "1004", "1005", "1023", "1025", "1026"), ids);
        assertTrue(topic.findViewById(R.id.siv_banner).isShown());

        // Row 3 is the fourth commodity, 1023 in the list above, which is why the detail intent
        // must carry 1023.
        tapRow(list, 3);
        Intent detail = nextStarted();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1023", ((Commodity) detail.getParcelableExtra(CommodityDetailActivity.EXTRA_COMMODITY_INFO)).getId());
    }

    @Test
    public void anUnknownTopicShowsTheErrorHint() throws Exception {
        // The server is expected not to know t9; the test passes as soon as the decor view shows
        // the error hint text, and it makes no check on the list.
        TopicActivity topic = openTopic("t9");
        View root = topic.getWindow().getDecorView();
        waitFor(() -> shows(root, "点击重试"));
    }
}
