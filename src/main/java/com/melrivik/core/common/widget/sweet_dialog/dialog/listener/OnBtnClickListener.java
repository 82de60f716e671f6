/*
 * Callback with no arguments, run when a dialog button is clicked.
 */
package com.melrivik.core.common.widget.sweet_dialog.dialog.listener;

public interface OnBtnClickListener {
    void onBtnClick();
}
