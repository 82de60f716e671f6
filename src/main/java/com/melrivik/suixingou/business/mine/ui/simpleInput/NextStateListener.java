/*
 * Lets an input list turn the form's confirm button on or off.
 */
package com.melrivik.suixingou.business.mine.ui.simpleInput;

public interface NextStateListener {
    void setNextEnabled(boolean enabled);
}
