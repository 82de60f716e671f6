/*
 * Same construction-time binding as the frame layout base, but without lifecycle forwarding: after
 * onAttachView, the presenter's later hooks run only if something calls them on getPresenter().
 */
package com.gx.easttv.core.common.infrastructure.expansion._view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.gx.easttv.core.common.infrastructure.bijection.base.PresenterFactory;

/**
 * LinearLayout bound to the presenter named by its {@code @RequiresPresenter}. The presenter is
 * created and attached in the constructor, before onInit, so onInit can use it.
 */
@SuppressWarnings("unchecked")
public abstract class BeamBaseLinearLayout<P extends ViewExpansion> extends LinearLayout {

    public Context context;
    private P presenter;

    public BeamBaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attach(context);
    }

    public BeamBaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        attach(context);
    }

    /**
     * onInit is called from the constructor, before a subclass's field initializers run; values it
     * stores in initialized fields are overwritten afterwards.
     */
    private void attach(Context context) {
        this.context = context;
        presenter = PresenterFactory.create(this);
        // A view has no saved-state Bundle at this point, so null is passed.
        if (presenter != null) presenter.onAttachView(this, null);
        onInit();
    }

    protected void onInit() {
    }

    public P getPresenter() {
        return presenter;
    }

    public ViewParent getParentView() {
        return getParent();
    }

    protected <E extends View> E findView(int id) {
        return (E) findViewById(id);
    }

    protected <E extends View> E findChildView(View parent, int id) {
        // Same lookup as findView, but rooted at the given parent; returns null when the id is
        // absent.
        return (E) parent.findViewById(id);
    }
}
