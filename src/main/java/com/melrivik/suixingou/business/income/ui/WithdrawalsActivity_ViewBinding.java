/*
 * Binds WithdrawalsActivity's input view and container by id and clears them on unbind, in the
 * ButterKnife style. A missing or mistyped view makes the constructor throw.
 */
package com.melrivik.suixingou.business.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;

public class WithdrawalsActivity_ViewBinding implements Unbinder {
    private WithdrawalsActivity target;

    @UiThread
    public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
        // The decor view is the search root, so both ids must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target, View source) {
        this.target = target;

        target.withdrawal_input = Utils.findRequiredViewAsType(source, R.id.withdrawal_input, "field 'withdrawal_input'", SimpleInputView.class);
        target.container_ll = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'container_ll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalsActivity target = this.target;
        // A second unbind throws here because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.withdrawal_input = null;
        target.container_ll = null;
    }
}
