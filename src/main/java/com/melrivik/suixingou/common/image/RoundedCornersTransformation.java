/*
 * Draws the source bitmap through a bitmap shader into a same-sized ARGB_8888 bitmap clipped to a
 * rounded rectangle. Glide calls transform with a bitmap pool, and getId gives a text key built
 * from the radius and corner type. In TOP mode a second rectangle repaints the bottom band, so
 * only the top corners stay rounded.
 */
package com.melrivik.suixingou.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of a bitmap, all four or only the top two.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result takes the source's own width and height, not outWidth/outHeight; a pooled
        // bitmap is reused when the pool returns one, otherwise a fresh one is created.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rect below matches the bitmap exactly, so the CLAMP shader maps source pixels one to
        // one and never has to stretch an edge.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // The bottom band is radius pixels high; Math.max keeps its top at 0 when the radius is
        // larger than the image, e.g. height 30 with radius 40 repaints the whole image square.
        if (cornerType == CornerType.TOP) {
            // Square off the bottom corners again.
            canvas.drawRect(new RectF(0, Math.max(0, height - radius), width, height), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Two instances with equal radius and corner type give the same id, so Glide can treat
        // their cached results as interchangeable.
        return "RoundedCornersTransformation(radius=" + radius + ", cornerType=" + cornerType + ")";
    }
}
