/*
 * Fragment whose entire content is a MineView built in createView. getMineView returns that view,
 * and it is null before createView has run.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseFragment;
import com.melrivik.suixingou.business.mine.presenter.MinePresenter;

@RequiresPresenter(MinePresenter.class)
public class MineFragment extends BaseFragment<MinePresenter> {
    private MineView mineView;

    @Override
    protected View createView(ViewGroup container, Bundle savedInstanceState) {
        // A new MineView is built from the host activity each time the fragment's view is created,
        // so getMineView returns the latest one.
        mineView = new MineView(activity);
        return mineView;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvents() {

    }

    public MineView getMineView() {
        return mineView;
    }
}
