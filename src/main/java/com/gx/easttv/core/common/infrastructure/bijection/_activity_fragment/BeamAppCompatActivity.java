/*
 * Runs two listeners per activity in a fixed order: the Configurator's delegate leads in onCreate,
 * onResume and onPause, and it comes last in onDestroy, after the presenter is destroyed and
 * released. Either may be null, so every call is guarded.
 */
package com.gx.easttv.core.common.infrastructure.bijection._activity_fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gx.easttv.core.common.infrastructure.Configurator;
import com.gx.easttv.core.common.infrastructure.bijection.base.PresenterFactory;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.FragmentExpansion;

/**
 * Activity bound to the presenter named by its {@code @RequiresPresenter}. The presenter is
 * created and attached in onCreate, so it is there when a subclass's onCreate goes on after
 * super.onCreate. The registered {@link ActivityDelegate} gets the activity's lifecycle.
 */
@SuppressWarnings("unchecked")
public class BeamAppCompatActivity<P extends FragmentExpansion> extends AppCompatActivity {

    private P presenter;
    private ActivityDelegate activityDelegate;

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made after super.onCreate and before the presenter, so a delegate's onCreate cannot
        // reach getPresenter() yet.
        activityDelegate = Configurator.createActivityDelegate(this);
        if (activityDelegate != null) activityDelegate.onCreate(savedInstanceState);
        presenter = PresenterFactory.create(this);
        if (presenter != null) presenter.onAttachView(this, savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate follows the subclass's onCreate, so the presenter's onDetachView sees a
        // view the subclass has already built there.
        if (presenter != null) presenter.onDetachView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the background, not only the first.
        if (presenter != null) presenter.onStartLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activityDelegate != null) activityDelegate.onResume();
        if (presenter != null) {
            // All three resume hooks fire together, in this order; FragmentExpansion's extra hooks
            // default to no-ops.
            presenter.onResume();
            presenter.onResumeView();
            presenter.onViewResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityDelegate != null) activityDelegate.onPause();
        if (presenter != null) {
            presenter.onPause();
            presenter.onPauseView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
            presenter.onViewStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter.onRelease();
        }
        if (activityDelegate != null) activityDelegate.onDestroy();
    }
}
