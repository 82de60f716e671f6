/*
 * Wraps an activity's content so that a swipe from the left edge drags it right. attachToActivity
 * moves the decor's first child into this layout and places the layout in the decor. A gesture
 * that starts within 20dp of the left edge and moves right past the touch slop is taken over.
 * While dragging, the content follows the finger. Released beyond a third of the width, the window
 * turns transparent and the content slides off before the activity finishes; otherwise it slides
 * back.
 */
package com.melrivik.core.common.widget.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds an activity's content. A drag that starts at the left edge moves the content to the
 * right; let go past a third of the width and the activity finishes, otherwise it slides back.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private View contentView;
    private boolean enableGesture = true;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        // 20dp edge zone in pixels, e.g. 55px at density 2.75.
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the activity's content into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        contentView = decor.getChildAt(0);
        decor.removeView(contentView);
        // Content is moved before this layout joins the decor, so the layout becomes the decor's
        // only content.
        addView(contentView);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    public void scrollToFinishActivity() {
        if (contentView == null) {
            activity.finish();
            return;
        }
        // Slides fully off, then finishes with no transition so no exit animation plays on top.
        contentView.animate().translationX(getWidth()).withEndAction(new Runnable() {
            @Override
            public void run() {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Checked on every move: with a 55px edge and a slop of 24, a down at x=30 and a
                // move to x=60 gives 30 > 24, so the gesture is intercepted.
                dragging = downX <= edgeSize && ev.getX() - downX > touchSlop;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Reached when no child took the down; returning true on the down keeps the later
            // events coming here.
            if (enableGesture && contentView != null && downX <= edgeSize) {
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
            }
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
        }
        // Clamped at 0 so a drag back past the start never moves the content left.
        float dx = Math.max(0, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                contentView.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // E.g. width 1080: letting go past 360px finishes the activity.
                if (dx > getWidth() / 3f) {
                    SwipeBackUtils.prepareForFinish(activity);
                    scrollToFinishActivity();
                } else {
                    contentView.animate().translationX(0);
                }
                break;
        }
        return true;
    }
}
