/*
 * Callbacks for an Activity being resumed, changing visibility, or gaining or losing window focus.
 */
package com.melrivik.core.lifecycle;

import android.app.Activity;

public interface ActivityStateListener {

    void onActivityResumed(Activity activity);

    void onActivityVisibilityChanged(boolean visible, Activity activity);

    void onActivityFocusChanged(boolean focused, Activity activity);
}
