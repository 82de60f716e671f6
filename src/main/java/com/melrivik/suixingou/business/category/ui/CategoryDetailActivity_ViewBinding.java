/*
 * Binds CategoryDetailActivity's three view fields by id from a root view and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup is required, so a missing or wrongly typed view makes construction throw. unbind works
 * once: it clears the target reference first, so a second call fails the check and throws.
 */
package com.melrivik.suixingou.business.category.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;
import com.melrivik.suixingou.common.widget.CommonTitleView;

public class CategoryDetailActivity_ViewBinding implements Unbinder {
    private CategoryDetailActivity target;

    @UiThread
    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CategoryDetailActivity_ViewBinding(CategoryDetailActivity target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the view is absent or
        // of another type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView
                .class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'",
                FrameLayout.class);
        target.ctfv = Utils.findRequiredViewAsType(source, R.id.ctfv, "field 'ctfv'", CommodityTabFilterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.flContainer = null;
        target.ctfv = null;
    }
}
