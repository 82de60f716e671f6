/*
 * Butter Knife binding for MainActivity: the constructor looks up the radio group and four tab
 * buttons by id in the given view (the window's decor view by default) and writes them into the
 * activity's fields, failing if any is missing or of the wrong type; unbind nulls them again.
 */
package com.melrivik.suixingou.business.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Using the decor view means the activity's layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
        target.rbCategory = Utils.findRequiredViewAsType(source, R.id.rb_category, "field 'rbCategory'", RadioButton.class);
        target.rbCommunity = Utils.findRequiredViewAsType(source, R.id.rb_community, "field 'rbCommunity'", RadioButton.class);
        target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg = null;
        target.rbHome = null;
        target.rbCategory = null;
        target.rbCommunity = null;
        target.rbMine = null;
    }
}
