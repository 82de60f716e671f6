/*
 * Process-wide holder of one loading dialog. getInstance uses double-checked locking, and the
 * volatile field stops another thread from seeing a half-built instance.
 */
package com.melrivik.suixingou.business.account.api;

import android.content.Context;

import com.melrivik.suixingou.common.dialog.LoadingPromDialog;

/**
 * 请求时的加载框, 同一时间只显示一个
 */
public class LoadingManager {
    private static volatile LoadingManager instance;
    private LoadingPromDialog dialog;

    private LoadingManager() {
    }

    public static LoadingManager getInstance() {
        if (instance == null) {
            synchronized (LoadingManager.class) {
                if (instance == null) {
                    instance = new LoadingManager();
                }
            }
        }
        return instance;
    }

    /**
     * 在context上显示加载框, 先关闭上一个
     */
    public void show(Context context) {
        // The previous dialog is closed even when context is null, so show(null) acts as dismiss.
        dismiss();
        if (null == context) {
            return;
        }
        dialog = new LoadingPromDialog(context);
        dialog.show();
    }

    public void dismiss() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
