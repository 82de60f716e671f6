/*
 * ButterKnife binding that finds the ProgressBarWebView with id pwb in the activity's view tree,
 * assigns it to the activity's pwb field, and clears it on unbind.
 */
package com.melrivik.suixingou.business.web.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.webview.ProgressBarWebView;
import com.melrivik.suixingou.R;

public class CommonWebSimpleActivity_ViewBinding implements Unbinder {
  private CommonWebSimpleActivity activity;

  @UiThread
  public CommonWebSimpleActivity_ViewBinding(CommonWebSimpleActivity activity) {
    // With no root view given, the lookup runs from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebSimpleActivity_ViewBinding(CommonWebSimpleActivity activity, View source) {
    this.activity = activity;

    activity.pwb = Utils.findRequiredViewAsType(source, R.id.pwb, "field 'pwb'", ProgressBarWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebSimpleActivity target = this.activity;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.pwb = null;
  }
}
