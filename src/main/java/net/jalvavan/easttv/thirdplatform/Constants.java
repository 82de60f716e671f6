/*
 * Holds URL prefixes and the endpoints used when signing in through WeChat and QQ.
 */
package net.jalvavan.easttv.thirdplatform;

/**
 * 【第三方平台】常量 <br/>
 */
public class Constants {

    /**
     * Prefixes for telling whether a string is an http or https address.
     */
    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    /**
     * 微信: 用授权码换取access_token
     */
    public static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
    /**
     * 微信: 获取用户信息
     */
    public static final String WX_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";
    /**
     * QQ: 获取用户信息
     */
    public static final String QQ_USER_INFO_URL = "https://graph.qq.com/user/get_user_info";
}
