package com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate;

import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.BeamAppCompatActivity;

/**
 * Per-activity extension (load hints and the like), created by the factory registered with the
 * Configurator. onPrepare runs when the activity is created, onReset when it is destroyed.
 */
public abstract class ActivityExpansion {

    /**
     * Receiver of the expansion's results.
     */
    public interface Callback {
    }

    protected final BeamAppCompatActivity activity;

    public ActivityExpansion(BeamAppCompatActivity activity) {
        this.activity = activity;
    }

    public abstract void onPrepare();

    public abstract void onReset();

    public abstract void setCallback(Callback callback);

    public abstract void showLoadHint(Object loadHintType);

    public abstract void showLoadHintWithExpansion(Object loadHintType, Object viewExpansion);
}
