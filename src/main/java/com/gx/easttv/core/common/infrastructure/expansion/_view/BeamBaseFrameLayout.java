/*
 * Bridges an owner's lifecycle calls to the presenter: paired names (onStart and onStartLoad,
 * onResumeView and onResume, onPauseView and onPause, release and onRelease) lead to the same
 * presenter hook, so calling both of a pair runs the hook twice. Tear-down ends with unbindViews,
 * after the presenter's onRelease.
 */
package com.gx.easttv.core.common.infrastructure.expansion._view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.gx.easttv.core.common.infrastructure.bijection.base.PresenterFactory;

/**
 * FrameLayout bound to the presenter named by its {@code @RequiresPresenter}. The presenter is
 * created and attached in the constructor, before onInit, so onInit can use it. The owner of the
 * view forwards its lifecycle through the public on* methods.
 */
@SuppressWarnings("unchecked")
public abstract class BeamBaseFrameLayout<P extends ViewExpansion> extends FrameLayout {

    /**
     * The constructor's context, public and reassignable; getCtx returns this field, not
     * getContext().
     */
    public Context context;
    private P presenter;

    public BeamBaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attach(context);
    }

    public BeamBaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        attach(context);
    }

    /**
     * Called from the constructor, so onInit runs before a subclass's own field initializers:
     * fields with declared initializers are not yet set, and values onInit stores into them are
     * overwritten once the subclass constructor continues.
     */
    private void attach(Context context) {
        this.context = context;
        presenter = PresenterFactory.create(this);
        // A view has no saved-state Bundle here, so null is passed where activities pass theirs.
        if (presenter != null) presenter.onAttachView(this, null);
        onInit();
    }

    protected void onInit() {
    }

    public P getPresenter() {
        return presenter;
    }

    public Context getCtx() {
        return context;
    }

    public ViewParent getParentView() {
        // Null while the view is not attached to a parent.
        return getParent();
    }

    protected <E extends View> E findView(int id) {
        return (E) findViewById(id);
    }

    protected <E extends View> E findView(View parent, int id) {
        return (E) parent.findViewById(id);
    }

    protected <E extends View> E findChildView(View parent, int id) {
        return (E) parent.findViewById(id);
    }

    /**
     * Called by onRelease, after the presenter's onRelease.
     */
    public void unbindViews() {
    }

    public void onDetachView() {
        if (presenter != null) presenter.onDetachView();
    }

    public void onStart() {
        onStartLoad();
    }

    public void onStartLoad() {
        if (presenter != null) presenter.onStartLoad();
    }

    public void onResume() {
        if (presenter != null) presenter.onResume();
    }

    public void onResumeView() {
        onResume();
    }

    public void onPause() {
        if (presenter != null) presenter.onPause();
    }

    public void onPauseView() {
        onPause();
    }

    public void onStop() {
        if (presenter != null) presenter.onStop();
    }

    public void onDestroy() {
        if (presenter != null) presenter.onDestroy();
    }

    public void onRelease() {
        // Presenter first, then unbindViews, so the presenter's onRelease still sees the bound
        // views.
        if (presenter != null) presenter.onRelease();
        unbindViews();
    }

    public void release() {
        onRelease();
    }
}
