/*
 * Lists the share targets, each with a fixed integer code from 0 to 4 that getValue exposes.
 */
package net.jalvavan.easttv.thirdplatform.share;

/**
 * 【第三方平台】分享平台 <br/>
 */
public enum SharePlatform {

    /**
     * 默认
     */
    DEFAULT(0),

    /**
     * 分享到QQ
     */
    QQ(1),

    /**
     * 分享到QQ空间
     */
    QZONE(2),

    /**
     * 分享到微信好友
     */
    WX(3),

    /**
     * 分享到朋友圈
     */
    WX_TIMELINE(4)

    ;

    private final int value;

    SharePlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
