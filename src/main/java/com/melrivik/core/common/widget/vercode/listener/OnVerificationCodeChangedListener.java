/*
 * Callbacks from VerCodeEditText; the first has the same arguments as TextWatcher.onTextChanged.
 */
package com.melrivik.core.common.widget.vercode.listener;

public interface OnVerificationCodeChangedListener {

    void onVerCodeChanged(CharSequence s, int start, int before, int count);

    /**
     * All figures are entered.
     */
    void onInputCompleted(CharSequence s);
}
