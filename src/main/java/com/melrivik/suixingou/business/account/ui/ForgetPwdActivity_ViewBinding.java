/*
 * Connects ForgetPwdActivity's five view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, while the other
 * searches any root it is given. unbind works once: it drops the target first, so a second call
 * throws IllegalStateException.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails if the id is absent or the view has another
        // type; the quoted field name goes into that error.
        target.etMobile = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etVercode = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.et_vercode, "field 'etVercode'", EditText.class);
        target.tvCutDown = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_bt_vercode, "field 'tvCutDown'", TextView.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.tvBt = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_bt, "field 'tvBt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes the guard above catch any repeat call.
        this.target = null;

        target.etMobile = null;
        target.etVercode = null;
        target.tvCutDown = null;
        target.etNewPwd = null;
        target.tvBt = null;
    }
}
