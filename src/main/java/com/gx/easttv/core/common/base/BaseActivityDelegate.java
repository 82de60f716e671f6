/*
 * Activity lifecycle delegate that keeps the activity stack in step with creation and destruction,
 * logs each transition, and announces each destruction on the default EventBus. onCreate pushes
 * the activity onto the stack after the parent handler runs. onDestroy removes it before the
 * parent handler runs, then fills in and posts a lifecycle event.
 */
package com.gx.easttv.core.common.base;

import android.app.Activity;
import android.os.Bundle;

import com.gx.dfttsdk.components.eventbus.LifecycleEvent;
import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.ActivityLifecycleDelegate;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ActivityStackManager;

import org.greenrobot.eventbus.EventBus;

public class BaseActivityDelegate extends ActivityLifecycleDelegate {

    protected LifecycleEvent lifecycleEvent;
    protected EventBus eventBus;

    public BaseActivityDelegate(Activity activity) {
        super(activity);
        // The event object is obtained once here and reused by every onDestroy call on this
        // delegate.
        lifecycleEvent= LifecycleEvent.getInstance();
        eventBus = EventBus.getDefault();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The push happens after super.onCreate, so the stack summary logged two lines below is
        // taken after this activity was added.
        ActivityStackManager.getInstance().push(getActivity());
        AppLog.logInfoObject("onCreate>>" + getActivity().getClass().getName());
        AppLog.logDebugObject(ActivityStackManager.getInstance().getStackSummary());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.logInfoObject("onResume>>" + getActivity().getClass().getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logDebugObject("onPause>>" + getActivity().getClass().getName());
    }

    @Override
    protected void onDestroy() {
        // The stack entry is removed before super.onDestroy; the event is filled in and posted
        // only afterwards.
        ActivityStackManager.getInstance().finishActivity(getActivity());
        super.onDestroy();
        // Both fields are overwritten on each destroy of the same object, so a subscriber that
        // keeps the event sees only the latest values.
        lifecycleEvent.action = "com.gx.dfttsdk.components.eventbus.CORE_FRAMEWORK_BRIDGE_ACTIVITY_LIFE_CYCLE_FINISH";
        lifecycleEvent.className = getActivity().getClass().getName();
        eventBus.post(lifecycleEvent);
        AppLog.logDebugObject("onDestroy>>" + getActivity().getClass().getName());
    }
}
