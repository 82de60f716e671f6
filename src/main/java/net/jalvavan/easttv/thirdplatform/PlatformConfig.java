/*
 * Reads each platform's keys from ShareConfig at every call, so the values always match the latest
 * installed configuration.
 */
package net.jalvavan.easttv.thirdplatform;

/**
 * 【第三方平台】各平台的配置, 取自已安装的 {@link ShareConfig} <br/>
 */
public class PlatformConfig {

    public static class WeChat {
        public static String getAppId() {
            return ShareConfig.getInstance().getWxAppId();
        }

        public static String getAppSecret() {
            return ShareConfig.getInstance().getWxAppSecret();
        }
    }

    public static class QQ {
        public static String getAppId() {
            return ShareConfig.getInstance().getQqAppId();
        }
    }
}
