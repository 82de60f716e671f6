/*
 * Drives the invite-code step of registration. As the user types a phone-like value, it looks up
 * the inviting user, enables the next button only when the lookup answers with stat 0, and shows
 * that user's info. The looked-up user and the last sent mobile are kept in fields and later
 * handed on by openRegisterMobile. It also listens on the event bus and closes its view once
 * registration or login succeeds.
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
import com.melrivik.suixingou.business.account.api.RegisterApi;
import com.melrivik.suixingou.business.account.ui.RegisterInviteCodeActivity;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import okhttp3.Response;

public class RegisterInviteCodePresenter extends LoadHintBeamFragment<RegisterInviteCodeActivity> {

    /**
     * Time of the last lookup request in milliseconds; starting at 0 means the first qualifying
     * input is always sent.
     */
    private long lastSendTime = 0;
    /**
     * Inviter from the last successful lookup. It is replaced by an empty User each time a new
     * lookup starts, so openRegisterMobile passes that empty object if no answer has arrived yet.
     */
    private User user;
    private String mobile;

    public void onPhoneInput(CharSequence s) {
        if (StringUtils.isEmpty(s)) {
            getView().resetNextButton(false);
        } else if (s.length() == 7 || (s.length() == 11 && s.toString().startsWith("1") && ValidateUtils.isNumeric(s.toString()))) {
            long currentTime = System.currentTimeMillis();
            // The same input repeated within 300 ms of the last request is dropped and the button is
            // left alone. For example, lastSendTime 1000 and now 1250 is skipped, while now 1300 is
            // sent. Changed input is always sent. abs also covers a clock set backwards.
            if (Math.abs(currentTime - lastSendTime) < DEBOUNCE_INTERVAL_MS && s.toString().equals(mobile)) {
                return;
            }
            lastSendTime = currentTime;
            mobile = s.toString();
            user = new User();
            // The button stays disabled while the request is in flight and is turned on only by a
            // stat 0 answer.
            getView().resetNextButton(false);
            RegisterApi.getInstance().fetchUserByInvite(hashCode(), mobile, new SimpleResultListener<ServerUserBean, User>() {
                @Override
                public void onResult(User data, ServerUserBean result, @Nullable Response response) {
                    // Only stat 0 enables the button. Other stats and failures leave the button
                    // disabled.
                    if (result.stat == 0) {
                        user = data;
                        // Blank nickname and avatar get fixed fallback values before the user is
                        // kept.
                        if (TextUtils.isEmpty(user.getNickName())) {
                            user.setNickName("木有昵称");
                        }
                        if (TextUtils.isEmpty(user.getAvatarUrl())) {
                            user.setAvatarUrl("http://h5.shop.example/appfe/static/img/default-avstor.png");
                        }
                        getView().resetNextButton(true);
                        // data and user are the same object here, so the shown info includes the
                        // fallback values.
                        getView().showUserInfo(data);
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg, @Nullable Response response, @Nullable Exception exception) {
                    super.onFailure(errorCode, msg, response, exception);
                }
            });
        } else {
            getView().resetNextButton(false);
        }
    }

    private static final long DEBOUNCE_INTERVAL_MS = 300; // 防抖间隔时间，单位为毫秒

    /**
     * 跳到下一步
     */
    public void openRegisterMobile() {
        // Hands on the stored inviter, the view's other user and the mobile of the last sent
        // lookup, which can differ from the text now typed if later input failed the format check.
        Navigator.openRegisterMobile(getActivity(), user, getView().getOtherUser(), mobile);
    }



    /**
     * Registers with the event bus when the view detaches; the isRegistered check keeps repeated
     * calls from registering twice, and onRelease undoes the registration.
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

}
