/*
 * Base view for pull-to-refresh headers of a SmartRefreshLayout. Each state change from the layout
 * is first offered to a one-shot HintCallback, which runs on None or RefreshFinish. Then, only
 * when the state differs from the stored one, onRefreshStateChanged and onStateUpdated are called
 * before the state is stored. showResult turns a ResponseCode and count into text from resources
 * and routes it to showMessage or showHint, which subclasses draw. Attachment is tracked in an own
 * flag that tryFinish uses to decide whether to fire a pending callback early.
 */
package com.melrivik.core.common.refresh_load.abs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.R;
import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.listener.HeaderListener;
import com.melrivik.core.common.refresh_load.code.ResponseCode;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * T is the concrete subclass itself so setSpinnerStyle chains with the subclass type; self() casts
 * unchecked and holds only when that is so.
 */
public abstract class AbsRefreshHeader<T extends AbsRefreshHeader> extends LinearLayoutWrapper implements HeaderListener {

    private static final String TAG = AbsRefreshHeader.class.getSimpleName();

    protected SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    protected RefreshState refreshState = RefreshState.None;

    /**
     * Filled with the refreshing text on init; not set if the context was empty then.
     */
    protected CharSequence hintText;
    private boolean attached = false;

    private HintCallback hintCallback;

    public AbsRefreshHeader(Context context) {
        this(context, (AttributeSet) null);
    }

    public AbsRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public T setSpinnerStyle(SpinnerStyle spinnerStyle) {
        this.spinnerStyle = spinnerStyle;
        return self();
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    public void setOnHintCallBack(HintCallback callBack) {
        this.hintCallback = callBack;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        finishIfNeeded(newState);
        // A state equal to the stored one skips both hooks; both run before refreshState changes,
        // so inside them the field still holds the old state.
        if (this.refreshState != newState) {
            this.onRefreshStateChanged(newState);
            this.onStateUpdated(newState);
        }
        this.refreshState = newState;
    }

    protected void setLoadingHint() {
        // Without a context nothing is loaded and hintText keeps its previous value.
        if (ObjectUtils.isEmpty(context)) return;
        hintText = context.getString(R.string.shdsn_header_hint_loading_refreshing);
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    protected T self() {
        return (T) this;
    }

    /**
     * Loads the refreshing text into hintText as part of init.
     */
    @Override
    protected void onInit() {
        setLoadingHint();
    }

    /**
     * type must not be null, since a switch on a null enum throws NullPointerException; codes
     * other than the four listed show nothing.
     */
    protected void showResult(int extra, ResponseCode type) {

        if (ObjectUtils.isEmpty(context)) return;
        switch (type) {
            case SUCCESS:
                // A count of 0 or below shows the no-update text; a count of 5 is passed as the
                // string "5" into the refresh-prompt format.
                if (extra <= 0) {
                    showMessage(context.getString(R.string.shdsn_no_update_now));
                } else {
                    showMessage(String.format(context.getString(R.string.shdsn_refresh_prom), extra + ""));
                }
                break;
            // Failures go to showHint rather than showMessage, each with its own text.
            case ERROR:
                showHint(context.getString(R.string.shdsn_footer_hint_load_error));
                break;
            case NO_NET:
                showHint(context.getString(R.string.shdsn_no_net_hint));
                break;
            case TIME_OUT:
                showHint(context.getString(R.string.shdsn_net_timeout_hint));
                break;

            default:
                break;
        }
    }

    protected abstract void showMessage(String message);

    /**
     * Called on each real state change, before onStateUpdated.
     */
    protected abstract void onRefreshStateChanged(RefreshState newState);

    protected abstract void showHint(String hintText);

    protected abstract void resetHint();

    protected abstract void onStateUpdated(RefreshState refreshState);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public boolean isAttachedToWindow() {
        return attached;
    }

    public RefreshState getCurrentRefreshState() {
        return this.refreshState;
    }

    // Fires the pending hint callback once, when the header is idle or has finished refreshing
    public boolean finishIfNeeded(RefreshState newState) {
        if ((RefreshState.None == newState || RefreshState.RefreshFinish == newState) && hintCallback != null) {
            // Cleared before firing, so one registration runs at most once, even when the
            // callback changes the state again.
            HintCallback callback = hintCallback;
            hintCallback = null;
            callback.onHintFinished();
            return true;
        }
        return false;
    }
 
    /**
     * Fires the pending callback only when the header is detached and its state is None or
     * RefreshFinish; an attached header waits for onStateChanged.
     */
    public boolean tryFinish() {
        if (attached) {
            return false;
        }
        return finishIfNeeded(refreshState);
    }

    /**
     * Same check as tryFinish without the attachment condition.
     */
    public boolean finishNow() {
        return finishIfNeeded(refreshState);
    }
}
