/*
 * Binds the five welcome views to the activity's fields by id, each required to exist with the
 * stated type, and sets them back to null on unbind.
 */
package com.melrivik.suixingou.business.startup.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleGuideBanner;

public class WelcomeActivity_ViewBinding implements Unbinder {
	private WelcomeActivity target;

	@UiThread
	public WelcomeActivity_ViewBinding(WelcomeActivity target) {
		// Without an explicit root, the views are looked up under the window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
		this.target = target;

		// ButterKnife's required lookup throws when a view is missing or has another type, and the
		// quoted text names the field in that error.
		target.sgbUserGuide = Utils.findRequiredViewAsType(source, R.id.sgb_user_guide, "field 'sgbUserGuide'", SimpleGuideBanner.class);
		target.ivStartup = Utils.findRequiredViewAsType(source, R.id.iv_startup, "field 'ivStartup'", ImageView.class);
		target.flSplash = Utils.findRequiredViewAsType(source, R.id.fl_splash, "field 'flSplash'", FrameLayout.class);
		target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
		target.tvSplash = Utils.findRequiredViewAsType(source, R.id.tv_splash, "field 'tvSplash'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WelcomeActivity target = this.target;
		// A second unbind throws, because the first one clears target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields releases the views from the activity.
		target.sgbUserGuide = null;
		target.ivStartup = null;
		target.flSplash = null;
		target.ivSplash = null;
		target.tvSplash = null;
	}
}
