/*
 * Opens CommodityDetailActivity through Navigator.openCommodityDetailById with only an id, and
 * checks what the page builds from the fetched commodity. This covers the gallery counter, the
 * folded detail pictures, the guess-you-like list, the full-screen preview with saving a picture,
 * and buying and sharing for a logged-out and a logged-in user. requests comes from one
 * recordRequests call made for the whole class and is never cleared here, so a check on it must
 * match a request specific to its test, as the buy check does with goods id 1019 and relation
 * r10001. UserManager is reached as a single instance, so login state carries from test to test;
 * the test that logs in logs out in finally.
 */
package com.melrivik.suixingou.business.commodity;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.suixingou.business.account.ui.LoginPromActivity;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.commodity.ui.CreateShareActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.business.preview.ui.PreviewActivity;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.util.ImageUtils;
import com.melrivik.suixingou.common.util.Navigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvavan.easttv.thirdplatform.ShareProxyActivity;

/**
 * A commodity's detail page: fetched by id, its gallery, detail pictures and guess-you-like; the
 * gallery full screen with saving a picture; buying and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityDetailJobsTest {

    /**
     * Started once for the class and shared by all three tests.
     */
    private static StubServer server;
    /** What the stand-in server was asked. */
    private static List<String> requests;

    @BeforeClass
    public static void start() throws Exception {
        server = AppTestSupport.startServer();
        // Taken once, after the server starts and before any test runs.
        requests = recordRequests();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Same path as a real navigation: a host activity, only the id (the third argument is null),
     * then the started detail page.
     */
    private static CommodityDetailActivity openById(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openCommodityDetailById(host, id, null);
        return launchStarted(CommodityDetailActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commodityByIdShowsGalleryDetailPicturesAndGuessYouLikeAndAPictureIsPreviewedAndSaved() throws Exception {
        CommodityDetailActivity detail = openById("1011");
        View root = detail.getWindow().getDecorView();
        RecyclerView like = (RecyclerView) detail.findViewById(R.id.rlv_like);
        // Both conditions are needed: the title shows once the commodity arrives, while the
        // guess-you-like rows are read further down.
        waitFor(() -> shows(root, "滋润唇膏口红") && like.getAdapter().getItemCount() > 0);
        // Before any swipe the counter must read 1/2, the first of two gallery pictures.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.tv_pic_num)).getText().toString());
        assertTrue(shows(root, "124"));

        // the detail pictures fold out
        RecyclerView pictures = (RecyclerView) detail.findViewById(R.id.rlv_detail);
        // The detail pictures list already holds its one item but is hidden. isShown also checks
        // the parents, and it must turn true only after tv_deatil is clicked.
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertFalse(pictures.isShown());
        detail.findViewById(R.id.tv_deatil).performClick();
        assertTrue(pictures.isShown());

        // guess-you-like: the other commodities of its category
        List<Commodity> liked = ((BaseQuickAdapter<Commodity, ?>) like.getAdapter()).getData();
        List<String> ids = new ArrayList<>();
        for (Commodity c : liked) {
            ids.add(c.getId());
        }
        // Other commodities of the category (1010, 1018) must be included, and the shown 1011 must
        // not be. The ids are passed as the message so that a failure prints the whole list.
        assertTrue(ids.toString(), ids.contains("1010") && ids.contains("1018") && !ids.contains("1011"));
        tapRow(like, 0);
        Intent next = nextStarted();
        // The next page must get the tapped commodity and the flag that marks it as coming from
        // guess-you-like.
        assertEquals(liked.get(0).getId(), ((Commodity) next.getParcelableExtra(CommodityDetailActivity.EXTRA_COMMODITY_INFO)).getId());
        assertTrue(next.getBooleanExtra(CommodityDetailActivity.EXTRA_IS_FROM_GUESSYOULIKEVIEW, false));

        // a tap on the gallery shows it full screen; the shown picture is saved
        shownPage(pagerIn(detail.findViewById(R.id.siv_commodity))).performClick();
        PreviewActivity preview = launchStarted(PreviewActivity.class);
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tv_pic_num)).getText().toString());
        ArrayList<Pic> shown = preview.getIntent().getParcelableArrayListExtra(PreviewActivity.EXTRA_PIC_LIST);
        assertTrue(shown.get(0).getPicUrl().endsWith("goods-1011.png"));
        preview.findViewById(R.id.tv_save_img).performClick();
        // Exactly one non-empty file must appear, so the directory is expected to be empty before.
        // listFiles returns null while the directory does not exist, hence the null check.
        File dir = new File(ImageUtils.getSaveDirectory());
        waitFor(() -> dir.listFiles() != null && dir.listFiles().length == 1);
        assertTrue(dir.listFiles()[0].length() > 0);
    }

    @Test
    public void buyAndShareAskALoggedOutUserToLogInAndForAUserWithAShopRelationReachTheShopAndTheSharePage() throws Exception {
        // Logs out first because the login state of an earlier test would carry over.
        UserManager.getInstance().logout();
        CommodityDetailActivity detail = openById("1019");
        View root = detail.getWindow().getDecorView();
        waitFor(() -> shows(root, "每日坚果30包"));
        View share = detail.findViewById(R.id.tv_share);
        // The buy button is tv_coupon, found beside the share button in the same parent, and it
        // shows the coupon label.
        View buy = ((View) share.getParent()).findViewById(R.id.tv_coupon);
        assertEquals("领20元券", ((TextView) buy).getText().toString());
        // While logged out, both buy and share only start LoginPromActivity.
        buy.performClick();
        assertEquals(LoginPromActivity.class.getName(), nextStarted().getComponent().getClassName());
        share.performClick();
        assertEquals(LoginPromActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The relation id set here is the value the convert-link request must carry.
        User user = new User();
        user.setId("10001");
        user.setRelationId("r10001");
        UserManager.getInstance().login(user, EventEnum.LOGIN_SUCCESS);
        try {
            // buying converts the link for the user's relation and hands it to the shop's trade page
            buy.performClick();
            // The prefix pins the goods id and the relation id; the trailing comma lets further
            // parameters follow.
            waitFor(() -> requests.stream().anyMatch(r -> r.startsWith("MaltDiaryDetail/convertlink {goodsId=1019, relationId=r10001,")));
            idle(100);
            // After the buy request the detail page must stay open rather than finish.
            assertFalse(detail.isFinishing());

            // sharing fetches the share code, then the share page offers the pictures and the code
            share.performClick();
            // The share page is started only after the share code is fetched, so the test waits
            // for some started activity before it launches the page.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            CreateShareActivity page = launchStarted(CreateShareActivity.class);
            assertTrue(shows(page.getWindow().getDecorView(), "每日坚果30包 包邮"));
            page.findViewById(R.id.tv_copy_code).performClick();
            String copied = ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                    .getItemAt(0).getText().toString();
            // The copied text must start with the title, a newline and ￥, and end with ￥, with the
            // code between them.
            assertTrue(copied, copied.startsWith("每日坚果30包 包邮\n￥") && copied.endsWith("￥"));
            page.findViewById(R.id.tv_share_img).performClick();
            // The share sheet is the latest dialog; its first platform row must start
            // ShareProxyActivity.
            Dialog sheet = ShadowDialog.getLatestDialog();
            tapRow((RecyclerView) sheet.findViewById(R.id.rlv_share), 0);
            assertEquals(ShareProxyActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Logging out in finally means a failed assertion does not leave the user logged in
            // for the other tests.
            UserManager.getInstance().logout();
        }
    }

    @Test
    public void anUnknownCommodityClosesItsPage() throws Exception {
        CommodityDetailActivity detail = openById("9999");
        // The server knows no commodity 9999, so the page must close itself.
        waitFor(detail::isFinishing);
    }
}
