/*
 * Links LoginMobileActivity's five view fields to views by id and releases them on unbind. One
 * constructor searches the activity's decor view, and the other searches a given root view. unbind
 * may run once; a second call throws IllegalStateException because the target reference is already
 * gone.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.et_password.PwdEditText;

public class LoginMobileActivity_ViewBinding implements Unbinder {

    private LoginMobileActivity target;

    @UiThread
    public LoginMobileActivity_ViewBinding(LoginMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginMobileActivity_ViewBinding(LoginMobileActivity target, View source) {
        this.target = target;

        // Both input fields are looked up as PwdEditText, so the layout must use that type for
        // these ids or the lookup fails.
        target.petMobile = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.pet_mobile, "field 'petMobile'", PwdEditText.class);
        target.petPwd = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.pet_pwd, "field 'petPwd'", PwdEditText.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.tvLoginSms = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_login_sms, "field 'tvLoginSms'", TextView.class);
        target.tvForgetPwd = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginMobileActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.petMobile = null;
        target.petPwd = null;
        target.tvLogin = null;
        target.tvLoginSms = null;
        target.tvForgetPwd = null;
    }
}
