/*
 * Refresh header that draws a circle with a one-line message below it, driven by callbacks from
 * the inherited AbsRefreshHeader. While the user pulls, onMoving grows the circle with the drag.
 * Entering Refreshing shows the circle at full size, starts its animation and shows any hintText.
 * A result shown through showMessage stops the animation and replaces the text, and returning to
 * None or starting a new pull resets both views.
 */
package com.melrivik.core.common.refresh_load;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.melrivik.core.common.refresh_load.code.ResponseCode;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 下拉刷新头部：圆圈随下拉变大，刷新中闪动，下方一行显示刷新中的提示和刷新结果。
 */
public class NormalHeader extends AbsRefreshHeader<NormalHeader> {

    /** 圆圈 */
    private RefreshView refreshView;
    /** 提示文字 */
    private TextView messageView;
    /** 下拉到底时圆圈的半径 */
    private float maxRadius;

    public NormalHeader(Context context) {
        super(context);
    }

    public NormalHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit() {
        super.onInit();
        initialize();
    }

    @Override
    protected void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = SmartUtil.dp2px(12);
        setPadding(0, padding, 0, padding);

        // 8dp is the radius the circle reaches at a full pull and keeps while refreshing.
        maxRadius = SmartUtil.dp2px(8);
        refreshView = new RefreshView(context);
        refreshView.setRaduis(0);
        refreshView.setAlphas(1.0F, 0.4F);
        refreshView.setScales(1.0F, 1.3F);
        refreshView.setAlphaDuring(500L);
        refreshView.setScaleDuring(500L);
        addView(refreshView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setTextSize(12);
        messageView.setGravity(Gravity.CENTER);
        // Hidden until a hint or result is shown, so during the pull the header holds only the
        // circle.
        messageView.setVisibility(View.GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = SmartUtil.dp2px(6);
        addView(messageView, lp);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // 下拉过程中圆圈随下拉距离变大
        if (refreshState == RefreshState.PullDownToRefresh || refreshState == RefreshState.ReleaseToRefresh) {
            // percent passes 1 when the user drags beyond the header height, so it is capped: 0.5
            // gives a 4dp radius and 1.4 gives the full 8dp.
            refreshView.setRaduis(maxRadius * Math.min(percent, 1.0F));
        }
    }

    @Override
    protected void onRefreshStateChanged(RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
            case None:
                // A new pull or the idle state clears the previous result and shrinks the circle
                // back to zero.
                resetHint();
                break;
            case Refreshing:
                refreshView.setRaduis(maxRadius);
                refreshView.startAnimation();
                if (hintText != null) {
                    showHint(hintText.toString());
                }
                break;
            case RefreshFinish:
                // Only the animation stops here; the message stays, so a result shown through
                // showMessage remains visible until the next reset.
                refreshView.stopAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStateUpdated(RefreshState refreshState) {
    }

    @Override
    protected void showMessage(String message) {
        // A result replaces the refreshing hint and freezes the circle.
        refreshView.stopAnimation();
        showHint(message);
    }

    @Override
    protected void showHint(String hintText) {
        messageView.setText(hintText);
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void resetHint() {
        refreshView.stopAnimation();
        refreshView.setRaduis(0);
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void showHeaderResult(int result, ResponseCode code) {
        showResult(result, code);
    }

    @Override
    public void showHeaderResultWithFlag(boolean isOnlyRefresh, int extra, ResponseCode type) {
        // isOnlyRefresh is not used; extra goes to showResult in the place of the result value.
        showResult(extra, type);
    }
}
