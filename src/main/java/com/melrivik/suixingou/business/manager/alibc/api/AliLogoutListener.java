/*
 * Logout callback: success calls onLogoutSuccess, and failure goes through the inherited onError.
 */
package com.melrivik.suixingou.business.manager.alibc.api;

/**
 * 注销接口
 */
public interface AliLogoutListener extends AliBaseListener {
    void onLogoutSuccess();
}
