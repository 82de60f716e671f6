/*
 * FrameLayout base that, when the framework calls onInit, creates a layout inflater from the
 * context and runs three setup steps in order: views, data, listeners. Each step fans out to
 * several empty hooks, so subclasses can override whichever names they use, and all of them run.
 * The type parameter ties the layout to a ViewGroupLoadHint expansion.
 */
package com.melrivik.core.common.base._view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewParent;

import com.gx.easttv.core.common.infrastructure.expansion._view.BeamBaseFrameLayout;

/**
 * loadHint支持
 */
public abstract class FrameLayoutWrapper<T extends ViewGroupLoadHint> extends BeamBaseFrameLayout<T> {

    public FrameLayoutWrapper(Context context) {
        // The shorter constructors pass null attributes and default style 0 down to the
        // three-argument one.
        this(context, null);
    }

    public FrameLayoutWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrameLayoutWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FrameLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        // Assigned before initialize so every hook can inflate with it; context is inherited from
        // the base class.
        layoutInflater = LayoutInflater.from(context);
        initialize();
    }

    protected void initialize() {
        initViews();
        initData();
        initListeners();
    }

    /**
     * Subclasses override one name of each step: initViews, initView or inflateLayout; initData or
     * initVariables; initListeners, initListener, initEvents or bindListeners.
     */
    protected void initViews() {
        // initView runs before inflateLayout, so a subclass that overrides both gets that order.
        initView();
        inflateLayout();
    }

    protected void initData() {
        initVariables();
    }

    protected void initListeners() {
        // All three run in this order, so a subclass that overrides more than one registers
        // listeners from each.
        initListener();
        initEvents();
        bindListeners();
    }

    protected void initView() {
    }

    protected void inflateLayout() {
    }

    protected void initVariables() {
    }

    protected void initListener() {
    }

    protected void initEvents() {
    }

    protected void bindListeners() {
    }
}
