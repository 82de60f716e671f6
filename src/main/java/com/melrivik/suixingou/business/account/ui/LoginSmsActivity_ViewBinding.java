/*
 * Attaches LoginSmsActivity's four view fields, including the SmsView, to views by id and releases
 * them on unbind. One constructor searches the activity's decor view, and the other searches a
 * given root. A repeated unbind throws IllegalStateException.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginSmsActivity_ViewBinding implements Unbinder {

    private LoginSmsActivity target;

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSmsActivity_ViewBinding(LoginSmsActivity target, View source) {
        this.target = target;

        target.tvMobile = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        // The sms id must belong to an SmsView, or the typed lookup fails.
        target.sms = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.sms, "field 'sms'", SmsView.class);
        target.tvResend = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_resend_sms, "field 'tvResend'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSmsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so a second unbind hits the guard above.
        this.target = null;

        target.tvMobile = null;
        target.sms = null;
        target.tvResend = null;
        target.tvLogin = null;
    }
}
