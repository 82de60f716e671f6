/*
 * Runs the login landing screen. It routes item clicks to registration, password login or the
 * login policy page. It performs WeChat login by authorizing through ThirdPartyLogin and then
 * posting the result to AccountApi.loginThirdParty. The shared loginCallback turns the server's
 * answer into a UserManager login, or sends an unregistered third-party user to invite-code
 * registration. While registered on the event bus, the screen closes on LOGIN_SUCCESS; on release
 * it posts LOGIN_CANCLE if no user is logged in.
 */
package com.melrivik.suixingou.business.account.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.account.login.ThirdPartyLogin;
import com.melrivik.suixingou.business.account.ui.LoginPromActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import net.jalvavan.easttv.thirdplatform.login.LoginPlatform;

import okhttp3.Response;

/**
 * [登录首页]
 */
public class LoginPromPresenter extends LoadHintBeamFragment<LoginPromActivity> {

    /**
     * Click codes for onItemClick: TYPE_FIRST is registration, TYPE_SECOND is password login and
     * TYPE_THIRD is the login policy page.
     */
    public static final int TYPE_FIRST = 10;
    public static final int TYPE_SECOND = 11;
    public static final int TYPE_THIRD = 12;

    public void onItemClick(int actionType) {
        switch (actionType) {
            // 注册
            case TYPE_FIRST:
                Navigator.openRegisterInviteCode(getView());
                break;
            // 密码登陆
            case TYPE_SECOND:
                Navigator.openLoginMobile(getView());
                break;
            // 登录政策
            case TYPE_THIRD:
                // The page title comes from the login_policy string resource, and the page address
                // is fixed in code.
                Navigator.openCommonWeb(getView(), getActivity().getString(R.string.login_policy), "https://h5.app.example/appfe/policy.html");
                break;
            default:
                break;
        }
    }

    @Override
    public void onMainEvent(EventCarrier eventCurrier) {
        if (!ValidateUtils.isEmpty(eventCurrier)) {
            EventEnum event_type = eventCurrier.eventType;
            if (!ValidateUtils.isEmpty(event_type)) {
                switch (event_type) {
                    case LOGIN_SUCCESS:
                        getView().finishSafely(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDetachView() {
        super.onDetachView();

        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // ActivityHelper.setupActivity runs on every call, after the registration check, whether
        // or not registration happened.
        ActivityHelper.setupActivity(getView());
    }

    @Override
    public void onRelease() {
        super.onRelease();

        if (eventBus.isRegistered(this)) {
            // If the screen closes with no user logged in, LOGIN_CANCLE is posted through the
            // inherited eventCenter so other subscribers learn the login ended without success.
            // This happens only while the presenter is registered, and always before it
            // unregisters.
            if (!UserManager.getInstance().isLoggedIn()) {
                eventCenter.eventType = EventEnum.LOGIN_CANCLE;
                eventBus.post(eventCenter);
            }
            eventBus.unregister(this);
        }
    }

    public void loginWithWx() {
        // The loading view stays up through both authorization and the server login. Every exit
        // dismisses it: an empty user, an error, a cancel, or either branch of loginCallback.
        LoadingManager.getInstance().show(getView());
        ThirdPartyLogin.authorize(getView(), LoginPlatform.WX, new ThirdPartyLogin.AuthCallback<User>() {
            @Override
            public void onSuccess(User user) {
                if (ValidateUtils.isEmpty(user)) {
                    LoadingManager.getInstance().dismiss();
                } else {
                    // Only a non-empty authorized user is sent on to the server, with the activity
                    // as the request tag.
                    AccountApi.getInstance().loginThirdParty(getActivity(), 2, "1", user, loginCallback);
                }
            }

            @Override
            public void onError(int i, String s) {
                LoadingManager.getInstance().dismiss();
                ToastHelper.show(LoginPromPresenter.this.getActivity(), "登录失败,请稍后重试");
            }

            @Override
            public void onCancel() {
                LoadingManager.getInstance().dismiss();
                ToastHelper.show(LoginPromPresenter.this.getActivity(), "您已取消登录");
            }
        });
    }

    /**
     * Shared result handler for third-party login. stat 0 with a user logs in. stat 1 means the
     * account is not registered, so it shows a hint and opens invite-code registration carrying
     * that user. Any other stat only dismisses the loading view.
     */
    SimpleResultListener<ServerUserBean, User> loginCallback = new SimpleResultListener<ServerUserBean, User>() {
        @Override
        public void onResult(User user, ServerUserBean baseBean, @Nullable Response response) {
            LoadingManager.getInstance().dismiss();
            if (baseBean.stat == 0 && !ValidateUtils.isEmpty(user)) {
                UserManager.getInstance().login(user, EventEnum.LOGIN_SUCCESS);
                ToastHelper.show(getActivity(), getActivity().getResources().getString(R.string.login_success));
            } else if (1 == baseBean.stat) {
                ToastHelper.show(getActivity(), "第三方账号不存在,请先进行注册");
                Navigator.openRegisterInviteCodeForUser(getView(), user);
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
            super.onFailure(errorCode, errorMsg, response, e);
            // A fixed failure message is shown in place of errorMsg.
            ToastHelper.show(getActivity(), "登陆失败,请稍后重试");
            LoadingManager.getInstance().dismiss();
        }
    };

}
