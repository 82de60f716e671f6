package com.gx.easttv.core.common.infrastructure.bijection._activity_fragment;

import android.os.Bundle;

/**
 * Receives the lifecycle of every {@link BeamAppCompatActivity}. Created per activity by the
 * factory registered with the Configurator.
 */
public abstract class ActivityDelegate {

    protected abstract void onCreate(Bundle savedInstanceState);

    protected abstract void onResume();

    protected abstract void onPause();

    protected abstract void onDestroy();
}
