/*
 * Convenience base for delegates: it keeps the activity passed at construction for getActivity, so
 * subclasses override only the hooks they need. BeamAppCompatActivity calls onCreate after its own
 * super.onCreate but before the presenter exists.
 */
package com.gx.easttv.core.common.infrastructure.bijection._activity_fragment;

import android.app.Activity;
import android.os.Bundle;

/**
 * Delegate that holds its activity; the hooks do nothing until overridden.
 */
public class ActivityLifecycleDelegate extends ActivityDelegate {

    private final Activity activity;

    public ActivityLifecycleDelegate(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
    }

    @Override
    protected void onPause() {
    }

    @Override
    protected void onDestroy() {
    }
}
