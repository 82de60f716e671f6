package com.melrivik.core.common.widget.swipebacklayout.helper;

import com.melrivik.core.common.widget.swipebacklayout.SwipeBackLayout;

/**
 * An activity that can be closed by dragging it to the right from its left edge.
 */
public interface SwipeBackable {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeGestureEnabled(boolean enabled);

    void scrollToFinishActivity();
}
