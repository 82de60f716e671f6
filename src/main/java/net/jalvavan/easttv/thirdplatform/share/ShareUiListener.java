/*
 * Adapts the SDK's IUiListener to three simpler hooks: completion calls onSuccess, an error calls
 * onFailure and a cancel calls onUserCancel. The adapter methods are final, so subclasses
 * implement only the hooks.
 */
package net.jalvavan.easttv.thirdplatform.share;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 【第三方平台】分享UI监听器 <br/>
 */
public abstract class ShareUiListener implements IUiListener {

    @Override
    public final void onComplete(Object o) {
        onSuccess();
    }

    @Override
    public final void onError(UiError uiError) {
        // A null UiError still yields an Exception with a fixed message, so onFailure always
        // receives an object.
        onFailure(new Exception(uiError == null ? "QQ share failed" : uiError.errorDetail));
    }

    @Override
    public final void onCancel() {
        onUserCancel();
    }

    public void onStart() {

    }

    public abstract void onSuccess();

    public abstract void onFailure(Exception e);

    public abstract void onUserCancel();
}
