/*
 * Binds RegisterMobileActivity's etMobile, tvBt and sms fields to their views by id, searching
 * either the decor view or a given root, and nulls them in unbind. A missing or mistyped view
 * makes the lookup fail with an error naming the field, and a second unbind throws
 * IllegalStateException.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;

public class RegisterMobileActivity_ViewBinding implements Unbinder {
  private RegisterMobileActivity target;

  @UiThread
  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterMobileActivity_ViewBinding(RegisterMobileActivity target, View source) {
    this.target = target;

    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    // The sms view must be a SmsView from this package or the typed lookup fails.
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", SmsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.tvBt = null;
    target.sms = null;
  }
}
