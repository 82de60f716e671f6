/*
 * Replaces a run of text with a rounded, filled label in the given colours. getSize reserves the
 * text width plus one radius of padding on each side. draw paints the background across the font's
 * ascent-to-descent band and then the text, inset by the radius.
 */
package com.melrivik.suixingou.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import com.melrivik.suixingou.R;

/**
 * 圆角底色的标签, 白字
 */
public class TagSpan extends ReplacementSpan {

    private final int radius;
    private final int bgColor;
    private final int textColor;

    public TagSpan(Context context, int radius) {
        this.radius = radius;
        this.bgColor = ContextCompat.getColor(context, R.color._fe4d47);
        this.textColor = ContextCompat.getColor(context, R.color.white);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text 60 px wide with radius 8 takes 60 + 16 = 76 px of the line.
        return (int) (paint.measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // The paint is shared with the rest of the text, so its colour is saved here and restored
        // after both draws.
        int color = paint.getColor();
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setColor(bgColor);
        // Passing null for the font metrics makes getSize only measure, without touching any line
        // metrics.
        canvas.drawRoundRect(new RectF(x, y + fm.ascent, x + getSize(paint, text, start, end, null), y + fm.descent),
                radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(color);
    }
}
