package net.jalvavan.easttv.thirdplatform.share.shareobj;

/**
 * 【第三方平台】一条分享消息 <br/>
 * type is one of "txt", "image", "webpage" and "image_multi"; each handler shares by it.
 */
public class ShareMultiMessage {
    public String type;
    public ShareTxtObject textObject;
    public ShareWebPageObject webPageObject;
    public ShareImageObject imageObject;
    public ShareMultiImageObject multiImageObject;
}
