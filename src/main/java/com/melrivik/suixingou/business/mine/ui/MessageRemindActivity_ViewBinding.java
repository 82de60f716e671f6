/*
 * Fills MessageRemindActivity's two switch fields and its title field by required, type-checked
 * lookups by id under a root view, and nulls them on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.CommonTitleView;

public class MessageRemindActivity_ViewBinding implements Unbinder {
  private MessageRemindActivity target;

  @UiThread
  public MessageRemindActivity_ViewBinding(MessageRemindActivity target) {
    // The decor view covers the whole window, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRemindActivity_ViewBinding(MessageRemindActivity target, View source) {
    this.target = target;

    // The view under this id must be a Switch, because the activity attaches a checked-change
    // listener to it.
    target.come_swith = Utils.findRequiredViewAsType(source, R.id.come_swith, "field 'come_swith'", Switch.class);
    target.fans_swith = Utils.findRequiredViewAsType(source, R.id.fans_swith, "field 'fans_swith'", Switch.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRemindActivity target = this.target;
    // Clearing target makes unbind one-shot; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.come_swith = null;
    target.fans_swith = null;
    target.title = null;
  }
}
