package com.gx.easttv.core.common.infrastructure.bijection.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Common base of the presenters. The view calls the hooks in this order: onAttachView when the
 * presenter is created, onDetachView once the view is built, then onStartLoad, onResume, onPause
 * and onStop as the view starts, shows and hides, and onDestroy and onRelease when it goes away.
 */
public abstract class Presenter<V> {

    private V view;

    public V getView() {
        return view;
    }

    public void onAttachView(@NonNull V view, Bundle savedInstanceState) {
        this.view = view;
    }

    public void onDetachView() {
    }

    public void onStartLoad() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRelease() {
    }

    /**
     * The context of an activity, fragment or view; null for any other host.
     */
    protected static Context contextOf(Object host) {
        if (host instanceof Context) return (Context) host;
        if (host instanceof Fragment) return ((Fragment) host).getActivity();
        if (host instanceof View) return ((View) host).getContext();
        return null;
    }

    /**
     * The activity behind the context of an activity, fragment or view.
     */
    protected static Activity activityOf(Object host) {
        Context context = contextOf(host);
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
