/*
 * Connects HomeFragment's five bound view fields to views found by id in the source view, and
 * clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails with the
 * quoted field name when a view is missing or has the wrong type.
 */
package com.melrivik.suixingou.business.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.cvpCommodity = Utils.findRequiredViewAsType(source, R.id.cvp_commodity_list, "field 'cvpCommodity'", CustomViewPager.class);
    target.rlCommodityArrow = Utils.findRequiredViewAsType(source, R.id.rl_commodity_arrow, "field 'rlCommodityArrow'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the check above, and the fragment's
    // fields are nulled so they no longer hold the old views.
    this.target = null;

    target.flContainer = null;
    target.cvpCommodity = null;
    target.rlCommodityArrow = null;
    target.tvSearch = null;
    target.ivMessage = null;
  }
}
