/*
 * Binds SetPwdActivity's two password fields, their tip views, the policy text and the register
 * button by id, searching either the window's decor view or a given root. Each lookup fails with
 * an error naming the field if the view is missing or of the wrong class. unbind releases the
 * target once and nulls every field so the activity's views are not held; calling it again throws
 * IllegalStateException.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.et_password.PwdEditText;
import com.melrivik.suixingou.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    // Both password fields must be PwdEditText views from the core widget package; a view of
    // another class at that id fails the typed lookup.
    target.petPwd = Utils.findRequiredViewAsType(source, R.id.pet_pwd, "field 'petPwd'", PwdEditText.class);
    target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
    target.petPwdConfirm = Utils.findRequiredViewAsType(source, R.id.pet_pwd_confirm, "field 'petPwdConfirm'", PwdEditText.class);
    target.tvPwdConfirm = Utils.findRequiredViewAsType(source, R.id.tv_pwd_confirm, "field 'tvPwdConfirm'", TextView.class);
    target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petPwd = null;
    target.tvPwd = null;
    target.petPwdConfirm = null;
    target.tvPwdConfirm = null;
    target.tvPolicy = null;
    target.tvRegister = null;
  }
}
