/*
 * Slides a view out through the bottom of its CoordinatorLayout when nested content scrolls up,
 * and slides it back when the content scrolls down. onStartNestedScroll records the slide distance
 * once and accepts only vertical scrolls. onNestedPreScroll picks hide or show from the sign of dy
 * and the view's visibility. The animating flag is set when an animation starts and cleared when
 * it ends, which keeps a new animation from starting while one runs. A cancelled animation starts
 * the opposite one.
 */
package com.melrivik.suixingou.common.behavior;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public class UpShowBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Static, so every instance shares this single interpolator.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Distance from the view's top to the parent's bottom; for example, a parent height of 1920
     * and a view y of 1800 give 120. It is measured only while it is 0 and the view is visible,
     * then kept, so later layout changes do not update it.
     */
    private float hiddenOffset;
    /**
     * Blocks onNestedPreScroll from starting another slide while one is running.
     */
    private boolean animating;

    public UpShowBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                     @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        if (child.getVisibility() == View.VISIBLE && hiddenOffset == 0) {
            hiddenOffset = (float) coordinatorLayout.getHeight() - child.getY();
        }
        // Accepting only vertical scrolls means onNestedPreScroll is only called for vertical
        // motion.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    /**
     * Consumes nothing, so the target still receives the whole scroll; a dy of 0 counts as upward
     * and hides a visible view.
     */
    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        /*上滑dy>0 ，下滑dy<0*/
        if (dy >= 0 && !animating && child.getVisibility() == View.VISIBLE) {//上滑隐藏
            hideView(child);
        } else if (dy < 0 && !animating && child.getVisibility() == View.INVISIBLE) {//下滑显示
            showView(child);
        }
    }

    private void hideView(View view) {
        // Translates by hiddenOffset over 200 ms; visibility changes only after the slide ends.
        ViewPropertyAnimator animator = view.animate().translationY(hiddenOffset).setInterpolator(interpolator).setDuration(200L);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // INVISIBLE is the state onNestedPreScroll checks before showing the view again.
                view.setVisibility(View.INVISIBLE);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled hide runs a show instead; animating stays true until that show ends.
                showView(view);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    private void showView(View view) {
        ViewPropertyAnimator animator = view.animate().translationY(0).setInterpolator(interpolator).setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The view is made visible at the start so the slide back in can be seen.
                view.setVisibility(View.VISIBLE);
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled show runs a hide instead.
                hideView(view);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }
}
