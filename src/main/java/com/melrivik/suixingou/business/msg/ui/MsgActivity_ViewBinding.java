/*
 * Finds MsgActivity's pager in a view tree and stores it in the activity's field, holding the
 * activity until unbind. The lookup fails if the id is missing or the view is not a
 * CustomViewPager. unbind may be called only once.
 */
package com.melrivik.suixingou.business.msg.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;

/**
 * Binds MsgActivity's pager. unbind sets them to null.
 */
public class MsgActivity_ViewBinding implements Unbinder {
    private MsgActivity target;

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target) {
        // Searches the window's decor view, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target, View source) {
        this.target = target;

        // The description appears in the error raised when the pager is missing or of another
        // type.
        target.cvpMsg = Utils.findRequiredViewAsType(source, R.id.cvp_msg, "field 'cvpMsg'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgActivity target = this.target;
        // After the first unbind the target is null, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvpMsg = null;
    }
}
