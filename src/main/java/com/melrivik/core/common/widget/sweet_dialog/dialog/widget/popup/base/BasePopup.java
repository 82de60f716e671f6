package com.melrivik.core.common.widget.sweet_dialog.dialog.widget.popup.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.base.BaseDialog;

/**
 * A dialog across the screen width that drops down under its anchor view when its gravity is
 * {@link Gravity#BOTTOM}; with another gravity it is placed like any dialog. Its view is made by
 * {@link #createPopupView()} already in the constructor.
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {
    private final View popupView;
    private View anchorView;

    public BasePopup(Context context) {
        super(context);
        popupView = createPopupView();
    }

    public abstract View createPopupView();

    @Override
    public View createView() {
        return popupView;
    }

    @SuppressWarnings("unchecked")
    public T setAnchor(View anchor) {
        this.anchorView = anchor;
        return (T) this;
    }

    public T setAnchorView(View anchor) {
        return setAnchor(anchor);
    }

    @Override
    protected void setWindowSize(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (anchorView == null || gravity != Gravity.BOTTOM) {
            return;
        }
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        // the window area starts under the status bar
        params.y = location[1] + anchorView.getHeight() - statusBarHeight;
        window.setAttributes(params);
    }
}
