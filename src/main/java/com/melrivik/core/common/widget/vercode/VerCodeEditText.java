/*
 * Skips the EditText's own drawing and paints each typed figure centred in its box above a short
 * underline, with the next box to fill highlighted. TextWatcher callbacks on itself drive the
 * listener: changes are forwarded from onTextChanged, and completion from afterTextChanged once
 * the length reaches figures.
 */
package com.melrivik.core.common.widget.vercode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melrivik.core.common.widget.vercode.listener.OnVerificationCodeChangedListener;

/**
 * Digit input of a fixed number of figures, drawn as one underlined box per figure. The
 * listener hears every change and, once the last figure is typed, the completed code.
 */
public class VerCodeEditText extends EditText implements TextWatcher {
    /**
     * Number of boxes; setting it through setFigures also replaces the length limit.
     */
    private int figures = 4;
    private OnVerificationCodeChangedListener listener;
    private boolean changePending;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerCodeEditText(Context context) {
        this(context, null);
    }

    public VerCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Underline thickness of 2 dp, converted to pixels, e.g. 6 px at density 3.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setFigures(figures);
        addTextChangedListener(this);
    }

    public void setFigures(int figures) {
        this.figures = figures;
        // setFilters replaces the whole filter array, so this length limit is the only filter. It
        // keeps the text at most figures long, which the completion check relies on.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        invalidate();
    }

    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only what this method paints appears. The padded width is
        // split evenly: width 400 and 4 figures give 100 px boxes, a gap of about 16.7 px at each
        // side and underlines about 66.7 px long.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float boxWidth = (float) width / figures;
        float gap = boxWidth / 6;
        float bottom = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        CharSequence text = getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this puts the midpoint between ascent and descent at the view's
        // vertical centre.
        float baseline = (getHeight() - metrics.ascent - metrics.descent) / 2;
        for (int i = 0; i < figures; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            // The underline at index text.length(), the next box to fill, takes the text colour
            // and the others take the hint colour; when every box is filled, none is highlighted.
            linePaint.setColor(i == text.length() ? getCurrentTextColor() : getCurrentHintTextColor());
            canvas.drawLine(left + gap, bottom, left + boxWidth - gap, bottom, linePaint);
            if (i < text.length()) {
                canvas.drawText(text, i, i + 1, left + boxWidth / 2, baseline, textPaint);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        changePending = true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!changePending) {
            return;
        }
        changePending = false;
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null && s.length() == figures) {
            listener.onInputCompleted(s);
        }
    }
}
