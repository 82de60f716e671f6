/*
 * Scales a drawable once by a factor and draws it centred on the text's vertical middle. The
 * constructor sets the scaled bounds before handing the drawable to ImageSpan; draw then uses
 * those bounds to place it.
 */
package com.melrivik.suixingou.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

/**
 * 图片按比例缩放, 并与文字竖直居中
 */
public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int drawableId, int verticalAlignment, float scale) {
        super(scale(ContextCompat.getDrawable(context, drawableId), scale), verticalAlignment);
    }

    private static Drawable scale(Drawable drawable, float scale) {
        // The int cast truncates the size: a 45 x 45 drawable at scale 0.5 gets bounds of 22 x 22.
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
        return drawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // 文字中线减去图片高度的一半
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // save and restore keep the translation from shifting whatever the canvas draws after this
        // span.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
