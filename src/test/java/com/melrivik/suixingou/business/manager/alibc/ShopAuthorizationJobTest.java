package com.melrivik.suixingou.business.manager.alibc;

import static com.melrivik.suixingou.AppTestSupport.waitFor;
import static com.melrivik.suixingou.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melrivik.stubserver.StubServer;
import com.melrivik.suixingou.AppTestSupport;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sharing a commodity opened from the home feed needs the user's shopping-platform relation: the app asks the server for it,
 * and without one signs in through the platform's SDK, whose stand-in has no session. Nothing is
 * authorized and the authorization page is not opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopAuthorizationJobTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void shareWithoutPlatformSessionAuthorizesNothing() throws Exception {
        AppTestSupport.logIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        waitFor(() -> withText(root, "夏季碎花连衣裙") != null);
        View item = withText(root, "夏季碎花连衣裙");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        assertNull(UserManager.getInstance().getCurrentUser().getRelationId());

        detail.findViewById(R.id.tv_share).performClick();
        // the server had no relation for the user (it answers an empty one), then the SDK sign-in fails
        waitFor(() -> UserManager.getInstance().getCurrentUser().getRelationId() != null);
        assertEquals("", UserManager.getInstance().getCurrentUser().getRelationId());
        assertNull(UserManager.getInstance().getThirdPlatform(11));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
