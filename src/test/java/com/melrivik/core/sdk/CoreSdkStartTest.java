package com.melrivik.core.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gx.easttv.core_framework.utils.ActivityStackManager;
import com.melrivik.suixingou.business.account.ui.LoginThirdPlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreSdkStartTest {

    @Test
    public void initRegistersTheActivityDelegateThatKeepsTheStack() {
        Application app = RuntimeEnvironment.getApplication();
        CoreSdk.init(app, CoreSdk.getChannel(app), "", false);

        ActivityController<LoginThirdPlatformActivity> controller =
                Robolectric.buildActivity(LoginThirdPlatformActivity.class).setup();
        LoginThirdPlatformActivity activity = controller.get();
        assertTrue(ActivityStackManager.getInstance().hasActivity(activity));

        controller.pause().stop().destroy();
        assertFalse(ActivityStackManager.getInstance().hasActivity(activity));
    }
}
