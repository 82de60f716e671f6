package com.melrivik.core.common.widget.et_password;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input field with text access that never returns null and one replaceable change
 * listener.
 */
public class PwdEditText extends EditText {
    private OnPwdTextChangeListener onPwdTextChangeListener;

    public PwdEditText(Context context) {
        super(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text typed, "" when empty.
     */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString();
    }

    /**
     * Sets the text and puts the cursor after it.
     */
    public void setTextEx(String text) {
        setText(text);
        setSelection(length());
    }

    public void setOnPwdTextChangeListener(OnPwdTextChangeListener listener) {
        if (onPwdTextChangeListener != null) {
            removeTextChangedListener(onPwdTextChangeListener);
        }
        onPwdTextChangeListener = listener;
        if (listener != null) {
            addTextChangedListener(listener);
        }
    }

    public interface OnPwdTextChangeListener extends TextWatcher {
    }
}
