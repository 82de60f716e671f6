/*
 * Title bar that inflates a shared title layout and exposes setters for the title text, left icon,
 * right-hand text, click handlers and background alpha. Each setter writes straight into a child
 * view looked up once in initView, so initView must have run before any setter is called.
 */
package com.melrivik.suixingou.common.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.suixingou.R;

/**
 * @title: 公共的Title 样式
 */
public class CommonTitleView extends LinearLayoutWrapper {

    private LinearLayout rootLayout;
    private LinearLayout leftLayout;
    private ImageView leftIcon;
    private TextView titleText;
    private ImageView rightIcon;
    private TextView rightText;


    public CommonTitleView(Context context) {
        super(context);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(21)
    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        // Inflates into this view itself, so every lookup below searches this layout's own
        // descendants.
        layoutInflater.inflate(R.layout.layout_common_title, this);
        rootLayout = findViewById(R.id.ll_root);
        leftLayout = findViewById(R.id.ll_left);
        leftIcon = findViewById(R.id.iv_left);
        titleText = findViewById(R.id.tv_title);
        rightIcon = findViewById(R.id.iv_right);
        rightText = findViewById(R.id.tv_right);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    /**
     * A null listener is ignored rather than clearing one already set; the right-text setter below
     * behaves the same way.
     */
    public void setLeftOnclickListener(View.OnClickListener onclickListener) {
        if (onclickListener != null) {
            leftLayout.setOnClickListener(onclickListener);
        }
    }

    public void setTvRightOnclickListener(View.OnClickListener onclickListener) {
        if (onclickListener != null) {
            rightText.setOnClickListener(onclickListener);
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            titleText.setText(title);
        }
    }

    public void setLeftIcon(@DrawableRes int drawResId) {
        leftIcon.setImageResource(drawResId);
    }

    /**
     * This is the only place the right text is made visible, and nothing here hides it again; a
     * null argument leaves both its text and its visibility unchanged.
     */
    public void setTvRightText(String rightTitle) {
        if (rightTitle != null) {
            rightText.setText(rightTitle);
            rightText.setVisibility(VISIBLE);
        }
    }

    /**
     * Alpha is applied to the root of the inflated layout, so every child fades with it; Android
     * alpha runs from 0 for transparent to 1 for opaque.
     */
    public void setBgAlpha(float alpha) {
        rootLayout.setAlpha(alpha);
    }
}
