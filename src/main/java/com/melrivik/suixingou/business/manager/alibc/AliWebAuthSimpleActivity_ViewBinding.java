/*
 * Assigns the activity's wb field from the R.id.wb view under the given root, or under the
 * window's decor view when no root is given. Utils.findRequiredViewAsType throws if that view is
 * absent or has another type. unbind clears the field and may run once; a second call throws
 * IllegalStateException.
 */
package com.melrivik.suixingou.business.manager.alibc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;

public class AliWebAuthSimpleActivity_ViewBinding implements Unbinder {
  private AliWebAuthSimpleActivity target;

  @UiThread
  public AliWebAuthSimpleActivity_ViewBinding(AliWebAuthSimpleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliWebAuthSimpleActivity_ViewBinding(AliWebAuthSimpleActivity target, View source) {
    this.target = target;

    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AliWebAuthSimpleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wb = null;
  }
}
