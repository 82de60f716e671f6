/*
 * Runs a third-party platform login through ThirdPlatformManager and turns the platform's profile
 * into the app's User. authorize passes each outcome on to an AuthCallback, sending successes
 * through buildUser. buildUser copies nickname, sex, avatar and openid, and for WeChat also the
 * unionId.
 */
package com.melrivik.suixingou.business.account.login;

import android.support.v4.app.FragmentActivity;

import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.bean.User;

import net.jalvavan.easttv.thirdplatform.ThirdPlatformManager;
import net.jalvavan.easttv.thirdplatform.login.LoginListener;
import net.jalvavan.easttv.thirdplatform.login.LoginPlatform;
import net.jalvavan.easttv.thirdplatform.login.LoginResult;
import net.jalvavan.easttv.thirdplatform.login.model.ThirdUserInfo;
import net.jalvavan.easttv.thirdplatform.login.model.WeChatUserInfo;

public class ThirdPartyLogin {

    public interface AuthCallback<T> {
        void onSuccess(T t);

        void onError(int code, String message);

        void onCancel();
    }
    /**
     * 授权
     */
    public static <T> void authorize(FragmentActivity activity, final LoginPlatform platform, final AuthCallback<T> callback) {
        // With a null activity or platform the method returns without calling the callback.
        if (ValidateUtils.isNull(activity) || ValidateUtils.isNull(platform)) {
            return;
        }

        ThirdPlatformManager.login(activity, platform, new LoginListener() {
            @Override
            public void onComplete(LoginResult loginResult) {

                // release is called first in each of the three outcomes, before the callback runs.
                ThirdPlatformManager.release();

                ThirdUserInfo thirdUser = loginResult.getUserInfo();
                buildUser(platform, thirdUser, callback);

                AppLog.logVerboseObject(thirdUser);
            }

            @Override
            public void onError(Exception e) {

                ThirdPlatformManager.release();

                // Any exception is reported with code -1 and its message.
                callback.onError(-1, e.getMessage());
            }

            @Override
            public void onCancel() {

                ThirdPlatformManager.release();

                callback.onCancel();
            }
        });
    }

    private static <T> void buildUser(LoginPlatform platform, ThirdUserInfo thirdUser, AuthCallback<T> callback) {
        // If any argument is null, the method returns without calling onSuccess.
        if (ValidateUtils.isNull(platform) || ValidateUtils.isNull(thirdUser) || ValidateUtils.isNull(callback)) {
            return;
        }

        User user = new User();

        user.setNickName(thirdUser.getNickName());
        // Only sex values 1 and 2 are kept; any other value, for example 0 or 3, is stored as 0.
        switch (thirdUser.getSex()) {
            case 1:
                user.setSex(1);
                break;
            case 2:
                user.setSex(2);
                break;
            default:
                user.setSex(0);
                break;
        }
        user.setAvatarUrl(thirdUser.getAvatarUrl());

        user.setOpenid(thirdUser.getOpenid());
        // QQ becomes platform 1 and WX becomes 2, matching LoginHelper's mapping; for other
        // platforms setPlatform is not called.
        switch (platform) {
            case QQ:
                user.setPlatform(1);
                break;
            case WX:
                user.setPlatform(2);
                // unionId is copied only when the profile object is a WeChatUserInfo.
                if (thirdUser instanceof WeChatUserInfo) {
                    WeChatUserInfo weChatUser = (WeChatUserInfo) thirdUser;
                    user.setUnionId(weChatUser.getUnionId());
                }
                break;
            default:
                // nothing
                break;
        }

        // Unchecked cast: callers must use User as T, or the value handed to onSuccess will not
        // match the type they declared.
        callback.onSuccess((T) user);
    }


}
