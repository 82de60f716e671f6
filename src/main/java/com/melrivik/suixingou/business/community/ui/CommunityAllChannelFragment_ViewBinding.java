/*
 * Binds the three fragment fields to views found in the inflated layout, and clears them again on
 * unbind. The constructor looks up each view by id and checks its type. Unbind may run once only,
 * because a second call finds target already null and throws.
 */
package com.melrivik.suixingou.business.community.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.core.common.widget.viewpage.CustomViewPager;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;

public class CommunityAllChannelFragment_ViewBinding implements Unbinder {
  private CommunityAllChannelFragment target;

  @UiThread
  public CommunityAllChannelFragment_ViewBinding(CommunityAllChannelFragment target, View source) {
    // Kept so unbind can find the fragment whose fields it must clear.
    this.target = target;

    // A missing view or a view of the wrong type fails here with an exception that names the
    // field, so every bound field is non-null once binding succeeds.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.cvpCommunityList = Utils.findRequiredViewAsType(source, R.id.cvp_community_list, "field 'cvpCommunityList'", CustomViewPager.class);
    target.osiv = Utils.findRequiredViewAsType(source, R.id.osiv, "field 'osiv'", OperateMultiShareImgView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAllChannelFragment target = this.target;
    // This null check is what makes a repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references stops the fragment from holding on to views that are no longer in
    // use.
    target.flContainer = null;
    target.cvpCommunityList = null;
    target.osiv = null;
  }
}
