/*
 * Links third-party authorization with the account server and the locally held user. login first
 * asks ThirdPartyLogin to authorize on the chosen platform. It then binds the returned profile to
 * the current account id and, on success, stores the returned User in UserManager before telling
 * the LoginCallback. loginByPlatform skips authorization and sends the stored platform identity to
 * the unbind request, again saving the resulting User. Both methods map WX to type 2 and QQ to
 * type 1, and any other platform leaves -1.
 */
package com.melrivik.suixingou.business.account.login;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import net.jalvavan.easttv.thirdplatform.login.LoginPlatform;

import okhttp3.Response;

public class LoginHelper {

    /**
     * Results reported to callers. onError carries the code as a string, so authorization's int
     * codes are converted; for example, -1 becomes "-1".
     */
    public interface LoginCallback {
        void onSuccess(User user);

        void onError(String errCode, String msg);

        void onCancel();
    }

    /**
     * 授权+登录
     */
    public static void login(final FragmentActivity activity, final LoginPlatform platform, final LoginCallback callback) {
        ThirdPartyLogin.authorize(activity, platform, new ThirdPartyLogin.AuthCallback<User>() {
            @Override
            public void onSuccess(User user) {
                String accid = UserManager.getInstance().getAccountId();
                int thirdPlatformType = -1;
                String otherType = "";
                // Types 2 and 1 match the platform numbers that ThirdPartyLogin.buildUser stores
                // on the User. otherType stays empty for every platform.
                if (platform == LoginPlatform.WX) {// 微信
                    thirdPlatformType = 2;
                    otherType = "";
                } else if (platform == LoginPlatform.QQ) {// QQ
                    thirdPlatformType = 1;
                }

                // The loading dialog is shown only after authorization has succeeded, and both
                // listener paths below dismiss it.
                LoadingManager.getInstance().show(activity);// 登录加载框
                // The tag here is the hash of this anonymous AuthCallback, not of the activity.
                AccountApi.getInstance()
                        .bindThirdParty(hashCode(), thirdPlatformType, accid, otherType, user,
                                new SimpleResultListener<ServerUserBean, User>() {
                                    @Override
                                    public void onResult(User user, ServerUserBean serverUserBean, @Nullable Response response) {
                                        // The stored user is replaced before callback.onSuccess
                                        // runs, so code called from the callback already sees the
                                        // new user.
                                        UserManager.getInstance().login(user, EventEnum.USER_MODIFY);
                                        callback.onSuccess(user);

                                        LoadingManager.getInstance().dismiss();// 关闭加载框
                                    }

                                    @Override
                                    public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                                        super.onFailure(code, msg, response, e);
                                        callback.onError(code, msg);

                                        LoadingManager.getInstance().dismiss();// 关闭加载框
                                    }

                                });
            }

            @Override
            public void onError(int code, String message) {
                // Authorization failures and cancels reach the caller directly; no request is made
                // and no dialog was shown.
                callback.onError(code + "", message);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    public static void loginByPlatform(final FragmentActivity activity, final LoginPlatform platform, final LoginCallback callback) {

        String accid = UserManager.getInstance().getAccountId();

        int thirdPlatformType = -1;
        String otherType = "";
        if (platform == LoginPlatform.WX) {// 微信
            thirdPlatformType = 2;
            otherType = "";
        } else if (platform == LoginPlatform.QQ) {// QQ
            thirdPlatformType = 1;
        }

        // Reads the locally stored identity for the mapped type. Its openid and unionId are what
        // the request sends.
        ThirdPlatform thirdPlatform = UserManager.getInstance().getThirdPlatform(thirdPlatformType);
        // Unlike login, no loading dialog is shown, and the tag is the activity's hash.
        AccountApi.getInstance()
                .fetchUserByThirdPlatform(activity.hashCode(), accid, otherType, thirdPlatform,
                        new SimpleResultListener<ServerStateAndMsg, User>() {
                            @Override
                            public void onResult(User user, ServerStateAndMsg serverStateAndMsg, @Nullable Response response) {
                                // 更改用户信息
                                UserManager.getInstance().login(user, EventEnum.USER_MODIFY);

                                callback.onSuccess(user);
                            }

                            @Override
                            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                                super.onFailure(code, msg, response, e);
                                callback.onError(code, msg);
                            }
                        });

    }



}
