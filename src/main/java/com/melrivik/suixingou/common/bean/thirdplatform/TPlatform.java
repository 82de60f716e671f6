/*
 * Defines int codes for third-party and mobile-number account platforms; the values are distinct
 * but not consecutive.
 */
package com.melrivik.suixingou.common.bean.thirdplatform;

/**
 * 第三方平台类型，如QQ，微信，淘宝等
 */

public interface TPlatform {
    int QQ = 1;
    int WX = 2;
    int TAOBAO = 11;
    int MOBILE = 10;//手机号
}
