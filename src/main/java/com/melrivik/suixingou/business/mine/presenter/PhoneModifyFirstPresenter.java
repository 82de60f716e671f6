/*
 * First step of a phone-number change. It asks the server to send a code to a number, checks the
 * entered code, and on success opens the second step through handleAction. On detach it registers
 * on the event bus. A BASEINFO_MODIFY_SUCCESS event then finishes this activity, so the first page
 * closes when that event arrives. onRelease unregisters from the bus and cancels the requests
 * tagged with hashCode().
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.profile.AccountApi;
import com.melrivik.suixingou.business.mine.ui.PhoneModifyFirstActivity;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import okhttp3.Response;

/**
 * 手机号码修改第一页
 */
public class PhoneModifyFirstPresenter extends LoadHintBeamFragment<PhoneModifyFirstActivity> {

    /**
     * The only action code that handleAction recognises.
     */
    public static final int ACTION_PHONE_VERIFIED = 1001;// 验证手机成功

    /**单击事件管理 —————————————————————————————————————————————————————————————————————————————————*/

    public void handleAction(int action) {
        // Codes other than ACTION_PHONE_VERIFIED fall through and do nothing.
        switch (action) {
            case ACTION_PHONE_VERIFIED:
                Navigator.openPhoneModifySecond(getContext());
                break;
        }
    }


    //发送验证码
    public void sendVerifyCode(String phoneNumber) {
        // Success only shows a toast, and nothing is stored here.
        com.melrivik.suixingou.business.account.api.AccountApi.getInstance().sendVerificationCode(hashCode(), phoneNumber,
                new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
                    @Override
                    public void onResult(StateAndMsg result, ServerStateAndMsg data, @Nullable Response response) {

                        // The text comes from a string resource rather than from the server
                        // response.
                        ToastHelper.show(getContext(), getContext().getString(R.string.ver_code_send_success));
                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        ToastHelper.show(getContext(),errmsg);
                    }
                });
    }

    //验证验证码合法性
    public void checkVerifyCode(String phoneNumber, String verifyCode) {
        // The code is checked by the mine.profile AccountApi, while sending it used the
        // account.api class of the same name.
        AccountApi.getInstance().verifyMobileCode(hashCode(), phoneNumber, verifyCode,
                new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
                    @Override
                    public void onResult(StateAndMsg result, ServerStateAndMsg data, @Nullable Response response) {
                        // The second page opens only after the server accepts the code. On failure
                        // the user stays here and sees the server message.
                        handleAction(ACTION_PHONE_VERIFIED);//验证手机号码成功，去新输入手机页面
                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        ToastHelper.show(getContext(),errmsg);
                    }
                });
    }



    @Override
    public void onDetachView() {
        super.onDetachView();
        // 注册事件总线
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onMainEvent(EventCarrier busEvent) {
        // A null event, or one without an event type, is dropped before the switch.
        if (ValidateUtils.isEmpty(busEvent)) {
            return;
        }
        EventEnum eventPostID = busEvent.eventType;
        if (ValidateUtils.isEmpty(eventPostID)) {
            return;
        }
        switch (eventPostID) {
            case BASEINFO_MODIFY_SUCCESS: {//基本信息修改成功
                // Finishes the activity that hosts this presenter. Other event types are ignored.
                getActivity().finish();
            }
            break;
        }
    }


    @Override
    public void onRelease() {
        super.onRelease();
        // 注销事件总线
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        OkHttpUtils.getInstance().cancelTag(hashCode());
    }
}
