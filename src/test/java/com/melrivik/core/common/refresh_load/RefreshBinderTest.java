/*
 * Each test inflates the community list layout, binds a RefreshBinder to its SmartRefreshLayout,
 * header and footer, and sets a listener. On refresh or load more, the listener calls
 * finishWithCallback at once, using the answerSuccess and answerCount that the test set before it
 * started. The main looper is advanced with idleFor, so the time the header or footer stays open
 * can be checked at set points. callback() records the footer text when the binder reports the
 * hint finished. From that, a test can tell both that the end was reported and which footer text
 * was shown then.
 */
package com.melrivik.core.common.refresh_load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.factory.RefreshBinderFactory;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.suixingou.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The refresh layout of the community list with its header and footer, finished through the
 * binder the list presenters use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshBinderTest {

    private Activity activity;
    private SmartRefreshLayout refreshLayout;
    private RefreshBinder binder;
    private final List<String> finished = new ArrayList<>();
    /**
     * Read by the listener at finish time, so a test has to set it before starting a refresh or
     * load more.
     */
    private int answerCount;
    private boolean answerSuccess;

    @Before
    public void inflate() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.view_community_single);
        refreshLayout = (SmartRefreshLayout) activity.findViewById(R.id.csv_srl);
        binder = RefreshBinderFactory.create();
        // The binder drives the header and footer views that the layout already holds, so it gets
        // them from the layout instead of building its own.
        binder.bindViews(refreshLayout, (View) refreshLayout.getRefreshHeader(), (View) refreshLayout.getRefreshFooter());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                binder.finishWithCallback(true, answerSuccess, answerCount, callback("refresh"));
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                binder.finishWithCallback(false, answerSuccess, answerCount, callback("load more"));
            }
        });
        // Runs the tasks queued during setup before the first test action.
        idle(Duration.ZERO);
    }

    private HintCallback callback(final String name) {
        return new HintCallback() {
            @Override
            public void onHintFinished() {
                // The footer text is read when the hint finishes, so the record shows what the
                // footer said at that moment.
                TextView footerText = (TextView) activity.findViewById(R.id.footer_hint_text);
                finished.add(name + ": " + footerText.getText());
            }
        };
    }

    private void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String headerText() {
        ViewGroup header = (ViewGroup) refreshLayout.getRefreshHeader().getView();
        // The header's second child is the text view that shows the binder's message.
        return ((TextView) header.getChildAt(1)).getText().toString();
    }

    @Test
    public void refreshShowsTheNewCountAndReportsTheEndOnceTheHeaderCloses() {
        answerSuccess = true;
        answerCount = 5;
        // autoRefresh returns true when the refresh actually starts.
        assertTrue(refreshLayout.autoRefresh());
        // At 500 ms the header is still open and shows the count of 5, and the end has not yet
        // been reported.
        idle(Duration.ofMillis(500));

        assertEquals(RefreshState.Refreshing, refreshLayout.getState());
        assertEquals(activity.getString(R.string.shdsn_refresh_prom, "5"), headerText());
        assertTrue(finished.isEmpty());

        // After another 3 s the header has closed, the layout is back to None, and the callback
        // ran exactly once.
        idle(Duration.ofSeconds(3));
        assertEquals(RefreshState.None, refreshLayout.getState());
        assertEquals(1, finished.size());
        assertTrue(finished.get(0).startsWith("refresh"));
    }

    @Test
    public void aFailedRefreshWhileOfflineSaysSo() {
        // With no active network, a failed refresh has to show the no-network text instead of a
        // generic failure.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        answerSuccess = false;
        refreshLayout.autoRefresh();
        idle(Duration.ofMillis(500));

        assertEquals(activity.getString(R.string.shdsn_no_net_hint), headerText());
    }

    @Test
    public void loadMoreWithNothingNewEndsOnNoMoreData() {
        answerSuccess = true;
        // A successful load more with 0 new items should end with the footer showing the
        // no-more-data text.
        answerCount = 0;
        refreshLayout.autoLoadMore();
        // Three seconds of looper time lets the footer finish and close before the state and the
        // record are checked.
        idle(Duration.ofSeconds(3));

        assertEquals(RefreshState.None, refreshLayout.getState());
        assertEquals("[load more: " + activity.getString(R.string.shdsn_load_more_no_data) + "]", finished.toString());
    }
}
