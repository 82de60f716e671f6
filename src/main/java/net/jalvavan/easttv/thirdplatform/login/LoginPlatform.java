package net.jalvavan.easttv.thirdplatform.login;

/**
 * 【第三方平台】登录平台 <br/>
 */
public enum LoginPlatform {

    /**
     * QQ登录
     */
    QQ,

    /**
     * 微信登录
     */
    WX
}
