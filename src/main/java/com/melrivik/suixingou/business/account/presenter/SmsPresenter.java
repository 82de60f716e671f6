/*
 * Requests an SMS verification code for a number and reports the outcome to a callback supplied by
 * the caller. Success passes the raw server bean and failure passes only the message. No state is
 * kept between calls, so overlapping requests each report to their own callback.
 */
package com.melrivik.suixingou.business.account.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.account.ui.SmsView;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import okhttp3.Response;

/**
 * Presenter that passes the sendVerificationCode result for a number to a callback.
 */
public class SmsPresenter extends ViewGroupLoadHint<SmsView> {


    public interface SendSmsCallback {

        void onSuccess(ServerStateAndMsg result);

        void onError(String msg);
    }

    /**
     * The parsed StateAndMsg that the listener receives is not passed on. onSuccess gets the
     * ServerStateAndMsg bean, and onError gets msg exactly as the listener supplies it.
     */
    public void sendSmsCode(String number, SendSmsCallback callback) {
        AccountApi.getInstance().sendVerificationCode(hashCode(), number, new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
            @Override
            public void onResult(StateAndMsg data, ServerStateAndMsg result, @Nullable Response response) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(String errorCode, String msg, @Nullable Response response, @Nullable Exception exception) {
                super.onFailure(errorCode, msg, response, exception);
                callback.onError(msg);
            }
        });
    }

}
