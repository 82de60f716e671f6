/*
 * LinearLayout base that creates an inflater from the context in onInit and then runs view, data
 * and listener setup in that order. View setup calls initView, and listener setup calls
 * initListener and then bindListeners. All hooks are empty, so subclasses override only those they
 * need.
 */
package com.melrivik.core.common.base._view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewParent;

import com.gx.easttv.core.common.infrastructure.expansion._view.BeamBaseLinearLayout;

/**
 * loadHint支持
 */
public abstract class LinearLayoutWrapper<T extends ViewGroupLoadHint> extends BeamBaseLinearLayout<T> {

    public LinearLayoutWrapper(Context context) {
        // The shorter constructors pass null attributes and default style 0 down to the
        // three-argument one.
        this(context, null);
    }

    public LinearLayoutWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LinearLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    protected LayoutInflater layoutInflater;

    @Override
    public ViewParent getParentView() {
        return getParent();
    }

    @Override
    protected void onInit() {
        // Assigned before initialize so the hooks can inflate children with it.
        layoutInflater = LayoutInflater.from(context);
        initialize();
    }

    protected void initialize() {
        initViews();
        initData();
        initListeners();
    }

    /**
     * Subclasses override one name of each step: initViews or initView; initData; initListeners,
     * initListener or bindListeners.
     */
    protected void initViews() {
        initView();
    }

    /**
     * Empty; unlike the other two steps it delegates to no further hook.
     */
    protected void initData() {
    }

    protected void initListeners() {
        // Both run, with initListener first.
        initListener();
        bindListeners();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }
}
