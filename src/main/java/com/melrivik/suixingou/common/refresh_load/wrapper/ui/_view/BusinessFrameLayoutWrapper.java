/*
 * Abstract FrameLayoutWrapper base whose type parameter must be a RefreshLoadWrapper subtype; it
 * adds no behaviour of its own and only passes construction through. The one- and two-argument
 * constructors chain down to the three-argument one with null attributes and default style 0.
 */
package com.melrivik.suixingou.common.refresh_load.wrapper.ui._view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.suixingou.common.refresh_load.wrapper.list.base.RefreshLoadWrapper;

public abstract class BusinessFrameLayoutWrapper<T extends RefreshLoadWrapper> extends FrameLayoutWrapper<T> {


    public BusinessFrameLayoutWrapper(Context context) {
        this(context, null);
    }

    public BusinessFrameLayoutWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessFrameLayoutWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Marked for Lollipop and later because the four-argument view constructor it calls exists
     * only from that API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BusinessFrameLayoutWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
