/*
 * Binds LoginPromActivity's four buttons to views by id and clears those fields on unbind. The
 * one-argument constructor uses the activity's decor view as the search root. A second unbind
 * throws IllegalStateException because the target is nulled on the first call.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginPromActivity_ViewBinding implements Unbinder {

    private LoginPromActivity target;

    @UiThread
    public LoginPromActivity_ViewBinding(LoginPromActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginPromActivity_ViewBinding(LoginPromActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or not a TextView, rather than leaving a
        // null field.
        target.tvRegister = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_register, "field 'tvRegister'", TextView.class);
        target.tvLoginMobile = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_login_mobile, "field 'tvLoginMobile'", TextView.class);
        target.tvLoginWx = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginPromActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRegister = null;
        target.tvLoginMobile = null;
        target.tvLoginWx = null;
        target.tvPolicy = null;
    }
}
