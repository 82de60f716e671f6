/*
 * Handles the mobile step of registration. checkMobileUnregistered asks the server whether a
 * number is free and, if it is, has the view show the SMS field and send a code. verifyCode checks
 * the entered code and calls back only on success, and submitRegister then passes everything to
 * the set-password screen. A loading indicator covers the mobile lookup and is dismissed on both
 * success and failure. Like the other registration steps, it closes its view when a registration
 * or login success event arrives.
 */
package com.melrivik.suixingou.business.account.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.account.api.RegisterApi;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.account.ui.RegisterMobileActivity;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import okhttp3.Response;

public class RegisterMobilePresenter extends LoadHintBeamFragment<RegisterMobileActivity> {

    /**
     * 手机号注册：校验后跳到设置密码页
     */
    public void submitRegister(User user, User thirdPartyUser, String userName, String verifyCode, String inviteCode) {
        // Returns silently, with no message to the user, if user is null or if the user name, code
        // or invite code is empty after trimming. thirdPartyUser may be null and is passed on
        // unchanged.
        if (ValidateUtils.isNull(user)){
            return;
        }
        if (StringUtils.isEmpty(StringUtils.trim(userName))
                || StringUtils.isEmpty(StringUtils.trim(verifyCode))
                || StringUtils.isEmpty(StringUtils.trim(inviteCode))) {
            return;
        }
        Navigator.openSetPassword(getActivity(), user, thirdPartyUser, userName, verifyCode, inviteCode);
    }

    /**
     * Event bus registration is added once on detach and removed on release, the same pairing the
     * other registration presenters use.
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
     * Single-method callback for verifyCode, invoked only after the server accepts the code.
     */
    public interface VerifyCodeCallback {

        void onDone();
    }



    /**
     * Failures never reach the callback. Instead the server message is toasted, or a fixed
     * fallback text when that message is empty.
     */
    public void verifyCode(String mobile, String code, VerifyCodeCallback callback) {
        RegisterApi.getInstance().checkVerificationCode(hashCode(), mobile, code, new SimpleResultListener<ServerStateAndMsg, User>() {
            @Override
            public void onResult(User data, ServerStateAndMsg result, @Nullable Response response) {
                callback.onDone();
            }

            @Override
            public void onFailure(String errorCode, String msg, @Nullable Response response, @Nullable Exception exception) {
                super.onFailure(errorCode, msg, response, exception);
                if (TextUtils.isEmpty(msg)) {
                    ToastHelper.show(getContext(), "验证码无效,请重试");
                } else {
                    ToastHelper.show(getContext(), msg);
                }
            }
        });
    }


    public void checkMobileUnregistered(String mobile) {
        // The loading indicator is shown before the request, and each listener path dismisses it
        // at its end.
        LoadingManager.getInstance().show(getActivity());
        RegisterApi.getInstance().fetchUserByMobile(hashCode(), mobile, new SimpleResultListener<ServerUserBean, User>() {
            @Override
            public void onResult(User data, ServerUserBean result, @Nullable Response response) {
                // An accid of "0" is taken as unregistered and moves the flow on to sending the
                // SMS code. Any other accid stops the flow here with a toast.
                if ("0".equals(result.accid)) {
                    getView().showSmsAndSendCode();
                } else {
                    ToastHelper.show(getContext(), "改手机号已注册,请用手机号登录");
                }
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onFailure(String errorCode, String msg, @Nullable Response response, @Nullable Exception exception) {
                super.onFailure(errorCode, msg, response, exception);
                LoadingManager.getInstance().dismiss();
            }
        });
    }


}
