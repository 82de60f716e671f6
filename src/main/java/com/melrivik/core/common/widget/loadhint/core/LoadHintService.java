/*
 * Wraps a view, or an Activity's first content view, in a FrameLayout that takes its exact place
 * in the parent, so hint pages can be stacked over it. showCallback adds the chosen hint and hides
 * the content, showSuccess removes the hint and shows the content, and release undoes the
 * wrapping. At most one hint sits in the wrapper at a time, tracked by shownHint.
 */
package com.melrivik.core.common.widget.loadhint.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melrivik.core.common.widget.loadhint.callback.Callback;

import java.util.List;

/**
 * Puts a FrameLayout in the target's place, holding the target, and shows one hint page over it
 * (the target hidden) or the target alone.
 */
public class LoadHintService {

    private final Context context;
    private final View content;
    private final FrameLayout layout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private View shownHint;

    LoadHintService(Object target, List<Callback> callbacks, Callback.OnReloadListener listener) {
        // For an Activity, setContentView must have run: the first child of android.R.id.content
        // is wrapped.
        View view = target instanceof Activity
                ? ((ViewGroup) ((Activity) target).findViewById(android.R.id.content)).getChildAt(0)
                : (View) target;
        this.content = view;
        this.context = view.getContext();
        this.callbacks = callbacks;
        this.listener = listener;

        // The target must already have a parent; the wrapper takes its index and layout params, so
        // siblings and layout rules see no change.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeViewAt(index);
        layout = new FrameLayout(context);
        layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(layout, index, params);
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        for (Callback callback : callbacks) {
            // Matched by exact class, so a subclass does not match; a class with no registered
            // callback changes nothing.
            if (callback.getClass() == callbackClass) {
                View hint = callback.getRootView(context, layout, listener);
                // A disabled hint changes nothing: whatever is showing stays.
                if (hint == null) {
                    return;
                }
                if (hint != shownHint) {
                    removeHint();
                    // A Callback caches its view and a builder hands the same callbacks to every
                    // service, so the view may still sit in another wrapper.
                    if (hint.getParent() != null) {
                        ((ViewGroup) hint.getParent()).removeView(hint);
                    }
                    layout.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    shownHint = hint;
                }
                // INVISIBLE keeps the content's size, so the wrapper does not shrink under the
                // hint.
                content.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    public void showSuccess() {
        removeHint();
        content.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the content and puts the target back in its parent in place of the wrapper.
     */
    public void release() {
        showSuccess();
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(layout);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            parent.removeViewAt(index);
            layout.removeView(content);
            parent.addView(content, index, params);
        }
    }

    private void removeHint() {
        if (shownHint != null) {
            layout.removeView(shownHint);
            shownHint = null;
        }
    }
}
