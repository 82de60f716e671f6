/*
 * Binds the views marked with @BindView in SearchResultActivity to their layout IDs and clears
 * them again in unbind. The one-argument constructor searches the activity's decor view. Each
 * lookup uses findRequiredViewAsType, which fails when a required view is missing or has the wrong
 * type. unbind nulls every bound field and works only once; a second call throws
 * IllegalStateException.
 */
package com.melrivik.suixingou.business.search.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // The decor view is the window's root, so every view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ctfv = Utils.findRequiredViewAsType(source, R.id.ctfv, "", CommodityTabFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // target is null only after an earlier unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here means the binding no longer holds the activity once unbind
    // returns.
    this.target = null;

    target.rlSearch = null;
    target.ivBack = null;
    target.editSearch = null;
    target.flContainer = null;
    target.ctfv = null;
  }
}
