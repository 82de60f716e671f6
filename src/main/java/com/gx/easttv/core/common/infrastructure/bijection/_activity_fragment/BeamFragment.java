/*
 * Same presenter wiring as the activity base but without a delegate: hooks follow the fragment's
 * lifecycle, with onDetachView tied to view creation. The presenter's view is the fragment itself,
 * not its root View.
 */
package com.gx.easttv.core.common.infrastructure.bijection._activity_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.PresenterFactory;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.FragmentExpansion;

/**
 * Fragment bound to the presenter named by its {@code @RequiresPresenter}. The presenter is
 * created and attached in onCreate, before the view is created.
 */
@SuppressWarnings("unchecked")
public class BeamFragment<P extends FragmentExpansion> extends Fragment {

    private P presenter;

    public P getPresenter() {
        return presenter;
    }

    /**
     * Same as getPresenter().
     */
    public P presenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter is null when the class has no @RequiresPresenter, and every later hook is then
        // skipped.
        presenter = PresenterFactory.create(this);
        if (presenter != null) presenter.onAttachView(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again whenever the view is rebuilt, such as after a back-stack
        // return, so onDetachView can fire several times for one presenter.
        if (presenter != null) presenter.onDetachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so loading placed in onStartLoad repeats each time the fragment
        // is started again.
        if (presenter != null) presenter.onStartLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
            presenter.onResumeView();
            presenter.onViewResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
            presenter.onPauseView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
            presenter.onViewStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
            presenter.onRelease();
        }
    }

    protected <E extends View> E findView(View parent, int id) {
        // Unchecked cast: the type is inferred at the call site, and a mismatch throws
        // ClassCastException there; an absent id returns null.
        return (E) parent.findViewById(id);
    }
}
