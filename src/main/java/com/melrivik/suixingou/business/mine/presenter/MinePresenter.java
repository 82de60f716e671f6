/*
 * Each of the five lifecycle overrides calls the base class first and then invokes the method of
 * the same name on the MineView fetched from the fragment at that moment. A null MineView is
 * skipped, so calls made before the view exists or after it is gone do nothing beyond the base
 * behavior.
 */
package com.melrivik.suixingou.business.mine.presenter;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.mine.ui.MineFragment;
import com.melrivik.suixingou.business.mine.ui.MineView;

/**
 * Forwards the presenter lifecycle to the fragment's MineView.
 */
public class MinePresenter extends LoadHintBeamFragment<MineFragment> {

    @Override
    public void onDetachView() {
        super.onDetachView();

        MineView view = getView().getMineView();
        if(!ObjectUtils.isNull(view)) {
            view.onDetachView();
        }
    }

    @Override
    public void onResumeView() {
        super.onResumeView();

        MineView view = getView().getMineView();
        if(!ObjectUtils.isNull(view)) {
            view.onResumeView();
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();

        MineView view = getView().getMineView();
        if(!ObjectUtils.isNull(view)) {
            view.onStartLoad();
        }
    }

    @Override
    public void onPauseView() {
        super.onPauseView();

        MineView view = getView().getMineView();
        if(!ObjectUtils.isNull(view)) {
            view.onPauseView();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // The view is fetched fresh on each callback instead of being cached, so a replaced
        // MineView receives later events.
        MineView view = getView().getMineView();
        if(!ObjectUtils.isNull(view)) {
            view.onRelease();
        }
    }
}
