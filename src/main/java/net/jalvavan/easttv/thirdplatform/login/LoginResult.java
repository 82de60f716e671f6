/*
 * Result handed to LoginListener.onComplete; its fields are set once in the constructor. For
 * WeChat it holds the exchanged OAuthToken and a WeChatUserInfo. For QQ it holds the SDK token
 * with its payload and a QqUserInfo.
 */
package net.jalvavan.easttv.thirdplatform.login;

import net.jalvavan.easttv.thirdplatform.login.model.BaseToken;
import net.jalvavan.easttv.thirdplatform.login.model.ThirdUserInfo;

/**
 * 【第三方平台】登录结果: 平台, 授权凭证和用户信息 <br/>
 */
public class LoginResult {
    private final LoginPlatform platform;
    private final BaseToken token;
    private final ThirdUserInfo userInfo;

    public LoginResult(LoginPlatform platform, BaseToken token, ThirdUserInfo userInfo) {
        this.platform = platform;
        this.token = token;
        this.userInfo = userInfo;
    }

    public LoginPlatform getPlatform() {
        return platform;
    }

    public ThirdUserInfo getUserInfo() {
        return userInfo;
    }
}
