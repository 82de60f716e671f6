/*
 * onTextChanged records where the latest insertion started and how many characters it added, and
 * afterTextChanged uses those values to trim the excess from the end of that insertion and put the
 * cursor back at the cut.
 */
package com.melrivik.suixingou.common.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 超过最大长度时删除本次多输入的字符
 */
public class DecimalInputWatcher implements TextWatcher {
    private EditText editText;
    private int maxLength;
    private Context context;

    public DecimalInputWatcher(EditText editText, int maxLength, Context context) {
        this.maxLength = maxLength;
        this.editText = editText;
        this.context=context;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = s.length();
    }

    int changeStart = 0;
    int changeCount = 0;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeStart = start;
        changeCount = count;
    }

    int previousLength;

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        if (length > maxLength) {
            int moreWord = length - maxLength;
            int lastWordStart = changeCount;
            // Example: maxLength 5, text "abcd", paste "xyz" at 4: length 7, moreWord 2, so
            // characters 5 to 7 are deleted, leaving "abcdx" with the cursor at 5.
            int selectionStart = lastWordStart - moreWord + changeStart;
            int selectionEnd = lastWordStart + changeStart;
            Editable editable = s.delete(selectionStart, selectionEnd);
            // setText fires this watcher again, but the text now fits, so that second pass changes
            // nothing.
            editText.setText(editable.toString());
            editText.setSelection(selectionStart);
        }
    }
}
