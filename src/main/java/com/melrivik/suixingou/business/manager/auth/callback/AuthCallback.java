package com.melrivik.suixingou.business.manager.auth.callback;

import com.melrivik.suixingou.business.manager.auth.bean.AuthResult;

/**
 * 支付账户授权回调
 */
public interface AuthCallback {
    /**
     * 授权完成, 结果为null时按授权失败处理
     */
    void onResult(AuthResult result);

    /**
     * 授权失败
     */
    void onError();
}
