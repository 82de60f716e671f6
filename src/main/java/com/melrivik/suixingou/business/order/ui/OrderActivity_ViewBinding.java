/*
 * Binds the order screen's pager view to the activity's cvpOrder field and clears that field again
 * on unbind. It finds the view under R.id.cvp_order in the given root, or in the window's decor
 * view when no root is given.
 */
package com.melrivik.suixingou.business.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.cvpOrder = Utils.findRequiredViewAsType(source, R.id.cvp_order, "field 'cvpOrder'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvpOrder = null;
  }
}
