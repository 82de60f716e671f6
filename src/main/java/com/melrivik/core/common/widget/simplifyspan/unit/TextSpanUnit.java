package com.melrivik.core.common.widget.simplifyspan.unit;

/**
 * A piece of text with its own style, appended by SpanBuilder.
 */
public class TextSpanUnit {
    private final String text;
    private float textSize;

    public TextSpanUnit(String text) {
        this.text = text == null ? "" : text;
    }

    /**
     * @param textSize in sp; 0 keeps the TextView's size
     */
    public TextSpanUnit setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }
}
