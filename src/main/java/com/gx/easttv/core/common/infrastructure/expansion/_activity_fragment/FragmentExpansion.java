package com.gx.easttv.core.common.infrastructure.expansion._activity_fragment;

import android.content.Context;

import com.gx.easttv.core.common.infrastructure.bijection.base.Presenter;

/**
 * Presenter of an activity or a fragment.
 */
public class FragmentExpansion<V> extends Presenter<V> {

    /**
     * The view, for presenters of a fragment.
     */
    public V getFragment() {
        return getView();
    }

    public Context getContext() {
        return contextOf(getView());
    }

    /**
     * The view, for presenters of an activity.
     */
    public V getActivity() {
        return getView();
    }

    /**
     * Called with onResume.
     */
    public void onResumeView() {
    }

    /**
     * Called with onResume.
     */
    public void onViewResume() {
    }

    /**
     * Called with onPause.
     */
    public void onPauseView() {
    }

    /**
     * Called with onStop.
     */
    public void onViewStop() {
    }
}
