/*
 * Base dialog that refuses to show over an Activity that is finishing or destroyed, and gives
 * subclasses empty defaults for createView and initView. It also offers helpers that look up views
 * with the result typed by the caller.
 */
package com.melrivik.suixingou.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.base.BaseDialog;

public class SimpleBaseDialog<T extends BaseDialog<T>> extends BaseDialog<T> {

    public SimpleBaseDialog(Context context) {
        this(context, false);
    }

    public SimpleBaseDialog(Context context, boolean system) {
        super(context, system);
    }

    @Override
    public void show() {
        // With a null context nothing is shown. A context that is not an Activity skips the checks
        // and shows directly.
        if (null != context) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (null != activity && activity.isFinishing()) {
                    return;
                }
                // Activity.isDestroyed exists only from API 17, so older devices check only
                // isFinishing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
            }
            super.show();
        }
    }

    //// 覆写父类的方法, 子类可以不实现

    @Override
    public View createView() {
        // The default returns no view, so a subclass that wants content must override this.
        return null;
    }

    @Override
    public void initView() {
    }

    /**
     * All four lookup helpers return findViewById directly, with the result type inferred from the
     * caller's assignment. If the inferred type is wrong, a ClassCastException is thrown at the
     * call site.
     */
    @NonNull
    protected final <E extends View> E findChildView(@NonNull View parent, @IdRes int id) {
        return parent.findViewById(id);
    }

    @NonNull
    protected final <E extends View> E findChildViewOrNull(@NonNull View parent, @IdRes int id) {
        return parent.findViewById(id);
    }

    @NonNull
    protected final <E extends View> E findViewOrNull(@IdRes int id) {
        return findViewById(id);
    }

    @NonNull
    protected final <E extends View> E findViewSafe(@IdRes int id) {
        return findViewById(id);
    }
}
