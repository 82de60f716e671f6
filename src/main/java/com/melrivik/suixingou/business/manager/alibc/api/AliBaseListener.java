/*
 * Base callback contract whose onError receives a numeric code and message when an operation
 * fails.
 */
package com.melrivik.suixingou.business.manager.alibc.api;

/**
 * 基础接口
 */
public interface AliBaseListener {
    public void onError(int code, String msg);
}
