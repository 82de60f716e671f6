/*
 * Draws a stroked circle and can pulse it. onMeasure sizes the view to the circle's diameter,
 * (strokeWidth + radius) * 2. onDraw rebuilds the paint on every draw and centres the circle at
 * half the shorter side. startAnimation reads the durations, alphas, scales and stroke-width range
 * at call time, so those setters must be called before it. It then loops alpha and scale animators
 * that reverse each cycle. Optionally, the stroke width follows the scale value. stopAnimation
 * cancels the loop and restores alpha, scale and the stroke width last set through setStrokeWidth
 * or XML.
 */
package com.melrivik.core.common.refresh_load;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.melrivik.core.R;

/**
 *  文件描述：
 *      刷新view
 */
public class RefreshView extends View {

    private static final float DEFAULT_MIN_RADIUS = 1;
    private static final float DEFAULT_STROKE_WIDTH = 2;

    private static final String TAG = RefreshView.class.getSimpleName();

    private Paint paint;
    private float strokeWidth;
    private int strokeColor;
    private float radius;
    private float centerPoint;
    private boolean forceWrapSquare;

    private long alphaDuring;
    private long scaleDuring;
    private AnimatorSet animatorSet;
    private float[] alphas;
    private float[] scales;

    private float strokeWidthAnimStart;
    private float strokeWidthAnimEnd;

    private float defaultStrokeWidth;

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        strokeColor = Color.parseColor("#F44B50");
        forceWrapSquare = true;
        // -1 marks the animated stroke range as unset, and the scale listener skips stroke changes
        // until both ends differ from it.
        strokeWidthAnimStart = -1;
        strokeWidthAnimEnd = -1;
        defaultStrokeWidth = -1;
        initAttributes(context, attrs);
    }

    public RefreshView(Context context) {
        this(context, null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RefreshView);
        strokeColor = attributes.getColor(R.styleable.RefreshView_rv_stroke_color, strokeColor);
        // The defaults are 1dp radius and 2dp stroke, rounded to pixels. At density 3 that gives a
        // 3px radius and a 6px stroke.
        radius = attributes.getDimension(R.styleable.RefreshView_rv_circle_raduis, dpToPx(context, DEFAULT_MIN_RADIUS));
        strokeWidth = attributes.getDimension(R.styleable.RefreshView_rv_circle_width_stroke, dpToPx(context, DEFAULT_STROKE_WIDTH));
        forceWrapSquare = attributes.getBoolean(R.styleable.RefreshView_rv_force_wrap_square, forceWrapSquare);
        // Records the configured width so stopAnimation can return to it after the animation has
        // changed strokeWidth.
        defaultStrokeWidth = strokeWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureSize(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePaint();
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawCircle(centerPoint, centerPoint, radius, paint);
    }

    private int measureSize(int measureSpec) {
        int result;
        // The full stroke width is added on both sides. For example, radius 3 and stroke 6 give
        // 18px.
        float diameter = (strokeWidth + radius) * 2;
        if (forceWrapSquare) {
            // With forceWrapSquare on, the parent's spec is ignored entirely, even EXACTLY, and
            // both axes get the same diameter.
            result = (int) diameter;
        } else {
            int mode = MeasureSpec.getMode(measureSpec);
            int size = MeasureSpec.getSize(measureSpec);
            result = mode == MeasureSpec.EXACTLY ? size : (int) diameter;
        }
        return result;
    }

    private void updatePaint() {
        updateCenter();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
    }

    private void updateCenter() {
        // Integer division happens before the float conversion, so a width of 19 gives 9. The same
        // value is used for x and y, so on a non-square view the circle centres in the top-left
        // square.
        centerPoint = Math.min(getWidth(), getHeight()) / 2;
    }

    private int dpToPx(Context context, float dp) {
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel. At density 2.625,
        // 1dp gives 3.125 and becomes 3.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private void refreshPaint() {
        updatePaint();
        postInvalidate();
    }

    /**
     * Sets both the current and the default width, so stopAnimation returns to this value.
     * requestLayout is needed because the measured size depends on the stroke.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        defaultStrokeWidth = strokeWidth;
        requestLayout();
    }

    /**
     * Used by the animation; unlike setStrokeWidth, it leaves defaultStrokeWidth alone, so
     * stopping can undo it.
     */
    private void setInnerStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        requestLayout();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        refreshPaint();
    }

    public void setRaduis(float raduis) {
        // The comparison uses the raw argument, and negative values are then clamped to 0 before
        // the size is re-measured.
        if(this.radius != raduis) {
            this.radius = raduis < 0 ? 0 : raduis;
            requestLayout();
        }
    }

    public void setAlphaDuring(long alphaDuring) {
        this.alphaDuring = alphaDuring;
    }

    public void setScaleDuring(long scaleDuring) {
        this.scaleDuring = scaleDuring;
    }

    /**
     * Keyframe values handed to the alpha animator as given. The field stays null until set, and
     * startAnimation passes it on unchecked.
     */
    public void setAlphas(float... alphas) {
        this.alphas = alphas;
    }

    public void setScales(float... scales) {
        this.scales = scales;
    }

    public void setStrokeWidthAnimStart(float strokeWidthAnimStart) {
        this.strokeWidthAnimStart = strokeWidthAnimStart;
    }

    public void setStrokeWidthAnimEnd(float strokeWidthAnimEnd) {
        this.strokeWidthAnimEnd = strokeWidthAnimEnd;
    }

    public void startAnimation() {
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(this, "alpha", alphas);
        // Alpha and scale use separate durations, so the two pulses can drift out of phase while
        // both reverse forever.
        alphaAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimation.setDuration(alphaDuring);
        alphaAnimation.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(this, "scaleX", scales);
        scaleAnimationX.setDuration(scaleDuring);
        scaleAnimationX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimationX.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(this, "scaleY", scales);
        scaleAnimationY.setDuration(scaleDuring);
        scaleAnimationY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimationY.setRepeatMode(ObjectAnimator.REVERSE);

        scaleAnimationY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float current = (Float) animation.getAnimatedValue();
                // The scale value is used as the interpolation fraction. For example, start 2, end
                // 6 and scale 0.5 give 2 + 0.5 × 4 = 4. Scales above 1 go past the end, and each
                // update re-measures the view.
                if(strokeWidthAnimStart != -1 && strokeWidthAnimEnd != -1)
                {
                    setInnerStrokeWidth(strokeWidthAnimStart + current * (strokeWidthAnimEnd - strokeWidthAnimStart));
                }
            }
        });

        if (animatorSet != null) {
            // Cancels any earlier set so that only one pulse runs when startAnimation is called
            // again.
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimation, scaleAnimationX, scaleAnimationY);
        animatorSet.start();
    }

    public void stopAnimation() {

        // Does nothing unless an animation was started. The stroke width is reset directly,
        // without requestLayout.
        if(animatorSet != null)
        {
            animatorSet.cancel();
            this.setAlpha(1f);
            this.setScaleX(1f);
            this.setScaleY(1f);
            this.strokeWidth = defaultStrokeWidth;
            animatorSet = null;

        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getRaduis() {
        return radius;
    }

    public float getStrokeWidthAnimEnd() {
        return strokeWidthAnimEnd;
    }

    public float getStrokeWidthAnimStart() {
        return strokeWidthAnimStart;
    }
}
