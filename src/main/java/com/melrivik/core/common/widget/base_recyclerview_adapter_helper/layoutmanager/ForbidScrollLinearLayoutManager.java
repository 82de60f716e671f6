/*
 * A vertical list layout manager whose user scrolling can be switched off and on at run time
 * through one flag.
 */
package com.melrivik.core.common.widget.base_recyclerview_adapter_helper.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off.
 */
public class ForbidScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ForbidScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // RecyclerView asks this before vertical drags and flings, so false freezes them; super
        // still requires the vertical orientation.
        return scrollEnabled && super.canScrollVertically();
    }
}
