package com.gx.easttv.core.common.infrastructure.expansion._view;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.gx.easttv.core.common.infrastructure.bijection.base.Presenter;

/**
 * Presenter of a view group. The view group forwards the lifecycle calls it gets from its owner.
 */
public class ViewExpansion<V extends ViewGroup> extends Presenter<V> {

    public Context getContext() {
        return contextOf(getView());
    }

    public Activity getActivity() {
        return activityOf(getView());
    }

    public void onViewShown() {
    }

    public void onViewHidden() {
    }
}
