/*
 * Finds PwdModifyActivity's input form and title bar in a view tree and assigns them to the
 * activity's fields, holding the activity until unbind. Missing or mistyped views make the lookup
 * fail, and unbind may be called only once.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.common.widget.CommonTitleView;

/**
 * Binds PwdModifyActivity's form and title. unbind sets them to null.
 */
public class PwdModifyActivity_ViewBinding implements Unbinder {
    private PwdModifyActivity target;

    @UiThread
    public PwdModifyActivity_ViewBinding(PwdModifyActivity target) {
        // With no root given, the window's decor view is searched, so this must run after the
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwdModifyActivity_ViewBinding(PwdModifyActivity target, View source) {
        this.target = target;

        // The description string is used in the error when the id is not found or the view has
        // another type.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", SimpleInputView.class);
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdModifyActivity target = this.target;
        // Clearing target first means any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
        target.title_view = null;
    }
}
