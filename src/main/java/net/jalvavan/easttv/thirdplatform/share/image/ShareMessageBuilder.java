/*
 * Static factories that turn loose title, summary, link, text and image inputs into a
 * ShareMultiMessage for the share handlers. Each message factory returns null when the type is
 * empty or there is no content, and fills only the parts that have values. toImageObject and
 * toMultiImageObject wrap a path String or a Bitmap into the image objects these factories take.
 */
package net.jalvavan.easttv.thirdplatform.share.image;

import android.graphics.Bitmap;

import java.util.ArrayList;

import net.jalvavan.easttv.thirdplatform.util.ValueUtils;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiMessage;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareTxtObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareWebPageObject;

public class ShareMessageBuilder {

    /**
     * Returns null when type is empty or title, summary and content are all blank; otherwise each
     * non-blank part is copied into a ShareTxtObject.
     */
    public static ShareMultiMessage createTextMessage(String title,String summary,String content,String type){
        if(ShareObject.isEmpty(type)
                || (ShareObject.isBlank(title)
                && ShareObject.isBlank(summary)
                && ShareObject.isBlank(content)
        )){
            return null;
        }
        ShareMultiMessage multiMessage = new ShareMultiMessage();
        ShareTxtObject shareTxtObject = new ShareTxtObject();
        if(!ShareObject.isBlank(title)){
            shareTxtObject.title = title;
        }
        if(!ShareObject.isBlank(summary)){
            shareTxtObject.summary = summary;
        }
        if(!ShareObject.isBlank(content)){
            shareTxtObject.text = content;
        }
        multiMessage.textObject = shareTxtObject;
        multiMessage.type = type;
        return multiMessage;
    }

    /**
     * Single-image variant: delegates to createMultiMessage with no multi-image object.
     */
    public static ShareMultiMessage createMessage(String title,
                                                  String summary,
                                                  String targetUrl,
                                                  String content,
                                                  ShareImageObject shareImageObject,
                                                  String type
    ){
        return createMultiMessage(title,summary,targetUrl,content,shareImageObject,null,type);

    }
    public static ShareMultiMessage createMultiMessage(String title,
                                                       String summary,
                                                       String targetUrl,
                                                       String content,
                                                       ShareImageObject shareImageObject,
                                                       ShareMultiImageObject shareMultiImageObject,
                                                       String type){
        // Null only when type is empty or every input is missing: blank text fields, empty
        // targetUrl, and null or empty image objects; a message with just an image and a type is
        // therefore accepted.
        if(ShareObject.isEmpty(type)
                || (ShareObject.isBlank(title)
                && ShareObject.isBlank(summary)
                && ShareObject.isBlank(content)
                && ShareObject.isEmpty(targetUrl)
                && (ValueUtils.isNull(shareMultiImageObject) || shareMultiImageObject.isEmpty())
                && (ValueUtils.isNull(shareImageObject) || shareImageObject.isEmpty())
        )){
            return null;
        }
        ShareMultiMessage multiMessage = new ShareMultiMessage();
        // A text object is attached only when at least one text field is non-blank.
        if(!ShareObject.isBlank(title) || !ShareObject.isBlank(summary) || !ShareObject.isBlank(content)){
            ShareTxtObject shareTxtObject = new ShareTxtObject();
            if(!ShareObject.isBlank(title)){
                shareTxtObject.title = title;
            }
            if(!ShareObject.isBlank(summary)){
                shareTxtObject.summary = summary;
            }
            if(!ShareObject.isBlank(content)){
                shareTxtObject.text = content;
            }
            multiMessage.textObject = shareTxtObject;
        }
        // The URL is checked with isEmpty rather than isBlank, unlike the text fields.
        if(!ShareObject.isEmpty(targetUrl)){
            ShareWebPageObject webPageObject = new ShareWebPageObject();
            webPageObject.url = targetUrl;
            multiMessage.webPageObject = webPageObject;
        }
        if(!ValueUtils.isNull(shareImageObject) && !shareImageObject.isEmpty()){
           multiMessage.imageObject = shareImageObject;
        }
        if(shareMultiImageObject != null && !shareMultiImageObject.isEmpty()){
            multiMessage.multiImageObject = shareMultiImageObject;
        }
        multiMessage.type = type;
        return multiMessage;
    }

    public static ShareMultiMessage createImageMessage(ShareImageObject shareImageObject,String type){
        // Needs both a type and a non-empty image; no text is attached.
        if(ShareObject.isEmpty(type) || shareImageObject == null || shareImageObject.isEmpty()){
            return null;
        }
        ShareMultiMessage multiMessage = new ShareMultiMessage();
        if(!ValueUtils.isNull(shareImageObject) && !shareImageObject.isEmpty()){
            multiMessage.imageObject = shareImageObject;
        }
        multiMessage.type = type;
        return multiMessage;
    }
    /**
     * A String becomes imagePath and a Bitmap becomes bitmap; any other type, including null,
     * gives null.
     */
    public static <T> ShareImageObject toImageObject(T t){
        ShareImageObject shareImageObject = new ShareImageObject();
        if(t instanceof String){
            shareImageObject.imagePath = (String) t;
        }
        else if(t instanceof Bitmap) {
            shareImageObject.bitmap = (Bitmap) t;
        }
        else {
            shareImageObject = null;
        }
        return shareImageObject;

    }

    public static <T> ShareMultiImageObject toMultiImageObject(T ... t){
        // A null varargs array gives null.
        if(ValueUtils.isNull(t)){
            return null;
        }
        ShareMultiImageObject multiImageObject =  new ShareMultiImageObject();
        ArrayList<ShareImageObject> shareImageObjects = new ArrayList<>();
            // At most the first nine inputs are converted and unsupported ones are skipped, e.g.
            // twelve inputs with two Integers among the first nine give seven images.
            for(int i=0;i<t.length && i<9;i++){
                ShareImageObject object = toImageObject(t[i]);
                if(!ValueUtils.isNull(object)){
                    shareImageObjects.add(object);
                }
            }
        if(ValueUtils.isNull(shareImageObjects)){
            return null;
        }
        multiImageObject.images = shareImageObjects;
        return multiImageObject;
    }
}
