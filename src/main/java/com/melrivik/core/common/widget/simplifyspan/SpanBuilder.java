/*
 * Joins text pieces into one SpannableStringBuilder, giving a piece its own absolute size span
 * when it has a text size in sp. build returns that same builder, so appends made after build
 * still change the returned text.
 */
package com.melrivik.core.common.widget.simplifyspan;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

import com.melrivik.core.common.widget.simplifyspan.unit.TextSpanUnit;

/**
 * Joins text units, each keeping its own style, into one CharSequence for a TextView.
 */
public class SpanBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanBuilder append(TextSpanUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        // A size of 0 or less adds no span, so the TextView's own size applies.
        if (unit.getTextSize() > 0) {
            // Converts sp with the system display metrics, e.g. 14sp at a scaled density of 2
            // gives 28px; false tells the span the value is pixels.
            int sizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unit.getTextSize(),
                    Resources.getSystem().getDisplayMetrics()));
            // Exclusive at both ends, so text appended later does not take this size.
            builder.setSpan(new AbsoluteSizeSpan(sizePx, false), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
