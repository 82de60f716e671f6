/*
 * Builds one ActivityDelegate per activity; set via Configurator.registerActivityDelegateFactory.
 */
package com.gx.easttv.core.common.infrastructure.bijection._activity_fragment;

import android.app.Activity;

public interface ActivityDelegateFactory {

    ActivityDelegate createActivityDelegate(Activity activity);
}
