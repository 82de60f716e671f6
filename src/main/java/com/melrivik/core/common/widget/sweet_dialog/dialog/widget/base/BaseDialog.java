/*
 * Base for dialogs built in code. onCreate drops the title bar, takes the subclass's view from
 * createView, makes the window background transparent, applies the stored gravity and the size
 * hook, then calls initView, so initView may use whatever createView built. An optional show
 * animator runs on the content at every start; an optional dismiss animator holds back the real
 * dismiss until it ends. Window setters return the subclass type through T so calls chain.
 */
package com.melrivik.core.common.widget.sweet_dialog.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog whose content comes from {@link #createView()} and is set up by {@link #initView()}
 * when it is first shown. Window settings (dim, gravity) chain and may be called from initView.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context context;
    protected DisplayMetrics displayMetrics;
    /**
     * Read from the platform dimension resource, 0 when it is not found; subclasses use it to
     * place windows.
     */
    protected int statusBarHeight;
    protected View contentView;
    /**
     * Applied to the window in onCreate; subclasses may change it before then.
     */
    protected int gravity = Gravity.CENTER;
    private Animator showAnim;
    private Animator dismissAnim;
    /**
     * True while the dismiss animation runs, so further dismiss calls don't start it again.
     */
    private boolean dismissing;

    public BaseDialog(Context context) {
        this(context, false);
    }

    /**
     * @param system shown as a system alert window, so that a non-activity context can show it
     */
    public BaseDialog(Context context, boolean system) {
        super(context);
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
        if (system) {
            // App overlay type from Android O on, system alert before; both need the overlay
            // permission to be shown.
            getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    public abstract View createView();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        contentView = createView();
        // A null view leaves the dialog without content and turns off both animators.
        if (contentView != null) {
            setContentView(contentView);
        }
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        // Subclass hook, run after gravity so both apply before initView.
        setWindowSize(window);
        initView();
    }

    /**
     * Wraps the content; subclasses that span the screen override this.
     */
    protected void setWindowSize(Window window) {
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset on each start, so a dialog closed with the animation can be shown and animated out
        // again.
        dismissing = false;
        if (showAnim != null && contentView != null) {
            showAnim.setTarget(contentView);
            showAnim.start();
        }
    }

    @Override
    public void dismiss() {
        // Without an animator or content, or when not showing, dismiss at once.
        if (dismissAnim == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismissAnim.setTarget(contentView);
        dismissAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed so that later dismissals with the same animator don't collect listeners
                // and dismiss more than once.
                animation.removeListener(this);
                // Calls Dialog's dismiss, skipping this override and its animation path.
                BaseDialog.super.dismiss();
            }
        });
        dismissAnim.start();
    }

    @SuppressWarnings("unchecked")
    public T setShowAnim(Animator showAnim) {
        this.showAnim = showAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDismissAnim(Animator dismissAnim) {
        this.dismissAnim = dismissAnim;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setDimEnabled(boolean enabled) {
        if (enabled) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return (T) this;
    }

    /**
     * @param dimAmount 0 (no dim) to 1 (black)
     */
    @SuppressWarnings("unchecked")
    public T setDimAmount(float dimAmount) {
        getWindow().setDimAmount(dimAmount);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setGravity(int gravity) {
        this.gravity = gravity;
        // Also stored, since onCreate sets window gravity again from this field.
        getWindow().setGravity(gravity);
        return (T) this;
    }
}
