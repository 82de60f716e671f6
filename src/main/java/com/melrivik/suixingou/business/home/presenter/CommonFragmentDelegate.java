/*
 * Builds the column page's CommonView from the hosting page's context and column tag. Each
 * lifecycle callback is forwarded to that view after the base delegate has handled it, and
 * forwarding is skipped until createContentView has run.
 */
package com.melrivik.suixingou.business.home.presenter;

import android.view.View;

import com.melrivik.core.common.base.hint.LoadHintEventBase;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.home.ui.ColumnTagPage;
import com.melrivik.suixingou.business.home.ui.CommonView;

public class CommonFragmentDelegate extends LoadHintEventBase<ColumnTagPage> {
    private CommonView commonView;

    public View createContentView() {
        commonView=new CommonView(getView().getContext());
        commonView.setColumnTag(getView().getColumnTag());
        return commonView;
    }

    /**
     * Refreshes the view's list as a pull-down would.
     */
    public void refresh() {
        // Calls onLoadMoreBegin on the view's presenter, and does nothing before the content view
        // exists.
        if(!ValidateUtils.isEmpty(commonView)){
            commonView.getPresenter().onLoadMoreBegin();
        }
    }

    @Override
    public void onResume() {
        // The base handling comes first and the view second, and every callback below keeps that
        // order.
        super.onResume();
        if(!ValidateUtils.isEmpty(commonView)){
            commonView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!ValidateUtils.isEmpty(commonView)){
            commonView.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!ValidateUtils.isEmpty(commonView)){
            commonView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(!ValidateUtils.isEmpty(commonView)) {
            commonView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(!ValidateUtils.isEmpty(commonView)){
            commonView.onDestroy();
        }
    }
}
