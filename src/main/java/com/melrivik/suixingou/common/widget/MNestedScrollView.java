/*
 * NestedScrollView that forwards every scroll-position change to at most one listener, passing
 * itself together with the new and old x and y offsets.
 */
package com.melrivik.suixingou.common.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class MNestedScrollView extends NestedScrollView {

    private OnScrollChangeListener scrollChangeListener;

    public MNestedScrollView(Context context) {
        super(context);
    }

    public MNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the change first; the listener is called only while one is set,
        // and passing null to the setter stops the callbacks.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrolled(this, l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.scrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        /**
         * x and y are the new scroll offsets in pixels, and oldX and oldY are the previous ones.
         */
        void onScrolled(View view, int x, int y, int oldX, int oldY);
    }
}
