/*
 * Adds a dot indicator to a banner. onCreateIndicator builds one 6dp dot per data item and keeps
 * the row in indicator. setCurrentIndicator then repaints every dot, white for the given position
 * and see-through white for the rest. With fewer than two items no row is built and
 * setCurrentIndicator does nothing, so it only has dots to paint after onCreateIndicator has built
 * them.
 */
package com.melrivik.core.common.widget.mutithemebanner.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A banner with a row of dots in its bottom bar, one per item; the dot of the shown item is
 * filled white. No dots are shown for a single item.
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    /**
     * ARGB colour: white at alpha 0x88 of 0xFF, so unselected dots are about half opaque.
     */
    private static final int UNSELECTED_COLOR = 0x88FFFFFF;

    /**
     * Row of dots; null whenever there are fewer than two items, which setCurrentIndicator checks.
     */
    private LinearLayout indicator;

    public BaseIndicatorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View onCreateIndicator() {
        // Clearing the field matters: if the list shrank below two items, an older row would
        // otherwise still be repainted.
        if (dataList.size() < 2) {
            indicator = null;
            return null;
        }
        indicator = new LinearLayout(context);
        // Used both as the dot diameter and as the gap between dots.
        int size = dp2px(6);
        for (int i = 0; i < dataList.size(); i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Gap before every dot but the first, so 3 items give 3 dots plus 2 gaps, 5 × size
            // wide.
            params.leftMargin = i == 0 ? 0 : size;
            indicator.addView(dot, params);
        }
        return indicator;
    }

    @Override
    protected void setCurrentIndicator(int position) {
        if (indicator == null) {
            return;
        }
        // Every dot is drawn again on each call; a position outside 0 to count-1 leaves all dots
        // unselected.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : UNSELECTED_COLOR);
            View child = indicator.getChildAt(i);
            child.setBackground(dot);
            // Selected state follows the colour, so state-based styling agrees with the drawn dot.
            child.setSelected(i == position);
        }
    }
}
