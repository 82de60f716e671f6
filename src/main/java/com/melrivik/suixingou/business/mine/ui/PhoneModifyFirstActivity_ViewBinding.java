/*
 * Attaches the input widget and title bar of PhoneModifyFirstActivity from its window's decor
 * view, and clears both on unbind. Binding fails with an exception when either id is missing or
 * has another type.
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

public class PhoneModifyFirstActivity_ViewBinding implements Unbinder {
    private PhoneModifyFirstActivity target;

    @UiThread
    public PhoneModifyFirstActivity_ViewBinding(PhoneModifyFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneModifyFirstActivity_ViewBinding(PhoneModifyFirstActivity target, View source) {
        this.target = target;

        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", SimpleInputView.class);
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneModifyFirstActivity target = this.target;
        // target is cleared first, so calling unbind twice throws instead of running the clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.input = null;
        target.title_view = null;
    }
}
