/*
 * Asked before an SMS is sent; true lets the send countdown start.
 */
package com.melrivik.suixingou.business.mine.ui.simpleInput;

public interface SmsSendChecker {
    boolean canSendSms();
}
