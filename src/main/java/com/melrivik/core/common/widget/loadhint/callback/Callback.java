package com.melrivik.core.common.widget.loadhint.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One hint page (loading, error, empty, ...). Its view is the one onBuildView gives, else the
 * layout onCreateViewResId names; it is built on first show.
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
     * Whether this hint can be shown.
     */
    protected boolean isEnable() {
        return true;
    }

    protected void onViewCreate(Context context, View view) {
    }

    protected boolean isInvalid(int resId) {
        return resId == 0 || resId == -1;
    }

    /**
     * The view shown for this hint inside container, null while the hint is not enabled; clicks on
     * it are reported to listener.
     */
    public View getRootView(Context context, ViewGroup container, final OnReloadListener listener) {
        if (!isEnable()) {
            return null;
        }
        if (rootView == null) {
            rootView = onBuildView(context);
            if (rootView == null) {
                rootView = LayoutInflater.from(context).inflate(onCreateViewResId(), container, false);
            }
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
