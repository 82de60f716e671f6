/*
 * Links LoginSmsPromActivity's input field and Next button to views by id and clears them on
 * unbind. One constructor searches the activity's decor view, and the other a given root. unbind
 * works a single time; a second call throws IllegalStateException.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginSmsPromActivity_ViewBinding implements Unbinder {

    private LoginSmsPromActivity target;

    @UiThread
    public LoginSmsPromActivity_ViewBinding(LoginSmsPromActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginSmsPromActivity_ViewBinding(LoginSmsPromActivity target, View source) {
        this.target = target;

        // The lookup fails if pet_mobile is missing or is not an EditText.
        target.petMobile = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.pet_mobile, "field 'petMobile'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, com.melrivik.suixingou.R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSmsPromActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first lets the null check catch a repeat call.
        this.target = null;

        target.petMobile = null;
        target.tvNext = null;
    }
}
