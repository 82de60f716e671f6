package com.gx.easttv.core.common.infrastructure.expansion.base;

import android.content.Context;

import com.gx.easttv.core.common.infrastructure.bijection.base.Presenter;

/**
 * Presenter of a page that is not itself a view. The page forwards its lifecycle calls.
 */
public class BaseView<V> extends Presenter<V> {

    private Context hostContext;

    /**
     * The context the page was attached with, else the context of the page itself when it is an
     * activity, fragment or view.
     */
    public Context getHostContext() {
        return hostContext != null ? hostContext : contextOf(getView());
    }

    public void setHostContext(Context hostContext) {
        this.hostContext = hostContext;
    }

    public void onStart() {
    }
}
