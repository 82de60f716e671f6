/*
 * Abstract no-op implementation of ActivityStateListener, so a subclass overrides only the
 * callbacks it needs and silently ignores the rest.
 */
package com.melrivik.core.lifecycle;

import android.app.Activity;

public abstract class ActivityStateAdapter implements ActivityStateListener {

    @Override
    public void onActivityResumed(Activity activity) {
        // ignore
    }

    @Override
    public void onActivityVisibilityChanged(boolean visible, Activity activity) {
        // ignore
    }

    @Override
    public void onActivityFocusChanged(boolean focused, Activity activity) {
        // ignore
    }
}
