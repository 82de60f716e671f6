/*
 * Binds TopicActivity's annotated view fields by ID, either from the window's decor view or from a
 * given source view. unbind() clears all five fields and may be called only once.
 */
package com.melrivik.suixingou.business.activity_topic.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.CommonTitleView;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleImageBanner;

public class TopicActivity_ViewBinding implements Unbinder {
    private TopicActivity activity;

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity activity) {
        // With no source given, views are looked up in the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TopicActivity_ViewBinding(TopicActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType throws if the view is missing or of another type, so the layout
        // must contain all five IDs.
        activity.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
        activity.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        activity.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        activity.sivBanner = Utils.findRequiredViewAsType(source, R.id.siv_banner, "field 'sivBanner'", SimpleImageBanner.class);

        activity.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicActivity activity = this.activity;
        // A second unbind throws, because the activity reference has already been cleared.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.titleView = null;
        activity.srl = null;
        activity.rvContent = null;
        activity.sivBanner = null;

        activity.flContainer = null;
    }
}
