/*
 * Walks through the community tab of MainActivity in one test, in an order where each step uses
 * state from the ones before. It checks the channel titles and the first channel's posts, copying
 * a post's title and comment, and opening commodities from a post's pictures. It then checks the
 * full-screen preview for pictures without a commodity on the second channel, and sharing a post
 * logged out and logged in. The row view of the first post is taken once as first and reused for
 * copying and sharing, so those steps expect that row still to be bound to the first post.
 */
package com.melrivik.suixingou.business.community;

import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.texts;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.BrowseTestSupport.idle;
import static com.melrivik.suixingou.BrowseTestSupport.nextStarted;
import static com.melrivik.suixingou.BrowseTestSupport.pagerIn;
import static com.melrivik.suixingou.BrowseTestSupport.shownPage;
import static com.melrivik.suixingou.BrowseTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.ui.LoginPromActivity;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.preview.ui.PreviewActivity;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.User;

import net.jalvavan.easttv.thirdplatform.ShareProxyActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The community tab: its channels and posts, copying a post's text, a post's commodity card and
 * pictures, and sharing a post.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest {

    /**
     * Started once for the class and stopped after it.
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
     * Reads the first item of the primary clip as text; if nothing has been copied, getPrimaryClip
     * yields no clip and the chain throws.
     */
    private static String clipboard(Context context) {
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    /**
     * Scrolls first and then idles so the row gets laid out. findViewHolderForAdapterPosition
     * returns null for a row that is not bound, and then this line would throw.
     */
    private static View row(RecyclerView posts, int position) {
        posts.scrollToPosition(position);
        idle(100);
        return posts.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void postsShowByChannelTheirTextCopiesAndTheirCommodityAndPicturesOpenAndAPostIsShared() throws Exception {
        UserManager.getInstance().logout();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_community).performClick();
        idle(100);
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        CustomViewPager channels = (CustomViewPager) tab.findViewById(R.id.cvp_community_list);
        waitFor(() -> shows(tab, "碎花连衣裙今日大额券"));
        // containsAll, because the title strip may hold more channels than these two.
        assertTrue(texts(channels.getStlTitle()).containsAll(java.util.Arrays.asList("每日爆款", "宣传素材")));
        RecyclerView posts = (RecyclerView) shownPage(pagerIn(channels)).findViewById(R.id.csv_rv_content);
        // The first channel has four posts, and rows 0 and 2 are used below.
        assertEquals(4, posts.getAdapter().getItemCount());

        // a post shows its time (older than a day: its date)
        assertEquals("2023-11-15", ((TextView) row(posts, 0).findViewById(R.id.tv_time)).getText().toString());

        // the title (long press) and the comment are copied
        View first = row(posts, 0);
        // A long press on the title copies the title text; a click on tv_copy_comment copies the
        // comment text.
        first.findViewById(R.id.tv_title).performLongClick();
        assertEquals("碎花连衣裙今日大额券, 手慢无", clipboard(main));
        // what the app copied itself is not offered for search when a screen comes back
        ShadowDialog.reset();
        Robolectric.buildActivity(Activity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        first.findViewById(R.id.tv_copy_comment).performClick();
        assertEquals("夏天必备, 券后更划算", clipboard(main));

        // a commodity's picture opens the commodity, also in a post with several
        tapRow((RecyclerView) first.findViewById(R.id.rlv_pic), 0);
        Intent detail = nextStarted();
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ((Commodity) detail.getParcelableExtra(CommodityDetailActivity.EXTRA_COMMODITY_INFO)).getId());
        // In the third post, the third picture must open 1011, so each picture maps to its own
        // commodity by position.
        tapRow((RecyclerView) row(posts, 2).findViewById(R.id.rlv_pic), 2);
        assertEquals("1011", ((Commodity) nextStarted().getParcelableExtra(CommodityDetailActivity.EXTRA_COMMODITY_INFO)).getId());

        // pictures without a commodity open full screen
        channels.setCurrentPage(1, false);
        waitFor(() -> shows(shownPage(pagerIn(channels)), "邀请好友注册"));
        RecyclerView material = (RecyclerView) shownPage(pagerIn(channels)).findViewById(R.id.csv_rv_content);
        // Tapping the second picture (position 1) of a post without a commodity opens
        // PreviewActivity with both pictures and index 1, the tapped position.
        tapRow((RecyclerView) row(material, 0).findViewById(R.id.rlv_pic), 1);
        Intent gallery = nextStarted();
        assertEquals(PreviewActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<Pic> pics = gallery.getParcelableArrayListExtra(PreviewActivity.EXTRA_PIC_LIST);
        assertEquals(2, pics.size());
        assertEquals(1, gallery.getIntExtra("index", -1));

        // sharing a post asks a logged-out user to log in; for a user with a shop relation it makes
        // the post's share pictures and offers them to the share platforms
        first.findViewById(R.id.tv_share).performClick();
        assertEquals(LoginPromActivity.class.getName(), nextStarted().getComponent().getClassName());
        User user = new User();
        user.setId("10001");
        user.setRelationId("r10001");
        UserManager.getInstance().login(user, EventEnum.LOGIN_SUCCESS);
        try {
            // Reset so that the wait below can only match a dialog shown after this click.
            ShadowDialog.reset();
            first.findViewById(R.id.tv_share).performClick();
            // The dialog must also contain rlv_share, so that any other dialog shown meanwhile is
            // not taken for the share sheet.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rlv_share) != null);
            Dialog sheet = ShadowDialog.getLatestDialog();
            tapRow((RecyclerView) sheet.findViewById(R.id.rlv_share), 0);
            assertEquals(ShareProxyActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Logging out in finally keeps a failed assertion from leaving the user logged in.
            UserManager.getInstance().logout();
        }
    }
}
