/*
 * Adapts either a layout resource id or a ready-made view to the Callback base. The id is returned
 * from onCreateViewResId and the view from onBuildView. onViewCreate keeps the view and context it
 * receives.
 */
package com.melrivik.core.common.loadhintimpl.loadcallback;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.loadhint.callback.Callback;

public class CallbackImpl extends Callback {

    private Context ctx;
    private View view;
    private @LayoutRes int layoutResId = -1;
    private View contentView;

    public CallbackImpl(@LayoutRes int layoutResId, View view) {
        super();
        this.layoutResId = layoutResId;
        this.contentView = view;
    }

    @Override
    protected int onCreateViewResId() {
        return layoutResId;
    }

    @Override
    protected View onBuildView(Context context) {
        return contentView;
    }

    @Override
    protected boolean isEnable() {
        // Enabled when either source is usable: a valid layout id or a non-null view.
        return !isInvalid(layoutResId) || !ValidateUtils.isNull(contentView);
    }

    @Override
    protected void onViewCreate(Context context, View view)
    {
        this.view = view;
        this.ctx = context;
    }
}
