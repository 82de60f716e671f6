/*
 * Drives the forgotten-password screen. It asks AccountApi to send a verification code and
 * PasswordResetApi to set a new password, tagging both requests with this presenter's hashCode.
 * sendResetCode reports back through a ResetCallback. resetPassword shows the shared
 * LoadingManager view, toasts the outcome and closes the ForgetPwdActivity after a successful
 * reset.
 */
package com.melrivik.suixingou.business.account.presenter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.account.api.PasswordResetApi;
import com.melrivik.suixingou.business.account.ui.ForgetPwdActivity;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import okhttp3.Response;

public class ForgetPwdPresenter extends LoadHintBeamFragment<ForgetPwdActivity> {

    /**
     * Receives the outcome of sendResetCode: the raw server bean on success, or only the error
     * message on failure, without the error code.
     */
    public interface ResetCallback {
        void onCodeSent(ServerStateAndMsg serverStateAndMsg);
        void onCodeSendFailed(String errorMsg);
    }

    /**
     * A null or empty mobile returns without calling the callback.
     */
    public void sendResetCode(final String mobile, final ResetCallback callback) {
        if (StringUtils.isEmpty(mobile)) {
            return;
        }

        AccountApi.getInstance().sendVerificationCode(hashCode(), mobile, new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
            @Override
            public void onResult(StateAndMsg stateAndMsg, ServerStateAndMsg serverStateAndMsg, @Nullable Response response) {
                // The bean is forwarded without checking stat, so the callback decides what a
                // nonzero stat means.
                callback.onCodeSent(serverStateAndMsg);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errorCode, errorMsg, response, e);
                callback.onCodeSendFailed(errorMsg);
            }
        });
    }

    public void resetPassword(String mobile, String verify, String pwd) {
        // Any empty field returns before the loading view is shown, so nothing is left to dismiss.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(verify) || TextUtils.isEmpty(pwd)) {
            return;
        }
        // The Activity is read once here, and both callbacks use it for toasts and string
        // resources.
        final Activity activity = getActivity();
        LoadingManager.getInstance().show(getView());
        PasswordResetApi.getInstance().resetPassword(hashCode(), mobile, verify, pwd, new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
            @Override
            public void onResult(StateAndMsg stateAndMsg, ServerStateAndMsg serverStateAndMsg, @Nullable Response response) {
                // Only stat 0 toasts success and closes the screen with finishSafely(true). Any
                // other stat just dismisses the loading view and leaves the screen open.
                if (serverStateAndMsg.getStat() == 0) {
                    ToastHelper.show(activity, activity.getResources().getString(R.string.reset_pwd_success));
                    getView().finishSafely(true);
                }
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errorCode, errorMsg, response, e);
                ToastHelper.show(activity, errorMsg);
                LoadingManager.getInstance().dismiss();
            }
        });
    }
}
