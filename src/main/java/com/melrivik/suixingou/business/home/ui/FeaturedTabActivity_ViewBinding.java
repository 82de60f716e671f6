/*
 * Butter Knife binding for FeaturedTabActivity's container and filter-view fields. The constructor
 * looks both views up by id and type, and unbind clears them once and refuses a second call.
 */
package com.melrivik.suixingou.business.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;

public class FeaturedTabActivity_ViewBinding implements Unbinder {
  private FeaturedTabActivity target;

  @UiThread
  public FeaturedTabActivity_ViewBinding(FeaturedTabActivity target) {
    // With no source view given, both views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeaturedTabActivity_ViewBinding(FeaturedTabActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ctfv = Utils.findRequiredViewAsType(source, R.id.ctfv, "field 'ctfv'", CommodityTabFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeaturedTabActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ctfv = null;
  }
}
