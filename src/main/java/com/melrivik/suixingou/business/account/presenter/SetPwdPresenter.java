/*
 * Finishes registration. register validates the two password entries, classifies the user name as
 * a mobile number or a nickname, and sends either a third-party or a plain account registration.
 * Both paths share registerCallback, which on success logs in with the returned user via
 * loginAfterRegister. That login posts REGISTER_SUCCESS on the event bus whether it succeeds or
 * fails, so this presenter and the earlier registration presenters close their views. A successful
 * login also records the user through UserManager. handleAction opens the policy web page.
 */
package com.melrivik.suixingou.business.account.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.account.api.RegisterApi;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.account.ui.SetPwdActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.common.util.StringValidator;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import okhttp3.Response;

public class SetPwdPresenter extends LoadHintBeamFragment<SetPwdActivity> {
    /**
     * Action code that handleAction maps to the policy page; any other code does nothing.
     */
    public static final int POLICY_WEB_CODE = 10;

    public void handleAction(int actionCode) {
        switch (actionCode) {
            case POLICY_WEB_CODE:
                //跳转协议
                Navigator.openCommonWeb(getActivity(), getContext().getString(R.string.set_pwd_policy_web_title), "https://h5.shop.example/appfe/protocol.html");
                break;
            default:
                break;
        }
    }

    public void register(User user, User thirdPartyUser, String userName, String verifyCode, String inviteCode, String pwd1, String pwd2) {
        // The first password is rejected when it is empty or made only of letters: "abcdef" shows
        // the tip, while "abc123" passes. Only then is the confirmation compared, so at most one
        // tip is shown per call.
        if (StringValidator.isLettersOnly(pwd1) || StringUtils.isEmpty(pwd1)) {
            getView().setPwdTipVisible(true);
            return;
        }
        if (!StringUtils.isEqual(pwd1, pwd2) || StringUtils.isEmpty(pwd2)) {
            getView().setPwdConfirmTipVisible(true);
            return;
        }
        // Only the length of a non-empty user name decides its kind. "13800000000" (11 chars) is
        // sent as mobnum with loginType 2, and "alice" is sent as nick with loginType 1. The other
        // value stays null.
        int loginType = 0;   // 0：空，1：nickName，2：mobnum
        String nick = null;
        String mobnum = null;
        if (ValidateUtils.isEmpty(userName)) {
            loginType = 0;
        } else if (userName.length() == 11) {
            loginType = 2;
            mobnum = userName;
        } else {
            loginType = 1;
            nick = userName;
        }

        // The keyboard is hidden only after both password checks pass, so it stays up while the
        // user corrects a tip.
        ActivityHelper.hideSoftKeyboard(getActivity());

        // The third-party path needs a non-null user with both openid and unionId set. If either
        // is empty, the plain account registration is used and the third-party data is not sent.
        if (ValidateUtils.isNull(thirdPartyUser) || ValidateUtils.isEmpty(thirdPartyUser
                .getOpenid()) || ValidateUtils.isEmpty(thirdPartyUser
                .getUnionId())) {
            doRegisterWithoutUser(loginType, nick, mobnum, verifyCode, pwd1, inviteCode);
            return;
        }
        doRegister(thirdPartyUser, 1, loginType, nick, mobnum, verifyCode, pwd1, inviteCode);
    }

    /**
     * Added on detach and removed on release, so onMainEvent can receive the success events that
     * loginAfterRegister posts.
     */
    @Override
    public void onDetachView() {
        super.onDetachView();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onMainEvent(EventCarrier event) {
        if (ValidateUtils.isNull(event)) {
            return;
        }
        EventEnum eventType = event.eventType;
        if (ValidateUtils.isNull(eventType)) {
            return;
        }

        switch (eventType) {
            case REGISTER_SUCCESS:
            case LOGIN_SUCCESS:
                getView().finishSafely(true);
                break;
        }
    }

    /**
     * 第三方账号注册
     */
    public void doRegister(User thirdPartyUser, int type, int loginType, String nick, String mobnum, String verifyCode, String passwd, String inviteCode) {
        // Loading is shown before either registration request and is dismissed by registerCallback
        // on both outcomes.
        LoadingManager.getInstance().show(getActivity());
        RegisterApi.getInstance().registerThirdParty(hashCode(), thirdPartyUser, type, loginType, nick, mobnum, verifyCode, passwd, "2", inviteCode, registerCallback);
    }

    /**
     * 无第三方账号时注册
     */
    private void doRegisterWithoutUser(int loginType, String nick, String mobnum, String verifyCode, String passwd, String inviteCode) {
        LoadingManager.getInstance().show(getActivity());
        RegisterApi.getInstance().registerAccount(hashCode(), loginType, nick, mobnum, verifyCode, passwd, "2", inviteCode, registerCallback);
    }

    /**
     * Shared by both registration paths. As a field initializer, it exists before any method here
     * runs. On failure it toasts the server msg as is and dismisses loading without attempting a
     * login.
     */
    SimpleResultListener<ServerUserBean, User> registerCallback = new SimpleResultListener<ServerUserBean, User>() {
        @Override
        public void onResult(User data, ServerUserBean result, @Nullable Response response) {
            // Loading is dismissed here and shown again by loginAfterRegister, so the indicator
            // briefly hides between the two requests.
            LoadingManager.getInstance().dismiss();
            ToastHelper.show(getContext(), getContext().getResources().getString(R.string.register_success));
            loginAfterRegister(data);
        }

        @Override
        public void onFailure(String errorCode, String msg, @Nullable Response response, @Nullable Exception exception) {
            super.onFailure(errorCode, msg, response, exception);
            ToastHelper.show(getContext(), msg);
            LoadingManager.getInstance().dismiss();
        }
    };

    /**
     * Logs in by passing getMobile() and getDesc() of the user that registration returned.
     */
    private void loginAfterRegister(User user) {
        LoadingManager.getInstance().show(getContext());
        AccountApi.getInstance().loginByPassword(hashCode(), user.getMobile(), user.getDesc(), new SimpleResultListener<ServerUserBean, User>() {
            @Override
            public void onResult(User data, ServerUserBean result, @Nullable Response response) {
                LoadingManager.getInstance().dismiss();
                // The shared eventCenter object is changed and reposted rather than a new event
                // being built. REGISTER_SUCCESS is posted before UserManager.login, so listening
                // views may finish first.
                eventCenter.eventType = EventEnum.REGISTER_SUCCESS;
                eventBus.post(eventCenter);
                UserManager.getInstance().login(data, EventEnum.LOGIN_SUCCESS);
                ToastHelper.show(getContext(), getContext().getResources().getString(R.string.login_success));
            }

            @Override
            public void onFailure(String errorCode, String msg, @Nullable Response response, @Nullable Exception exception) {
                super.onFailure(errorCode, msg, response, exception);
                // A failed auto-login still ends registration: REGISTER_SUCCESS is posted so the
                // screens close, and the toast asks the user to log in by hand.
                eventCenter.eventType = EventEnum.REGISTER_SUCCESS;
                eventBus.post(eventCenter);
                ToastHelper.show(getContext(), "自动登陆失败,请手动登陆");
                LoadingManager.getInstance().dismiss();
            }
        });
    }

}
