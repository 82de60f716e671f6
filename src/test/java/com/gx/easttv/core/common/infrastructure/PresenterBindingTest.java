package com.gx.easttv.core.common.infrastructure;

import static org.junit.Assert.assertSame;

import com.melrivik.suixingou.business.account.ui.LoginThirdPlatformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresenterBindingTest {

    @Test
    public void activityGetsItsPresenterOnCreate() {
        LoginThirdPlatformActivity activity = Robolectric.buildActivity(LoginThirdPlatformActivity.class).setup().get();
        assertSame(activity, activity.getPresenter().getView());
    }
}
