/*
 * Handles the password login screen. It checks the phone number and password, posts them through
 * AccountApi.loginByPassword, and hands a successful User to UserManager with LOGIN_SUCCESS. It
 * also routes the screen's links to SMS-code login and password recovery. While registered on the
 * event bus, it closes its LoginMobileActivity when a LOGIN_SUCCESS event arrives.
 */
package com.melrivik.suixingou.business.account.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.account.ui.LoginMobileActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.dialog.LoadingPromDialog;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import okhttp3.Response;

/**
 * [手机登录]
 */
public class LoginMobilePresenter extends LoadHintBeamFragment<LoginMobileActivity> {

    private LoadingPromDialog loadingDialog;

    /**
     * Action codes for handleThirdPartyAction: TYPE_FIRST opens SMS-code login and TYPE_SECOND
     * opens password recovery.
     */
    public static final int TYPE_FIRST = 10;
    public static final int TYPE_SECOND = 11;

    /**
     * For both known codes, param must be the phone number as a String, or the cast throws
     * ClassCastException. Other codes are ignored.
     */
    public void handleThirdPartyAction(int actionType, Object param) {
        switch (actionType) {
            // 验证码登陆
            case TYPE_FIRST:
                String mobile1 = (String) param;
                Navigator.openLoginSmsProm(getActivity(), mobile1);
                break;
            // 忘记密码
            case TYPE_SECOND:
                String mobile2 = (String) param;
                Navigator.openForgetPassword(getActivity(), mobile2);
                break;
            default:
                break;
        }
    }

    public void loginWithMobile(String mobile, String password) {
        // The checks run in order and stop at the first failure, each with its own hint toast and
        // no request: empty number, then number format, then empty password. For example,
        // "1380013800" has 10 characters and gets the format hint even when a password is filled
        // in.
        if (ValidateUtils.isEmpty(mobile)) {
            ToastHelper.show(getActivity(), getActivity().getResources().getString(R.string.login_mobile_hint));
            return;
        }
        if (mobile.length() != 11 || !mobile.startsWith("1")) {
            ToastHelper.show(getActivity(), getActivity().getResources().getString(R.string.login_mobile_error_hint));
            return;
        }
        if (ValidateUtils.isEmpty(password)) {
            ToastHelper.show(getActivity(), getActivity().getResources().getString(R.string.login_mobile_pwd_hint));
            return;
        }
        LoadingManager.getInstance().show(getView());
        // hashCode() tags the request with this presenter's identity.
        AccountApi.getInstance().loginByPassword(hashCode(), mobile, password, new SimpleResultListener<ServerUserBean, User>() {
            @Override
            public void onResult(User user, ServerUserBean baseBean, @Nullable Response response) {
                LoadingManager.getInstance().dismiss();
                // Only stat 0 logs in. The screen does not close here; it closes when onMainEvent
                // receives LOGIN_SUCCESS.
                if (baseBean.stat == 0) {
                    UserManager.getInstance().login(user, EventEnum.LOGIN_SUCCESS);
                    ToastHelper.show(getActivity(), getActivity().getResources().getString(R.string.login_success));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                LoadingManager.getInstance().dismiss();
                // The server or network message is shown as it is.
                ToastHelper.show(getActivity(), errorMsg);
            }
        });
    }

    @Override
    public void onDetachView() {
        super.onDetachView();

        // The check stops this presenter from being registered twice. onRelease removes it under
        // the matching check.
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
    public void onMainEvent(EventCarrier eventCurrier) {
        if (!ValidateUtils.isEmpty(eventCurrier)) {
            EventEnum event_type = eventCurrier.eventType;
            if (!ValidateUtils.isEmpty(event_type)) {
                switch (event_type) {
                    // Only LOGIN_SUCCESS closes the screen. Other events and empty carriers are
                    // ignored.
                    case LOGIN_SUCCESS:
                        getView().finishSafely(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
