/*
 * Base popup with the same show guard as SimpleBaseDialog: nothing is shown over a finishing or
 * destroyed Activity. It gives subclasses empty defaults for initView and createPopupView, plus
 * typed view lookup helpers.
 */
package com.melrivik.suixingou.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.popup.base.BasePopup;

public class SimpleBasePopup<T extends BasePopup> extends BasePopup {

    public SimpleBasePopup(Context context) {
        super(context);
    }

    /**
     * The default does nothing, so subclasses override it only when they need setup.
     */
    @Override public void initView() {
    }

    //// 覆写父类的方法, 子类可以不实现

    @Override
    public View createPopupView() {
        // The default returns no view, so a subclass that wants content must override this.
        return null;
    }

    @Override
    public void show() {
        // With a null context nothing is shown. isDestroyed is checked only from API 17, where
        // that method exists.
        if (null != context) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (null != activity && activity.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isDestroyed()) {
                        return;
                    }
                }
            }
            super.show();
        }
    }

    /**
     * All four helpers return findViewById directly, with the result type inferred from the
     * assignment. If the inferred type is wrong, a ClassCastException is thrown at the call site.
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
