/*
 * Runs the real list views FeaturedView and CommunitySingleView against a StubServer that is
 * started before each test and stopped after it. AppTestSupport.waitFor polls until the
 * asynchronous loads settle. Network availability is switched through the shadow
 * ConnectivityManager, so a test can go offline and come back. Each wait also requires the
 * presenter's controller to be ready and, after a load-more, the refresh layout to be back at
 * RefreshState.None, so that the next action starts only once the request before it has finished.
 */
package com.melrivik.suixingou.common.refresh_load.wrapper.list.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.community.ui.CommunitySingleView;
import com.melrivik.suixingou.business.home.ui.FeaturedView;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app's list presenters on the refresh wrapper, against the stand-in server: the home feed
 * pages through its recommendations, a community list that fails offline shows its hint and
 * reloads from it.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    /**
     * Replaced when the offline test restarts the server, so stop() stops the most recent
     * instance.
     */
    private StubServer server;
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ColumnTag tag(String type, String title) {
        ColumnTag tag = new ColumnTag();
        tag.setType(type);
        tag.setTitle(title);
        return tag;
    }

    /**
     * Online installs a connected Wi-Fi NetworkInfo as the active network; offline sets the active
     * network to null, which is how callers of getActiveNetworkInfo see no connection.
     */
    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void homeFeedFillsOnShowAndLoadMoreAppendsTheNextPageUntilThereIsNoMore() throws Exception {
        final FeaturedView view = new FeaturedView(activity);
        activity.setContentView(view);
        view.setColumnTag(tag("jx", "精选"));
        // onResume starts the first load, and the wait expects a first page of 20 items.
        view.onResume();
        AppTestSupport.waitFor(() -> view.getRecommendCommodityList().size() == 20 && view.getPresenter().isControllerReady());

        final SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.srl);
        // The second page takes the list from 20 to 36 items, so it brings 16.
        refreshLayout.autoLoadMore();
        AppTestSupport.waitFor(() -> view.getRecommendCommodityList().size() == 36 && view.getPresenter().isControllerReady()
                && refreshLayout.getState() == RefreshState.None);
        assertEquals(36, view.getRvContent().getAdapter().getItemCount());

        // past the last page the server answers nothing and the list stays as it is
        refreshLayout.autoLoadMore();
        // Waiting on the page index rather than the list size is needed here, because the size
        // does not change; the index reaching 3 shows the third request was made and finished.
        AppTestSupport.waitFor(() -> view.getPresenter().getPageIndex().getPage() == 3 && view.getPresenter().isControllerReady()
                && refreshLayout.getState() == RefreshState.None);
        assertEquals(36, view.getRecommendCommodityList().size());
    }

    @Test
    public void anOfflineFailureShowsTheHintAndATapOnItLoadsTheListAgain() throws Exception {
        // The server and the reported network are both down before the view is created, so its
        // first load fails.
        server.stop();
        setOnline(false);
        final CommunitySingleView view = new CommunitySingleView(activity);
        activity.setContentView(view);
        view.setColumnTag(tag("1", "每日爆款"));
        view.onResume();
        // the load hint puts a frame in the list's place, holding the list and the hint page over it
        AppTestSupport.waitFor(() -> view.getFlContainer().getVisibility() == View.INVISIBLE && view.getPresenter().isControllerReady());
        ViewGroup hintFrame = (ViewGroup) view.getFlContainer().getParent();
        // The two children are the list container and the hint page.
        assertEquals(2, hintFrame.getChildCount());
        assertEquals(0, view.getCommunityList().size());

        server = AppTestSupport.startServer();
        setOnline(true);
        // Child 1 is the hint page; the server and the network are restored first so that this
        // reload can succeed.
        hintFrame.getChildAt(1).performClick();
        AppTestSupport.waitFor(() -> view.getCommunityList().size() == 4);
        assertEquals(View.VISIBLE, view.getFlContainer().getVisibility());
        // After the reload the hint page has left the frame, leaving only the list container,
        // which is visible again with 4 items.
        assertEquals(1, hintFrame.getChildCount());
    }
}
