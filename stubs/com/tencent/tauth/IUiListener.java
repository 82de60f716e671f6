/*
 * Stand-in for the QQ platform SDK's result listener (com.tencent.tauth), which no registry here serves.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
