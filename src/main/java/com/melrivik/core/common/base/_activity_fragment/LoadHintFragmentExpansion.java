/*
 * Activity expansion that stores a callback and turns untyped load-hint requests into typed calls.
 * showLoadHint casts its argument to LoadHintPageType, and showLoadHintWithExpansion also casts
 * its second argument to RequestViewExpansionEnum. Both forward to hooks that are empty here, for
 * subclasses to fill in.
 */
package com.melrivik.core.common.base._activity_fragment;

import com.gx.easttv.core.common.infrastructure.bijection._activity_fragment.BeamAppCompatActivity;
import com.gx.easttv.core.common.infrastructure.expansion._activity_fragment.delegate.ActivityExpansion;
import com.melrivik.core.common.base.bean.enumparams.RequestViewExpansionEnum;
import com.melrivik.core.listener.global._enum.LoadHintPageType;

public class LoadHintFragmentExpansion extends ActivityExpansion {

    private Callback callback;
    private RequestViewExpansionEnum viewExpansion;

    public LoadHintFragmentExpansion(BeamAppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void showLoadHint(Object loadHintType) {
        // An argument of any other type throws ClassCastException here; null passes through to the
        // hook.
        showLoadHintPage((LoadHintPageType) loadHintType);
    }

    public void showLoadHintPage(LoadHintPageType type) {

    }

    @Override
    public void showLoadHintWithExpansion(Object loadHintType, Object viewExpansion) {

        // Same casts as above; a wrong type in either argument throws ClassCastException.
        showLoadHintPageWithExpansion((LoadHintPageType) loadHintType, (RequestViewExpansionEnum) viewExpansion);
    }

    public void showLoadHintPageWithExpansion(LoadHintPageType loadHintType, RequestViewExpansionEnum viewExpansion) {

    }
}
