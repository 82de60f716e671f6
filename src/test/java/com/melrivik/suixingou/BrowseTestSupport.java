package com.melrivik.suixingou;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.melrivik.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * View helpers of the browse-and-shop job tests (beside AppTestSupport): the screen a click started,
 * the page a pager shows, a tap on a list row.
 */
public final class BrowseTestSupport {

    private BrowseTestSupport() {
    }

    /**
     * Records what the stand-in server is asked from now on: one "path {params}" line a request,
     * from the server's own log.
     */
    public static List<String> recordRequests() {
        final List<String> requests = new CopyOnWriteArrayList<>();
        Logger log = Logger.getLogger(StubServer.class.getName());
        log.setLevel(Level.FINE);
        log.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.FINE) {
                    requests.add(record.getMessage());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return requests;
    }

    /** Runs the main looper's clock on by the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent of the last screen the app started, or null; each is handed out once. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds and shows the screen the app just started (as the system would). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launchStarted(Class<T> expected) {
        Intent intent = nextStarted();
        assertNotNull("no screen started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The page a pager shows once its scroll has settled. */
    public static View shownPage(ViewPager pager) {
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        return null;
    }

    /** The first pager under a view. */
    public static ViewPager pagerIn(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = pagerIn(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    /** Taps the row at a position of a list. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(100);
    }

    /** The texts each row of a list shows, row by row (rows laid out on screen). */
    public static List<List<String>> rowTexts(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(AppTestSupport.texts(holder.itemView));
            }
        }
        return rows;
    }
}
