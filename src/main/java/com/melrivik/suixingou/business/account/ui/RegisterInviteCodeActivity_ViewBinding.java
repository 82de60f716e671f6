/*
 * Connects RegisterInviteCodeActivity's view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches any given root. Each lookup fails with an error naming the field if the id is missing
 * or the view has the wrong type. unbind clears the target once and nulls every field so the views
 * are no longer held; a second call throws IllegalStateException.
 */
package com.melrivik.suixingou.business.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.suixingou.R;

public class RegisterInviteCodeActivity_ViewBinding implements Unbinder {
  private RegisterInviteCodeActivity target;

  @UiThread
  public RegisterInviteCodeActivity_ViewBinding(RegisterInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterInviteCodeActivity_ViewBinding(RegisterInviteCodeActivity target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvBt = Utils.findRequiredViewAsType(source, R.id.tv_bt, "field 'tvBt'", TextView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    // llInfo is declared as a plain View, so this lookup checks only that the id exists, not its
    // class.
    target.llInfo = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo'");
    target.civPic = Utils.findRequiredViewAsType(source, R.id.civ_pic, "field 'civPic'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvBt = null;
    target.tvSkip = null;
    target.llInfo = null;
    target.civPic = null;
    target.tvNickName = null;
  }
}
