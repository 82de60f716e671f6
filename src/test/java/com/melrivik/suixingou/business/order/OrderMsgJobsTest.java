/*
 * UI tests of the order list and the message boxes, both reached from the Mine tab. Before each
 * test the StubServer is started through AppTestSupport, a user is logged in, MainActivity is
 * built and switched to Mine, and the test waits for the order entry to appear. Each test then
 * picks up the started activity with next(), finds the ViewPager in its view tree, and checks only
 * the page the pager shows at that moment.
 */
package com.melrivik.suixingou.business.order;

import static com.melrivik.suixingou.AppTestSupport.next;
import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.AppTestSupport.texts;
import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.msg.ui.MsgActivity;
import com.melrivik.suixingou.business.order.ui.OrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The order list by status and the message boxes, opened from the Mine tab of the logged-in user
 * 13800000001, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMsgJobsTest {

    /**
     * Each test gets a new server, and stopServer stops it again.
     */
    private StubServer server;
    private View mine;

    @Before
    public void openMineTab() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        mine = main.getWindow().getDecorView();
        // findViewById returns null until the Mine fragment's view is attached, so this waits for
        // it instead of looking it up at once.
        waitFor(() -> mine.findViewById(R.id.ll_order) != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The pager under root. */
    private static ViewPager pager(View root) {
        // Searches depth-first in pre-order: root itself is checked first, then each child subtree
        // in index order, so the first ViewPager found wins; the result is null when the tree has
        // none.
        if (root instanceof ViewPager) {
            return (ViewPager) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page view the pager shows now. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page on screen is the child whose left edge equals the pager's scroll offset;
            // for example, with a width of 480 and item 1 selected, scrollX is 480 and the child
            // at left 480 matches. Before layout no child matches, which is why the callers check
            // for null.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void ordersByStatusTabAndCopyTheOrderNumber() throws Exception {
        mine.findViewById(R.id.ll_order).performClick();
        OrderActivity orders = next(OrderActivity.class);
        View root = orders.getWindow().getDecorView();
        ViewPager pager = pager(root);
        // Four status tabs, with the first titled as the all-orders tab that lists both orders.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0).toString());
        waitFor(() -> shownPage(pager) != null && shows(shownPage(pager), "夏季碎花连衣裙")
                && shows(shownPage(pager), "纯棉短袖T恤"));

        // With smoothScroll false the pager jumps at once, so scrollX matches the new page without
        // waiting for an animation.
        pager.setCurrentItem(1, false);
        waitFor(() -> shownPage(pager) != null && shows(shownPage(pager), "夏季碎花连衣裙"));
        // The second status tab lists the dress order but not the T-shirt order.
        assertFalse(shows(shownPage(pager), "纯棉短袖T恤"));

        // Clicks the first copy button in the shown page, which belongs to its first order row;
        // the clipboard should then hold that order's number as plain text.
        shownPage(pager).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) orders.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("T20231001001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void messagesByBox() throws Exception {
        mine.findViewById(R.id.iv_msg).performClick();
        MsgActivity messages = next(MsgActivity.class);
        ViewPager pager = pager(messages.getWindow().getDecorView());
        // The first box is the sales-commission box, and its page lists the commission message but
        // not the system notice.
        assertEquals("销售佣金", pager.getAdapter().getPageTitle(0).toString());
        waitFor(() -> shownPage(pager) != null && shows(shownPage(pager), "订单返佣到账"));
        assertFalse(shows(shownPage(pager), "系统升级通知"));
        // a second tap on delete before the list is laid out again removes nothing more
        View delete = shownPage(pager).findViewById(R.id.tv_delete);
        delete.performClick();
        delete.performClick();
        // Counts how often the title appears among the page's texts, and waits until exactly one
        // copy remains after the two quick delete taps.
        waitFor(() -> Collections.frequency(texts(shownPage(pager)), "订单返佣到账") == 1);

        // The second box shows the system notice and not the commission message.
        pager.setCurrentItem(1, false);
        waitFor(() -> shownPage(pager) != null && shows(shownPage(pager), "系统升级通知"));
        assertFalse(shows(shownPage(pager), "订单返佣到账"));
    }
}
