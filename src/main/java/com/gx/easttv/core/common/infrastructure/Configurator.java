/*
 * Static registry of two factories read by the activity base classes: BeamAppCompatActivity asks
 * for a delegate in onCreate, and _BeamBaseActivity asks for an expansion right after.
 * Registration must happen before the first such activity is created; activities created earlier
 * keep a null delegate or expansion.
 */
package com.gx.easttv.core.common.infrastructure;

import android.app.Activity;

import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.ActivityDelegate;
import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.ActivityDelegateFactory;
import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.BeamAppCompatActivity;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate.ActivityExpansion;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate.ActivityExpansionFactory;

/**
 * Holds the factories the activities use for their expansion and their lifecycle delegate.
 */
public final class Configurator {

    /**
     * A second registration replaces the first and affects only activities created afterwards.
     */
    private static ActivityExpansionFactory expansionFactory;
    private static ActivityDelegateFactory activityDelegateFactory;

    private Configurator() {
    }

    public static void registerExpansionFactory(ActivityExpansionFactory factory) {
        expansionFactory = factory;
    }

    public static void registerActivityDelegateFactory(ActivityDelegateFactory factory) {
        activityDelegateFactory = factory;
    }

    /**
     * @return null while no factory is registered
     */
    public static ActivityExpansion createExpansion(BeamAppCompatActivity activity) {
        // The null result is expected: callers check for it and skip every hook.
        return expansionFactory == null ? null : expansionFactory.createExpansion(activity);
    }

    /**
     * @return null while no factory is registered
     */
    public static ActivityDelegate createActivityDelegate(Activity activity) {
        return activityDelegateFactory == null ? null : activityDelegateFactory.createActivityDelegate(activity);
    }
}
