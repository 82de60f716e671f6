/*
 * Adds the Configurator's expansion on top of the presenter and delegate: it is prepared once they
 * exist and reset before either is torn down.
 */
package com.gx.easttv.core.common.infrastructure.expansion._activity_fragment;

import android.os.Bundle;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.Configurator;
import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.BeamAppCompatActivity;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate.ActivityExpansion;

/**
 * Presenter-bound activity with the expansion registered with the Configurator.
 */
@SuppressWarnings("unchecked")
public class _BeamBaseActivity<P extends FragmentExpansion> extends BeamAppCompatActivity<P> {

    private ActivityExpansion expansion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, so the presenter and delegate are already attached when onPrepare
        // runs.
        expansion = Configurator.createExpansion(this);
        if (expansion != null) expansion.onPrepare();
    }

    @Override
    protected void onDestroy() {
        // Before super.onDestroy, so the expansion resets while the presenter is not yet
        // destroyed.
        if (expansion != null) expansion.onReset();
        super.onDestroy();
    }

    /**
     * Same as getPresenter().
     */
    public P presenter() {
        return getPresenter();
    }

    /**
     * Same as getPresenter().
     */
    public P obtainPresenter() {
        return getPresenter();
    }

    protected <E extends View> E findView(int id) {
        // Unchecked cast decided by the caller's target type; returns null if no view has this id.
        return (E) findViewById(id);
    }
}
