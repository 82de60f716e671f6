/*
 * Lazily created singleton holding the credentials used for third-party login: a wx id and secret,
 * a qq id and a weibo id, plus a Weibo redirect address and permission scope. Only the redirect
 * address and scope have defaults; the ids and secret stay null until their setters run. Setters
 * return the same instance so calls can be chained.
 */
package com.gx.dfttsdk.components.config;

/**
 * 第三方登录配置
 *
 */
public class ThirdPlatformLoginConfig {

    private String wxId;
    private String wxSecret;
    private String qqId;

    private String weiboId;
    /**
     * Default used until setWeiboRedirectUrl replaces it; passing null clears it, because the
     * setter does not fall back to this value.
     */
    private String weiboRedirectUrl = "https://api.weibo.com/oauth2/default.html";// 回调地址
    /**
     * Comma-separated default scope list; setWeiboScope replaces the whole string rather than
     * adding to it.
     */
    private String weiboScope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"; // 权限

    /**
     * Volatile so the double-checked getInstance publishes a fully built object.
     */
    public static volatile ThirdPlatformLoginConfig instance;

    private ThirdPlatformLoginConfig() {

    }

    /**
     * The unlocked test skips the lock after creation, and the locked test keeps two racing
     * threads from both constructing an instance.
     */
    public static ThirdPlatformLoginConfig getInstance() {
        if (instance == null) {
            synchronized (ThirdPlatformLoginConfig.class) {
                if (instance == null) {
                    instance = new ThirdPlatformLoginConfig();
                }
            }
        }
        return instance;
    }

    public ThirdPlatformLoginConfig setWxId(String wxId) {
        this.wxId = wxId;
        return this;
    }

    public ThirdPlatformLoginConfig setWxSecret(String wxSecret) {
        this.wxSecret = wxSecret;
        return this;
    }

    public ThirdPlatformLoginConfig setQqId(String qqId) {
        this.qqId = qqId;
        return this;
    }

    public ThirdPlatformLoginConfig setWeiboId(String weiboId) {
        this.weiboId = weiboId;
        return this;
    }

    public ThirdPlatformLoginConfig setWeiboRedirectUrl(String weiboRedirectUrl) {
        this.weiboRedirectUrl = weiboRedirectUrl;
        return this;
    }

    public ThirdPlatformLoginConfig setWeiboScope(String weiboScope) {
        this.weiboScope = weiboScope;
        return this;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getQqId() {
        return qqId;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public String getWeiboRedirectUrl() {
        return weiboRedirectUrl;
    }

    public String getWeiboScope() {
        return weiboScope;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, wxSecret included.
        final StringBuilder sb = new StringBuilder("ThirdPlatformLoginConfig{");
        sb.append("wxId='").append(wxId).append('\'');
        sb.append(", wxSecret='").append(wxSecret).append('\'');
        sb.append(", qqId='").append(qqId).append('\'');
        sb.append(", weiboId='").append(weiboId).append('\'');
        sb.append(", weiboRedirectUrl='").append(weiboRedirectUrl).append('\'');
        sb.append(", weiboScope='").append(weiboScope).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
