package com.melrivik.core.common.widget.loadhint.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One hint page (loading, error, empty, ...). Its view comes from a layout resource while
 * isEnable is true, otherwise from onBuildView; it is built on first show.
 */
public abstract class Callback {

    private View rootView;

    public interface OnReloadListener {
        void onReload(View v, Callback callback);
    }

    public Callback() {
    }

    protected abstract int onCreateViewResId();

    protected View onBuildView(Context context) {
        return null;
    }

    /**
     * Whether the view is inflated from onCreateViewResId rather than taken from onBuildView.
     */
    protected boolean isEnable() {
        return !isInvalid(onCreateViewResId());
    }

    protected void onViewCreate(Context context, View view) {
    }

    protected boolean isInvalid(int resId) {
        return resId == 0 || resId == -1;
    }

    /**
     * The view shown for this hint inside container; clicks on it are reported to listener.
     */
    public View getRootView(Context context, ViewGroup container, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = isEnable()
                    ? LayoutInflater.from(context).inflate(onCreateViewResId(), container, false)
                    : onBuildView(context);
            onViewCreate(context, rootView);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v, Callback.this);
                }
            }
        });
        return rootView;
    }
}
