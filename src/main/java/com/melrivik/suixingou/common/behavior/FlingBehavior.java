/*
 * Extends the AppBarLayout behavior so that a running app bar fling stops as soon as a nested
 * scroll reaches it. The attribute constructor creates an OverScroller and uses reflection to swap
 * it in for the inherited mScroller, so onNestedPreScroll aborts the same scroller the parent
 * drives. Touch interception passes straight through to the parent behavior.
 */
package com.melrivik.suixingou.common.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * Set only by the attribute constructor; with the no-arg constructor it stays null and the
     * abort step is skipped.
     */
    private OverScroller scroller;

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return handleTouch(parent, child, ev);
    }

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    /**
     * 通过反射替换父类的 mScroller，以便在嵌套滚动时中止惯性滑动
     */
    private void initScroller(Context context) {
        if (scroller == null) {
            scroller = new OverScroller(context);
            try {
                // Looks up the field two class levels above the runtime class; any lookup or
                // access failure is swallowed, and the parent then never uses this scroller.
                Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, scroller);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int
            dy, int[] consumed, int type) {
        if (scroller != null) {
            // computeScrollOffset is true while a fling is still running, and abortAnimation halts
            // it before the new scroll is applied.
            if (scroller.computeScrollOffset()) {
                scroller.abortAnimation();
            }
        }
        // For a non-touch (fling) nested scroll while the top-and-bottom offset is 0, the target's
        // nested scroll is stopped before the parent handles the step.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
    }

    /**
     * Only forwards to the parent's interception logic and returns its answer.
     */
    public boolean handleTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onInterceptTouchEvent(parent, child, ev);
    }

}
