/*
 * Backs the password-change screen. It builds the three input rows the activity shows, asks the
 * server to send a code, and submits the reset with the phone number, code, new password and a
 * flag. Success notifies PwdModifyActivity, failures show the server's message, and onRelease
 * cancels requests tagged with this presenter's hashCode().
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.profile.AccountApi;
import com.melrivik.suixingou.business.mine.ui.PwdModifyActivity;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.temp.InputData;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 密码修改
 */
public class PwdModifyPresenter extends LoadHintBeamFragment<PwdModifyActivity> {

    /**UI数据显示管理 ——————————————————————————————————————————————————————————————————————————————*/

    public ArrayList<InputData> buildInputData() {
        // The rows are added in the order phone number, verification code, new password.
        ArrayList<InputData> list = new ArrayList<>();

        InputData inputData1 = new InputData();
        inputData1.setTvName("手机号码");
        // The phone row shows the masked number from BindPhonePresenter and is disabled, so the
        // user cannot edit it.
        inputData1.setEdContent(BindPhonePresenter.getMaskedMobile());
        // The password length tip and the button label are carried on the first row, not on the
        // password row.
        inputData1.setShowTips("*新密码的长度为6～12位");
        inputData1.setEdEnable(false);
        inputData1.setType("确认修改");

        InputData inputData2 = new InputData();
        inputData2.setTvName("验证码");
        inputData2.setInputType(2);
        inputData2.setEdHint("请输入验证码");
        // Only the verification-code row sets showRight.
        inputData2.setShowRight(true);

        InputData inputData3 = new InputData();
        inputData3.setTvName("新密码");
        inputData3.setEdHint("请输入新密码");

        list.add(inputData1);
        list.add(inputData2);
        list.add(inputData3);

        return list;
    }


    //发送验证码
    public void sendVerifyCode(String phoneNumber) {
        // The full package name picks the account.api AccountApi, which sends codes, over the
        // imported mine.profile class.
        com.melrivik.suixingou.business.account.api.AccountApi.getInstance().sendVerificationCode(hashCode(), phoneNumber,
                new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
                    @Override
                    public void onResult(StateAndMsg result, ServerStateAndMsg data, @Nullable Response response) {

                        // The toast text comes from a string resource, and the response body is
                        // not read.
                        ToastHelper.show(getContext(), getContext().getString(R.string.ver_code_send_success));
                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        ToastHelper.show(getContext(),errmsg);
                    }
                });
    }

    /**修改密码*/
    public void changePassword(String phoneNumber, String smsCode, int flag, String newPasswrod) {
        // flag is passed to resetPassword unchanged. Success only calls the activity's
        // onModifySuccess(), and failure shows the server message.
        AccountApi.getInstance().resetPassword(hashCode(), phoneNumber, newPasswrod, flag, smsCode, new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
            // The new password goes in as the second data argument, before flag and smsCode,
            // matching resetPassword's parameter order.
            @Override
            public void onResult(StateAndMsg result, ServerStateAndMsg data, @Nullable Response response) {

                // Only the activity's onModifySuccess() is called, and nothing is cached here.
                getView().onModifySuccess();
            }

            @Override
            public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errno, errmsg, response, e);
                // The server's errmsg is shown as the toast, and the screen stays open.
                ToastHelper.show(getContext(),errmsg);
            }
        });
    }


    @Override
    public void onRelease() {
        super.onRelease();
        // The tag matches the hashCode() passed to both requests in this class.
        OkHttpUtils.getInstance().cancelTag(this.hashCode());
    }

}
