/*
 * Base view for load-more footers of a SmartRefreshLayout: it answers the library's footer
 * callbacks, mostly with empty bodies, and remembers the last refresh state and whether the view
 * is attached. A caller registers a one-shot HintCallback. It runs when a state change reaches
 * None or LoadFinish, or earlier if finishState or finishIfDetached finds the current state
 * already there. Subclasses supply the visible result through showFooterResult and can react to
 * window attachment through onAttached and onDetached.
 */
package com.melrivik.core.common.refresh_load.abs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.listener.FooterListener;
import com.melrivik.core.common.refresh_load.code.ResponseCode;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * T is the concrete subclass itself, as in X extends AbsFooter<X>, so setSpinnerStyle can return
 * the subclass type for chaining.
 */
public abstract class AbsFooter<T extends AbsFooter> extends LinearLayoutWrapper implements FooterListener {
    protected boolean footerEnabled;
    /**
     * Set through setNoMoreData; while set, state changes leave the footer's text alone.
     */
    protected boolean noMoreData;
    protected final int defaultHeight = 180;

    /**
     * Pending one-shot callback; null when none is waiting, and cleared just before it runs.
     */
    private HintCallback hintCallback;
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    /**
     * Starts at None, so before any state change a registered callback fires as soon as
     * finishState is called.
     */
    protected RefreshState refreshState = RefreshState.None;

    private boolean mAttachedToWindow = false;

    public AbsFooter(Context context) {
        this(context, null);
    }

    public AbsFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showFooterResult(int extra, ResponseCode type) {}

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {}

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    public void onMoving(float percent, int offset, int footerHeight, int extendHeight) {
    }

    public void onReleasing(float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public T setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        this.spinnerStyle = mSpinnerStyle;
        return self();
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // The layout takes this as milliseconds to wait before closing the footer; 0 closes it at
        // once.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Runs before refreshState is updated, so a callback that calls getCurrentRefreshState
        // still sees the previous state.
        finishHint(newState);
        this.refreshState = newState;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    protected T self() {
        // Unchecked cast; it holds only when the subclass passes its own type as T, otherwise the
        // caller gets a ClassCastException when using the result.
        return (T) this;
    }

    /**
     * Replaces any pending callback without running it; null cancels it.
     */
    public void setOnHintCallBack(HintCallback hintCallback) {
        this.hintCallback = hintCallback;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;
        // The flag is set first, so onAttached sees isAttachedToWindow return true.
        onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;
        onDetached();
    }

    protected void onAttached() {
    }

    protected void onDetached() {
    }

    @Override
    public boolean isAttachedToWindow() {
        return mAttachedToWindow;
    }

    public RefreshState getCurrentRefreshState() {
        return this.refreshState;
    }

    // Fires the pending hint callback once, when the footer is idle or has finished loading
    private boolean finishHint(RefreshState newState) {
        if ((RefreshState.None == newState || RefreshState.LoadFinish == newState) && hintCallback != null) {
            HintCallback callback = hintCallback;
            // Cleared before firing, so one registration never runs twice even if the state
            // repeats.
            hintCallback = null;
            callback.onHintFinished();
            return true;
        }
        return false;
    }
 
    /**
     * Fires only while detached: a detached footer with state LoadFinish and a pending callback
     * runs it and returns true, while an attached footer returns false and leaves the callback for
     * onStateChanged.
     */
    public boolean finishIfDetached() {
        if (mAttachedToWindow) {
            return false;
        }
        return finishHint(refreshState);
    }

    /**
     * Checks the current state regardless of attachment and returns true only when the callback
     * ran.
     */
    public boolean finishState() {
        return finishHint(refreshState);
    }
}
