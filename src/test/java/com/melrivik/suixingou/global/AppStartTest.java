package com.melrivik.suixingou.global;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gx.easttv.core_framework.utils.ActivityStackManager;
import com.melrivik.core.sdk.CoreSdk;
import com.melrivik.suixingou.business.account.ui.LoginThirdPlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric creates the manifest's application, AppContext, and runs its onCreate before the
 * test: the whole start chain.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startChainSetsUpTheSdkAndTheActivityDelegate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
        assertNotNull(CoreSdk.getJsonHelper());

        ActivityController<LoginThirdPlatformActivity> controller =
                Robolectric.buildActivity(LoginThirdPlatformActivity.class).setup();
        LoginThirdPlatformActivity activity = controller.get();
        assertTrue(ActivityStackManager.getInstance().hasActivity(activity));

        controller.pause().stop().destroy();
        assertFalse(ActivityStackManager.getInstance().hasActivity(activity));
    }
}
