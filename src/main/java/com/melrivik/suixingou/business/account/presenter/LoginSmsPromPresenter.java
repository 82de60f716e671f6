/*
 * Drives the screen that collects a phone number before SMS login. handleAction opens the SMS
 * login screen with that number. While registered on the event bus, the screen closes on
 * REGISTER_SUCCESS or LOGIN_SUCCESS.
 */
package com.melrivik.suixingou.business.account.presenter;

import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.account.ui.LoginSmsPromActivity;
import com.melrivik.suixingou.common.util.Navigator;

/**
 * [验证码获取]
 */
public class LoginSmsPromPresenter extends LoadHintBeamFragment<LoginSmsPromActivity> {

    public static final int TYPE_FIRST = 10;

    /**
     * For TYPE_FIRST, param must be the phone number as a String, or the cast throws
     * ClassCastException. Other codes do nothing.
     */
    public void handleAction(int actionType, Object param) {
        switch (actionType) {
            // 验证获取
            case TYPE_FIRST:
                String mobile = (String) param;
                Navigator.openLoginSms(getView(), mobile);
                break;
            default:
                break;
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

    @Override
    public void onMainEvent(EventCarrier eventCurrier) {
        if (!ValidateUtils.isEmpty(eventCurrier)) {
            EventEnum event_type = eventCurrier.eventType;
            if (!ValidateUtils.isEmpty(event_type)) {
                switch (event_type) {
                    // REGISTER_SUCCESS falls through to LOGIN_SUCCESS, so either event closes the
                    // screen the same way.
                    case REGISTER_SUCCESS:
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
