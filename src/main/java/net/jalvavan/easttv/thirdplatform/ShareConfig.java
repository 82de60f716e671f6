/*
 * Holds the platform app ids, the WeChat secret and the debug flag in one object. builder()
 * returns a fresh, uninstalled instance whose setters chain. install replaces the process-wide
 * instance that getInstance returns, and other classes read their keys from that. Before any
 * install, getInstance gives an empty configuration whose values are null, debug is false and the
 * chooser title is the default.
 */
package net.jalvavan.easttv.thirdplatform;

/**
 * 【第三方平台】配置: 各平台的appId/secret <br/>
 * Built with {@link #builder()} and installed by {@link ThirdPlatformManager#init(ShareConfig, net.jalvavan.easttv.thirdplatform.http.api.HttpRequester)}.
 */
public class ShareConfig {
    /**
     * Starts as an empty configuration, so getInstance never returns null.
     */
    private static ShareConfig instance = new ShareConfig();

    private String qqAppId;
    private String wxAppId;
    private String wxAppSecret;
    private boolean debug;
    /**
     * No setter exists, so this is always the default title.
     */
    private String chooserTitle = "分享到";

    public static ShareConfig builder() {
        return new ShareConfig();
    }

    /**
     * The installed configuration; an empty one before init.
     */
    public static ShareConfig getInstance() {
        return instance;
    }

    static void install(ShareConfig config) {
        // A null config is ignored and the current instance stays in place.
        if (config != null) {
            instance = config;
        }
    }

    /**
     * Setters change the live configuration when called on the installed instance, since
     * getInstance hands that same object out.
     */
    public ShareConfig setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
        return this;
    }

    public ShareConfig setWxAppId(String wxAppId) {
        this.wxAppId = wxAppId;
        return this;
    }

    public ShareConfig setWxAppSecret(String wxAppSecret) {
        this.wxAppSecret = wxAppSecret;
        return this;
    }

    public ShareConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChooserTitle() {
        return chooserTitle;
    }
}
