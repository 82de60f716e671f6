/*
 * Shares through Android's system chooser instead of a platform SDK. shareText joins the inherited
 * text fields into one string and starts an ACTION_SEND chooser at once. prepareAndShare goes to
 * dispatchShare, which may fold the target URL into text; shareImageFile then processes the
 * images, builds an Intent carrying an image stream and/or text, and hands it back through
 * ShareCallback so the chooser is started on the UI thread. No outcome is reported back from the
 * chooser.
 */
package net.jalvavan.easttv.thirdplatform.share.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.Map;

import net.jalvavan.easttv.thirdplatform.util.StringUtils;
import net.jalvavan.easttv.thirdplatform.util.ValueUtils;
import net.jalvavan.easttv.thirdplatform.ShareConfig;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;
import net.jalvavan.easttv.thirdplatform.share.SharePlatform;
import net.jalvavan.easttv.thirdplatform.share.handler.base.ShareHandler;
import net.jalvavan.easttv.thirdplatform.share.image.ShareImageUtil;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiMessage;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareObject;

public class SystemShareHandler extends ShareHandler<String> {

    public SystemShareHandler(){
    }

    @Override
    protected void shareText(SharePlatform platform, ShareMultiMessage message, Activity activity, final ShareUiListener listener) {
        //如果参数非法就finish activity
        if(!validate(message,platform,listener) && !ValueUtils.isNull(activity)){
            activity.finish();
            return;
        }
        //分享开始
        if(!ValueUtils.isNull(listener)){
            listener.onStart();
        }

        //将要分享的文字组织成字符串
        String content = null;
        // Missing parts become empty strings and the joined result is trimmed, e.g. text "Hi" with
        // a null summary gives "Hi " and then "Hi"; types other than "txt" and "webpage" send a
        // null EXTRA_TEXT.
        switch (message.type){
            case "txt":
                //分享文字
                content = String.format("%s %s",StringUtils.nullToEmpty(text),StringUtils.nullToEmpty(summary)).trim();
                break;
            case "webpage":
                //分享网页将网页链接作为文字分享
                content = String.format("%s %s %s",StringUtils.nullToEmpty(text),StringUtils.nullToEmpty(summary),StringUtils.nullToEmpty(targetUrl)).trim();
                break;
            default:
                content = null;
                break;
        }
        //创建一个intent，并将分享对象传入
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND );
        intent.putExtra(Intent.EXTRA_TEXT, content );
        intent.setType( "text/plain" );
        // The chooser title comes from the ShareConfig singleton.
        activity.startActivity(Intent.createChooser(intent, ShareConfig.getInstance().getChooserTitle()));
    }

    /**
     * Images are not processed here; shareImageFile does that inside dispatchShare, so imagePath
     * is passed as null.
     */
    @Override
    protected void prepareAndShare(SharePlatform platform, ShareMultiMessage message, Activity activity, final ShareUiListener listener) {
        //参数校验失败
        if(!validate(message,platform,listener) && !ValueUtils.isNull(activity)){
            activity.finish();
            return;
        }
        //分享开始
        if(!ValueUtils.isNull(listener)){
            listener.onStart();
        }
        //准备图片
        dispatchShare(activity,platform,message,null,listener);
    }

    /**
     * No result is forwarded: the chooser's outcome never reaches a listener from this handler.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void dispatchShare(final Activity activity, final SharePlatform platform, final ShareMultiMessage message, String imagePath, final ShareUiListener listener) {
        switch (message.type){
            case "image":
                break;
            case "webpage":
                // For "webpage" the target URL is appended to the inherited text field, which
                // shareImageFile later puts in EXTRA_TEXT; e.g. text "Look" and targetUrl "u"
                // become "Look u".
                text = String.format("%s %s",StringUtils.nullToEmpty(text),StringUtils.nullToEmpty(targetUrl)).trim();
                break;
            default:
                break;
        }
        shareImageFile(activity,platform,message,listener, new ShareCallback<Intent>() {
            @Override
            public void onSuccess(final Intent intent) {
                // The Intent is checked and the chooser started on the UI thread; a null Intent
                // ends as a reported error.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ValueUtils.isNull(intent)){
                            reportError(activity,listener,"share err!!!");
                            return;
                        }
                        activity.startActivity(Intent.createChooser(intent, ShareConfig.getInstance().getChooserTitle()));
                    }
                });

            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures from shareImageFile, such as a missing image object or empty content,
                // reach the listener through reportError.
                reportError(activity,listener,msg);
            }
        });
    }

    /**
     * A message without an imageObject fails at once with code -1, before any image processing.
     */
    private void shareImageFile(final Activity activity,final SharePlatform platform, final ShareMultiMessage message,final ShareUiListener listener,final ShareCallback<Intent> callback){
        if(ValueUtils.isNull(message) || ValueUtils.isNull(message.imageObject)){
            if(!ValueUtils.isNull(callback)){
                callback.onFailure(-1,"shareMultiMessage or shareMultiMessage.shareImageObject is null!!!");
            }
            return;
        }
        ShareImageUtil.processShareImages(activity, message.imageObject, message.multiImageObject, new ShareImageUtil.ResultCallback<Map<ShareImageObject, String>>() {
            @Override
            public void onSuccess(Map<ShareImageObject, String> t) {
                cacheImageMap(t);
                Intent intent = new Intent();
                String imagePath = getImagePath();
				Uri uri=null;
                // The stream is attached only when a cached path exists and the file passes
                // isFileUsable; getShareUri turns the file into a URI and the read-permission flag
                // lets the receiving app open it.
                if (!ShareObject.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    if (ShareImageUtil.isFileUsable(file)) {
                        uri = getShareUri(activity, file);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
				// With neither an image URI nor text there is nothing to send, so it fails with
				// -1; with text alone the Intent falls back to text/plain.
				if(ValueUtils.isNull(uri) && ShareObject.isEmpty(text)){
					callback.onFailure(-1, "file and text all empty!!!");
					return;
				}
				if(ValueUtils.isNull(uri)){
					intent.setType("text/plain");
				}
                // Text is added in both cases, so an image share can carry a caption.
                intent.putExtra(Intent.EXTRA_TEXT, text);
                callback.onSuccess(intent);
            }

            @Override
            public void onError(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });

    }

    /**
     * This handler keeps no fields of its own, so there is nothing to release.
     */
    @Override
    public void release() {

    }

    /**
     * Result hook for shareImageFile: the built Intent on success, or a code and message on
     * failure.
     */
    public interface ShareCallback<T>{
        void onSuccess(T t);
        void onFailure(int code, String msg);
    }


    @Override
    public boolean isAvailable(Context context) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND );
        intent.setType( "text/plain" );
        // Available when any activity handles a plain-text ACTION_SEND with the default category.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
    }

}
