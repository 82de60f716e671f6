package com.melrivik.suixingou.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @describe: 自定义ImageSpan,图文混排时可指定图片相对于文字的对齐方式
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public VerticalImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Chosen to differ from ALIGN_BOTTOM (0) and ALIGN_BASELINE (1). Any other value falls back to
     * bottom alignment in draw.
     */
    private static final int VERTICAL_CENTER = 0x00000002;

    /**
     * @param canvas  text will be drawn on
     * @param text the text
     * @param start start position of the span (in "text")
     * @param end end position (exclusive) of the span (in "text")
     * @param x x coordinate of the left edge of the span
     * @param top top of the line
     * @param y baseline
     * @param bottom bottom of the line
     * @param paint the paint
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
            int bottom, Paint paint){
        Drawable drawable = getDrawable();

        // Saving and restoring the canvas keeps the translate from shifting text drawn after the
        // span.
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // By default the drawable bottom sits on the line bottom. The bounds bottom is used as the
        // height, so bounds must start at top 0.
        int transY = bottom - drawable.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= fm.descent;
        } else if (mVerticalAlignment == VERTICAL_CENTER) {
            // Example: y=50, ascent=-20, descent=5 puts the text centre at (55+30)/2=42. A 20px
            // drawable then gives transY=32 and spans 32 to 52.
            transY = ((fm.descent + y) + (fm.ascent + y)) / 2 // 文本中心线纵坐标
                    - drawable.getBounds().bottom / 2; // 图片高度的一半
        }

        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * @param paint the work paint
     * @param text the entire text, for use analyzing the text properties
     * @param start the start of the range of text being measured, for use
     * analyzing the text properties
     * @param end the end of the range of text being measured, for use
     * analyzing the text properties
     * @param fm receives the FontMetrics properties of the entire text
     * @return width of the span
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        // fm is null when only the width is measured, and then line metrics are left alone.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top; // 文本高度
            int drHeight = rect.bottom - rect.top; // 图片高度

            // Example: drawable 40, font 20 gives ascent=top=-25 and descent=bottom=15. The line
            // fits the image, centred a quarter of the font height above the baseline.
            int drContTop = drHeight / 2 - fontHeight / 4;
            int drContBottom = drHeight / 2 + fontHeight / 4;
            fm.ascent = -drContBottom;
            fm.top = -drContBottom;
            fm.bottom = drContTop;
            fm.descent = drContTop;
        }
        // The width assumes the bounds start at left 0.
        return rect.right;
    }
}
