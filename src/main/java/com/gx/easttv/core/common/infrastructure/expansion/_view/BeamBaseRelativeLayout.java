package com.gx.easttv.core.common.infrastructure.expansion._view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.gx.easttv.core.common.infrastructure.bijection.base.PresenterFactory;

/**
 * RelativeLayout bound to the presenter named by its {@code @RequiresPresenter}. The presenter is
 * created and attached in the constructor, before onInit, so onInit can use it.
 */
@SuppressWarnings("unchecked")
public abstract class BeamBaseRelativeLayout<P extends ViewExpansion> extends RelativeLayout {

    public Context context;
    private P presenter;

    public BeamBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attach(context);
    }

    public BeamBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        attach(context);
    }

    private void attach(Context context) {
        this.context = context;
        presenter = PresenterFactory.create(this);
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
}
