package com.melrivik.core.common.widget.simplifyspan;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.melrivik.core.common.widget.simplifyspan.unit.TextSpanUnit;

/**
 * Joins text units, each keeping its own style, into one CharSequence for a TextView.
 */
public class SpanBuilder {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpanBuilder append(TextSpanUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        if (unit.getTextSize() > 0) {
            builder.setSpan(new AbsoluteSizeSpan(Math.round(unit.getTextSize()), true), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return builder;
    }
}
