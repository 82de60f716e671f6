/*
 * Binds SettlementCommissionActivity's refresh layout, list and container by id, and releases them
 * again, in the ButterKnife style. A missing id or a view of the wrong type makes the constructor
 * throw. unbind may be called only once.
 */
package com.melrivik.suixingou.business.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melrivik.suixingou.R;

public class SettlementCommissionActivity_ViewBinding implements Unbinder {
    private SettlementCommissionActivity target;

    @UiThread
    public SettlementCommissionActivity_ViewBinding(SettlementCommissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementCommissionActivity_ViewBinding(SettlementCommissionActivity target, View source) {
        this.target = target;

        // With the single-argument constructor, these lookups search the activity's decor view.
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementCommissionActivity target = this.target;
        // target is cleared first, so a second unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl = null;
        target.rvContent = null;
        target.fl_container = null;
    }
}
