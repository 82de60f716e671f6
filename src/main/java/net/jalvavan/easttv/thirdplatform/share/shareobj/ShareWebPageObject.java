/*
 * Web page to share; ShareHandler.validate copies the url into targetUrl.
 */
package net.jalvavan.easttv.thirdplatform.share.shareobj;

/**
 * 【第三方平台】分享网页 <br/>
 */
public class ShareWebPageObject extends ShareObject {
    public String url;
}
