/*
 * Image to share, given as a path or URL string or as a Bitmap.
 */
package net.jalvavan.easttv.thirdplatform.share.shareobj;

import android.graphics.Bitmap;

/**
 * 【第三方平台】分享图片: 本地路径或网络地址, 或者一个bitmap <br/>
 */
public class ShareImageObject extends ShareObject {
    public String imagePath;
    public Bitmap bitmap;

    /**
     * True only when the string is null or empty and no bitmap is set.
     */
    public boolean isEmpty() {
        return isEmpty(imagePath) && bitmap == null;
    }
}
