package net.jalvavan.easttv.thirdplatform.share.shareobj;

/**
 * 【第三方平台】分享文字: 标题, 描述, 正文 <br/>
 */
public class ShareTxtObject extends ShareObject {
    public String title;
    public String summary;
    public String text;
}
