/*
 * Fills AlipayModifyActivity's two view fields by looking each view up by id under a root view and
 * checking its type, then clears them on unbind. The one-argument constructor uses the window's
 * decor view as that root, so the layout must already be set or the required lookups throw.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.CommonTitleView;

public class AlipayModifyActivity_ViewBinding implements Unbinder {
  private AlipayModifyActivity target;

  @UiThread
  public AlipayModifyActivity_ViewBinding(AlipayModifyActivity target) {
    // Searches the whole window, so both ids must exist somewhere in the content the activity has
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayModifyActivity_ViewBinding(AlipayModifyActivity target, View source) {
    this.target = target;

    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
    target.to_withdrawals = Utils.findRequiredViewAsType(source, R.id.to_withdrawals, "field 'to_withdrawals'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayModifyActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding is allowed once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_view = null;
    target.to_withdrawals = null;
  }
}
