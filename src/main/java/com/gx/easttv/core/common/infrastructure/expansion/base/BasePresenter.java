package com.gx.easttv.core.common.infrastructure.expansion.base;

import com.gx.easttv.core.common.infrastructure.bijection.base.Presenter;

/**
 * Presenter of a {@link BaseView}. onLoadData runs when the presenter starts loading.
 */
public class BasePresenter<V> extends Presenter<V> {

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        onLoadData();
    }

    protected void onLoadData() {
    }
}
