/*
 * Builds the home column's FeaturedView from the hosting page's context and column tag. Start,
 * resume, pause, stop and destroy are forwarded to that view after the base delegate's own
 * handling.
 */
package com.melrivik.suixingou.business.home.presenter;

import android.view.View;

import com.melrivik.core.common.base.hint.LoadHintEventBase;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.home.ui.ColumnPageView;
import com.melrivik.suixingou.business.home.ui.FeaturedView;

public class FeaturedFragmentDelegate extends LoadHintEventBase<ColumnPageView> {
    /**
     * Null until createContentView runs, which is why every callback checks it first.
     */
    private FeaturedView featuredView;

    public View createContentView() {
        featuredView=new FeaturedView(getView().getContext());
        featuredView.setColumnTag(getView().getColumnTag());
        return featuredView;
    }

    @Override
    public void onResume() {
        // Base first, then the view; every callback here keeps that order.
        super.onResume();
        if(!ValidateUtils.isEmpty(featuredView)){
            featuredView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!ValidateUtils.isEmpty(featuredView)){
            featuredView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!ValidateUtils.isEmpty(featuredView)){
            featuredView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(!ValidateUtils.isEmpty(featuredView)) {
            featuredView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!ValidateUtils.isEmpty(featuredView)){
            featuredView.onDestroy();
        }
    }
}
