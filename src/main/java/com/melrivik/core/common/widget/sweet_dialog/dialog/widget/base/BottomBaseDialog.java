package com.melrivik.core.common.widget.sweet_dialog.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog across the bottom of the screen. The optional animate view (a view of the screen
 * behind) shrinks a little while the dialog is shown.
 */
public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {
    private static final float BEHIND_SCALE = 0.95f;

    private View animateView;

    public BottomBaseDialog(Context context) {
        this(context, null);
    }

    public BottomBaseDialog(Context context, View animateView) {
        super(context);
        this.animateView = animateView;
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void setWindowSize(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (animateView != null) {
            animateView.animate().scaleX(BEHIND_SCALE).scaleY(BEHIND_SCALE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (animateView != null) {
            animateView.animate().scaleX(1f).scaleY(1f);
        }
    }
}
