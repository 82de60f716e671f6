/*
 * Fills InvitationActivity's four view fields by type-checked, required lookups by id under a root
 * view and clears them on unbind. The single-argument constructor searches the window's decor
 * view, so the layout must already be set. A missing id or a view of the wrong type throws.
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
import com.melrivik.suixingou.common.widget.loopgallery.LoopGalleryView;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Uses the window's decor view so the views can be found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
    this.target = target;

    target.copy_code = Utils.findRequiredViewAsType(source, R.id.copy_code, "field 'copy_code'", TextView.class);
    target.share_pic = Utils.findRequiredViewAsType(source, R.id.share_pic, "field 'share_pic'", TextView.class);
    // The view under R.id.loop must be a LoopGalleryView or the lookup throws, since the activity
    // calls gallery-specific methods on it.
    target.loop = Utils.findRequiredViewAsType(source, R.id.loop, "field 'loop'", LoopGalleryView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // unbind may run only once; after target is cleared, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.copy_code = null;
    target.share_pic = null;
    target.loop = null;
    target.title = null;
  }
}
