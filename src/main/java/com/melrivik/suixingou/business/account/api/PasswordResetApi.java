/*
 * Posts a password reset. The mobile, a code field and the encrypted new password go to the reset
 * address. A stat of 0 is turned into a StateAndMsg for onResult, and any other stat goes to
 * onFailure as strings. It fills the params object inherited from CommodityListParser, clearing it
 * first, rather than a field of its own.
 */
package com.melrivik.suixingou.business.account.api;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.utils.EncryptUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 密码重置接口类
 */
public class PasswordResetApi extends CommodityListParser {

    public static PasswordResetApi getInstance() {
        return create(PasswordResetApi.class);
    }

    /**
     * 重置密码
     */
    public void resetPassword(final Object tag, String mobile, String passwordAgain, String password, final SimpleResultListener<ServerStateAndMsg, StateAndMsg> listener) {
        params.clear();

        params.put("mobile", mobile);
        // The passwordAgain argument fills the verificationCode field; only the password argument
        // supplies the new password.
        params.put("verificationCode", passwordAgain);

        // Only the encrypted form of password is sent, and checkpasswd is always the fixed value
        // 0.
        params.put("newpasswd", EncryptUtils.encrypt(password));
        params.put("checkpasswd", 0);

        OkHttpUtils.post(ApiUrls.setPasswordAltUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(ServerStateAndMsg status, Call call, Response response) {
                        // A null reply returns without calling either listener method.
                        if (ValidateUtils.isNull(status)) {
                            return;
                        }

                        if (status.getStat() == 0) {//返回码为0 ，表示成功，其他返回值表示失败
                            StateAndMsg result = ServerBeanConverter.toStateAndMsg(status);
                            listener.onResult(result, status, response);
                        } else {
                            listener.onFailure(status.getStat() + "", status.getMsg(), response, null);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        // The base onError runs first, then the listener receives the same code,
                        // message and exception.
                        super.onError(code, msg, call, response, e);
                        listener.onFailure(code, msg, response, e);
                    }
                }.setLogoutOnAuthError(false).setAttachToken(false).setEnabled(true));

    }

}
