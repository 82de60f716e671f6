/*
 * Fills LabelActivity's list and title fields by looking up required views by id, with a type
 * check, under a root view, and clears them on unbind. With one argument, the decor view of the
 * activity's window is the root, so the layout must already be set.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.CommonTitleView;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // Searches the activity's whole window for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    target.label_list = Utils.findRequiredViewAsType(source, R.id.label_list, "field 'label_list'", RecyclerView.class);
    target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A null target shows the bindings were already cleared; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label_list = null;
    target.title_view = null;
  }
}
