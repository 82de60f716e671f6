/*
 * Presenter for MainActivity: checkLogin asks UserManager with the view as context, and
 * onMainEvent turns bus events into tab switches, with LOGOUT_ACTIVE (posted by UserManager on
 * logout) going to home unless Mine is checked and HOME_MAIN going to home. It registers on the
 * event bus in onDetachView and unregisters in onRelease.
 */
package com.melrivik.suixingou.business.main.presenter;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.main.ui.MainActivity;
import com.melrivik.suixingou.business.manager.UserManager;

public class MainPresenter extends LoadHintBeamFragment<MainActivity> {

    public boolean checkLogin() {
        return UserManager.getInstance().checkLogin(getView());
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        // EventBus throws if a subscriber registers twice, hence the check.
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
        if (ObjectUtils.isEmpty(event)) {
            return;
        }

        switch (event.eventType) {
            case LOGOUT_ACTIVE:
                getView().showHomeUnlessMine();
                break;

            case HOME_MAIN:
                getView().showHome();
                break;

            default:
                break;
        }
    }

}
