package com.melrivik.suixingou.business.account.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.melrivik.suixingou.common.bean.User;

import net.jalvavan.easttv.thirdplatform.login.LoginPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void weChatSignInWithoutTheClientAnswersOneError() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> answers = new ArrayList<>();

        ThirdPartyLogin.authorize(activity, LoginPlatform.WX, new ThirdPartyLogin.AuthCallback<User>() {
            @Override
            public void onSuccess(User user) {
                answers.add("success");
            }

            @Override
            public void onError(int code, String message) {
                answers.add("error " + code + ": " + message);
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, answers.size());
        assertEquals("error -1: weChat unInstall !!!", answers.get(0));
    }
}
