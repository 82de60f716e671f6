/*
 * Immutable holder for one authorization code, set once in the constructor and only read
 * afterwards.
 */
package com.melrivik.suixingou.business.manager.auth.bean;

/**
 * 支付账户授权结果, authCode 用来绑定支付账户
 */
public class AuthResult {
    private final String authCode;

    public AuthResult(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
