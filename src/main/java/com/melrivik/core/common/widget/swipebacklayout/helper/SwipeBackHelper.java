/*
 * Gives an activity a SwipeBackLayout: onActivityCreate makes the layout and onPostCreate moves
 * the activity's content into it, so they must run in that order with the content set before
 * onPostCreate. findViewById searches the layout and returns null before onActivityCreate.
 */
package com.melrivik.core.common.widget.swipebacklayout.helper;

import android.app.Activity;
import android.view.View;

import com.melrivik.core.common.widget.swipebacklayout.SwipeBackLayout;

/**
 * Gives an activity a {@link SwipeBackLayout}: create it in onCreate, attach it in onPostCreate.
 */
public class SwipeBackHelper {
    private Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void onDestroy() {
        activity = null;
    }
}
