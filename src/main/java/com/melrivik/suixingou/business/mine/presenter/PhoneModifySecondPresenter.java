/*
 * Second step of a phone-number change. It asks the server to send a code to the new number and
 * submits the change with the current account id. The activity is told on success, failures show
 * the server's message, and onRelease cancels requests tagged with this presenter's hashCode().
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.profile.AccountApi;
import com.melrivik.suixingou.business.mine.ui.PhoneModifySecondActivity;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import okhttp3.Response;

/**
 * 手机号码修改第二页
 */
public class PhoneModifySecondPresenter extends LoadHintBeamFragment<PhoneModifySecondActivity> {


    public void sendVerifyCode(String phoneNumber) {
        // The full package name is needed because the imported AccountApi is the mine.profile
        // class. This one is the account.api class, which sends codes.
        com.melrivik.suixingou.business.account.api.AccountApi.getInstance().sendVerificationCode(hashCode(), phoneNumber,
                new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
                    @Override
                    public void onResult(StateAndMsg result, ServerStateAndMsg data, @Nullable Response response) {

                        // A successful send only shows a toast, and nothing is stored in the
                        // presenter.
                        ToastHelper.show(getContext(), getContext().getString(R.string.ver_code_send_success));
                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        ToastHelper.show(getContext(),errmsg);
                    }
                });
    }

    //修改手机号码
    public void changePhone(String originPhone, String originVerCode, String newPhone, String newVerCode) {
        // The original phone and its code go in the same request as the new phone and its code.
        // Success only calls the activity's onModifySuccess().
        AccountApi.getInstance().changeMobile(hashCode(), UserManager.getInstance().getAccountId(), originPhone, newPhone, newVerCode,
                new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
                    @Override
                    public void onResult(StateAndMsg result, ServerStateAndMsg data, @Nullable Response response) {
                        // The returned StateAndMsg is not read, so reaching onResult alone counts
                        // as success.
                        getView().onModifySuccess();//修改手机号码成功
                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        // Failures leave the activity open and show the server's errmsg.
                        ToastHelper.show(getContext(),errmsg);
                    }
                });
    }



    @Override
    public void onRelease() {
        super.onRelease();
        // this.hashCode() is the same value used as the tag in both requests above.
        OkHttpUtils.getInstance().cancelTag(this.hashCode());
    }


}
