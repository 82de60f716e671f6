/*
 * RelativeLayout base that creates an inflater from the context in onInit. It then calls three
 * abstract steps in order, views, data and listeners, so every subclass must implement all three.
 */
package com.melrivik.core.common.base._view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewParent;

import com.gx.easttv.core.common.infrastructure.expansion._view.BeamBaseRelativeLayout;

/**
 * loadHint支持
 */
public abstract class RelativeLayoutWrapper<T extends ViewGroupLoadHint> extends BeamBaseRelativeLayout<T> {
    public RelativeLayoutWrapper(Context context) {
        // The shorter constructors pass null attributes and default style 0 down to the
        // three-argument one.
        this(context, null);
    }

    public RelativeLayoutWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeLayoutWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RelativeLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    protected LayoutInflater layoutInflater;

    @Override
    public ViewParent getParentView() {
        // Reports the Android parent of this view.
        return getParent();
    }

    @Override
    protected void onInit() {
        // Assigned before initialize so the abstract steps can inflate with it.
        layoutInflater = LayoutInflater.from(context);
        initialize();
    }

    protected void initialize() {
        initViews();
        initData();
        initListeners();
    }

    /**
     * Runs first, so initData can rely on the views created here.
     */
    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Runs last, after the views and data are set up.
     */
    protected abstract void initListeners();
}
