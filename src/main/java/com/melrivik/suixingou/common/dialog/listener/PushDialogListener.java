package com.melrivik.suixingou.common.dialog.listener;

/**
 * 提示框的确认/取消回调
 *
 * @param <T> 确认时带回的数据
 */
public interface PushDialogListener<T> {

    void onConfirm(T data);

    void onCancel();
}
