/*
 * Images for a multi-image share; a null list and an empty list both count as empty.
 */
package net.jalvavan.easttv.thirdplatform.share.shareobj;

import java.util.ArrayList;

/**
 * 【第三方平台】分享多图 <br/>
 */
public class ShareMultiImageObject extends ShareObject {
    public ArrayList<ShareImageObject> images;

    public boolean isEmpty() {
        return images == null || images.isEmpty();
    }
}
