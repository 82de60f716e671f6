/*
 * Backs the SMS-code login screen. checkVerifyCode asks AccountApi whether a code is valid and
 * reports through VerifyCallback, and loginBySms logs in with the phone number and code. On a
 * successful login it clears other activities when this screen is part of the login stack, hands
 * the User to UserManager with LOGIN_SUCCESS, and shows a toast. While registered on the event
 * bus, the screen closes when that event arrives.
 */
package com.melrivik.suixingou.business.account.presenter;

import android.content.Context;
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
import com.melrivik.suixingou.business.account.ui.LoginSmsActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import okhttp3.Response;

/**
 * [手机验证码登录]
 */
public class LoginSmsPresenter extends LoadHintBeamFragment<LoginSmsActivity> {

    /**
     * 验证码验证回调
     */
    public interface VerifyCallback {
        /**
         * Called only when the server accepts the code. Rejected codes and request errors are
         * toasted inside checkVerifyCode instead.
         */
        void onVerified();
    }

    /**
     * 登录
     */
    public void loginBySms(String mobile, String code) {
        // Both callbacks dismiss the shared LoadingManager view, but this method does not show it
        // itself. The activity serves as the request tag.
        AccountApi.getInstance().loginByCode(getActivity(), mobile, code,new SimpleResultListener<ServerUserBean, User>() {
            @Override
            public void onResult(User user, ServerUserBean baseBean, @Nullable Response response) {
                // Other activities are finished before the login call, so the stack is already
                // trimmed by then. This step is skipped when this screen is not in the login
                // stack.
                if (ActivityHelper.isInLoginStack(getView())) {
                    ActivityHelper.finishOtherActivities((Context) getView());
                }
                // onResult is treated as success without reading stat.
                UserManager.getInstance().login(user, EventEnum.LOGIN_SUCCESS);
                ToastHelper.show(getActivity(), getActivity().getResources().getString(R.string.login_success));
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errorCode, errorMsg, response, e);
                ToastHelper.show(getActivity(), errorMsg);
                LoadingManager.getInstance().dismiss();
            }
        });
    }

    /**
     * 验证码的Code校验
     */
    public void checkVerifyCode(final String phone, final String code, final VerifyCallback callback) {
        // This method dismisses the loading view only on failure; after onVerified it stays up.
        LoadingManager.getInstance().show(getView());
        AccountApi.getInstance().checkVerificationCode(hashCode(), phone, code, new SimpleResultListener<ServerStateAndMsg, User>() {
            @Override
            public void onResult(User user, ServerStateAndMsg serverStateAndMsg, @Nullable Response response) {
                callback.onVerified();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errorCode, errorMsg, response, e);
                // A fixed invalid-code message is shown, whatever errorMsg says.
                ToastHelper.show(getActivity(), "验证码无效,请重试");
                LoadingManager.getInstance().dismiss();
            }
        });
    }

    @Override
    public void onMainEvent(EventCarrier eventCurrier) {
        if (!ValidateUtils.isEmpty(eventCurrier)) {
            EventEnum event_type = eventCurrier.eventType;
            if (!ValidateUtils.isEmpty(event_type)) {
                switch (event_type) {
                    // Only LOGIN_SUCCESS closes this screen.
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

        // The check stops this presenter from being registered twice. onRelease unregisters it
        // under the matching check.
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

}
