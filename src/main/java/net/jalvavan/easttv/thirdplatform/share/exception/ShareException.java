/*
 * Checked exception that ShareHandler hands to share listeners.
 */
package net.jalvavan.easttv.thirdplatform.share.exception;

/**
 * 【第三方平台】分享失败 <br/>
 */
public class ShareException extends Exception {

    public ShareException(String message) {
        super(message);
    }
}
