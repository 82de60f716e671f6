/*
 * Shares messages to QQ chats and to Qzone through the Tencent SDK, as the QQ implementation of
 * ShareHandler. Text shares enter through shareText and go straight to dispatchShare. Image shares
 * enter through prepareAndShare, which first has ShareImageUtil write the images locally, caches
 * the resulting paths, then dispatches on the UI thread. dispatchShare switches on message.type
 * and the platform to build a Bundle for Tencent's shareToQQ, shareToQzone or publishToQzone, or
 * sends several images straight to a QQ app activity. The Tencent instance lives from construction
 * until release, and SDK results arrive through handleActivityResult.
 */
package net.jalvavan.easttv.thirdplatform.share.handler;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import net.jalvavan.easttv.thirdplatform.util.StringUtils;
import net.jalvavan.easttv.thirdplatform.util.ValueUtils;
import net.jalvavan.easttv.thirdplatform.ShareResultNotifier;
import net.jalvavan.easttv.thirdplatform.share.SharePlatform;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;
import net.jalvavan.easttv.thirdplatform.share.handler.base.ShareHandler;
import net.jalvavan.easttv.thirdplatform.share.exception.ShareException;
import net.jalvavan.easttv.thirdplatform.share.image.ShareAppChecker;
import net.jalvavan.easttv.thirdplatform.share.image.ShareImageUtil;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiMessage;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareObject;

public class QQShareHandler extends ShareHandler<String> {

    /**
     * Tencent SDK entry point used by every share call in this handler; created once in the
     * constructor and dropped in release.
     */
    private Tencent tencent;
    public QQShareHandler(Context context, String appId) {
        // Uses the application context so the SDK instance does not hold on to the caller's
        // context, such as an Activity.
        tencent = Tencent.createInstance(appId,context.getApplicationContext());
    }

    @Override
    protected void shareText(SharePlatform platform, ShareMultiMessage message, Activity activity, ShareUiListener listener) {
        //如果参数非法就finish activity
        if(!validate(message,platform,listener) && !ValueUtils.isNull(activity)){
            activity.finish();
            return;
        }
        //分享开始
        if(!ValueUtils.isNull(listener)){
            listener.onStart();
        }
        // QQ chats cannot take plain text, so a "txt" message to any platform other than QZONE is
        // reported as a failure and the activity closed; only Qzone text reaches dispatchShare
        // from here.
        if(platform != SharePlatform.QZONE && StringUtils.equals("txt",message.type)){
            if(!ValueUtils.isNull(listener)){
                listener.onFailure(new ShareException("QQ not support share text"));
            }
            if(!ValueUtils.isNull(activity)){
                activity.finish();
            }
            return ;
        }
        // No image processing is needed for text, so imagePath is passed as null.
        dispatchShare(activity,platform,message,null,listener);
    }

    @Override
    protected void prepareAndShare(final SharePlatform platform, final ShareMultiMessage message, final Activity activity, final ShareUiListener listener) {
        //过滤参数
        if(!validate(message,platform,listener) && !ValueUtils.isNull(activity)){
            activity.finish();
            return;
        }
        //分享开始
        if(!ValueUtils.isNull(listener)){
            listener.onStart();
        }
        //将要分享的图片写入到本地
        ShareImageUtil.processShareImages(activity, message.imageObject, message.multiImageObject, new ShareImageUtil.ResultCallback<Map<ShareImageObject, String>>() {
            @Override
            public void onSuccess(Map<ShareImageObject, String> t) {
                cacheImageMap(t);
                imagePath = getImagePath();
                // 开始分享
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dispatchShare(activity,platform,message,imagePath,listener);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                // An image processing failure ends the share through reportError with the
                // processor's message.
                reportError(activity,listener,msg);
            }
        });
    }

    @Override
    protected void dispatchShare(final Activity activity, final SharePlatform platform, ShareMultiMessage message, String imagePath, final ShareUiListener listener) {
        //依据消息的类型来确定分享的方法
        switch (message.type){
            case "txt":
                publishTextToQzone(activity,listener);
                break;
            case "image":
                if(platform == SharePlatform.QZONE){
                    publishImageToQzone(imagePath,activity,listener);
                }
                else{
                    shareLocalImageToQQ(imagePath,activity,listener);
                }
                break;
            case "image_multi":
                LinkedList<String> imageUrls = getImageList();
                if(platform == SharePlatform.QZONE){
                    // The SDK bundle takes an ArrayList, so the LinkedList from getImageList is
                    // copied.
                    publishImagesToQzone(new ArrayList<>(imageUrls),activity,listener);
                }
                else {
                    // Multi-image sharing to QQ skips the SDK and launches the QQ app's activity
                    // directly, so the app must be installed first.
                    if(!isAvailable(activity)){
                        reportError(activity,listener,"qq unInstall !!!");
                        return ;
                    }
                    ComponentName qqComponent = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                    sendImagesToComponent(activity,qqComponent, getImageList(), listener);
                }
                break;
            case "webpage":
                //异步获取图片地址后再分享
                try {
                    resolveImageUrl(activity, new ShareImageUtil.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String t) {
                            // An image path already held in the field, for example from
                            // prepareAndShare, wins over the resolved value; the resolved value is
                            // used only when the field is empty.
                            if(ShareObject.isEmpty(QQShareHandler.this.imagePath)){
                                QQShareHandler.this.imagePath = t;
                            }
                            if(platform == SharePlatform.QZONE){
                                shareImageToQzone(QQShareHandler.this.imagePath,activity,listener);
                            }
                            else{
                                shareWebToQQ(QQShareHandler.this.imagePath,activity,listener);
                            }

                        }
                        @Override
                        public void onError(int code, String msg) {
                            reportError(activity,listener,msg);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while starting the resolution are reported as a generic
                    // share error instead of propagating to the caller.
                    reportError(activity,listener ,"share error!!!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The requestCode and resultCode are ignored; only the Intent data is handed on.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        //回调数据需要交给第三方注册的回调
        Tencent.handleResultData(data, ShareResultNotifier.listener);
    }

    /**
     * Scans every installed package for the QQ package name, compared in lower case, and asks
     * ShareAppChecker only when the scan finds nothing; a null PackageManager yields false.
     */
    @Override
    public boolean isAvailable(Context context) {
        boolean isInstalled = false;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            for (PackageInfo p : pm.getInstalledPackages(0)) {
                if (TextUtils.equals(p.packageName.toLowerCase(),"com.tencent.mobileqq")) {
                    isInstalled = true;
                }
            }
            if (!isInstalled) {
                isInstalled = ShareAppChecker.isQqInstalled(context);
            }
        }


        return isInstalled;
    }

    @Override
    public void release() {
        super.release();
        // The null check and reset make a second release call skip the SDK release.
        if(tencent != null){
            tencent.releaseResource();
            tencent = null;
        }
    }

    /**
     * 分享一个链接到QQ
     */
    private void shareWebToQQ(String imageUrl,Activity activity,ShareUiListener listener){
        // Title, summary and target URL come from fields inherited from ShareHandler and are added
        // only when non-empty; imageUrl is always put, even when null.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if(!TextUtils.isEmpty(title)) {
            params.putString("title", title);
        }
        if(!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        if(!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        }
        params.putString("imageUrl", imageUrl);
        tencent.shareToQQ(activity, params, listener);
    }

    /**
     * 分享一个图片到QQ
     */
    private void shareLocalImageToQQ(String imagePath,Activity activity,ShareUiListener listener){
        // Only the local file path is sent, so title, summary and link play no part in an image
        // share to QQ.
        Bundle params = new Bundle();
        params.putInt("req_type",5);
        params.putString("imageLocalUrl", imagePath);
        tencent.shareToQQ(activity,params,listener);
    }

    /**
     * 发布一个文字到qzone
     */
    private void publishTextToQzone(Activity activity,ShareUiListener listener){
        // Only the inherited text field is sent, as the summary; title and link are not used.
        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        if(!TextUtils.isEmpty(text)) {
            params.putString("summary", text);
        }
        tencent.publishToQzone(activity,params,listener);
    }

    /**
     * 发布一张图片到qzone
     */
    private void shareImageToQzone(String imageUrl,Activity activity,ShareUiListener listener){
        // Wraps one URL in a list because the Qzone share takes imageUrl as a string list.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(imageUrl);
        shareImagesToQzone(urls,activity,listener);
    }

    /**
     * Same optional title, summary and target URL handling as shareWebToQQ, but sent through
     * shareToQzone with a list of image URLs.
     */
    private void shareImagesToQzone(ArrayList<String> urls,Activity activity,ShareUiListener listener){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        if(!TextUtils.isEmpty(title)) {
            params.putString("title", title);
        }
        if(!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        if(!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        }
        params.putStringArrayList("imageUrl", urls);
        tencent.shareToQzone(activity, params, listener);
    }

    /**
     * 发一张图片
     */
    private void publishImageToQzone(String imagePath,Activity activity,ShareUiListener listener){
        // Wraps a single local path in a list so one-image and many-image Qzone publishing share
        // publishImagesToQzone.
        ArrayList<String> imagePaths = new ArrayList<>();
        imagePaths.add(imagePath);
        publishImagesToQzone(imagePaths,activity,listener);
    }

    /**
     * Publishes through publishToQzone, whereas shareImagesToQzone uses shareToQzone; both add
     * only the text fields that are non-empty.
     */
    private void publishImagesToQzone(ArrayList<String> imagePaths,Activity activity,ShareUiListener listener){
        Bundle params = new Bundle();
        params.putInt("req_type",3);
        if(!TextUtils.isEmpty(title)) {
            params.putString("title", title);
        }
        if(!TextUtils.isEmpty(summary)) {
            params.putString("summary", summary);
        }
        if(!TextUtils.isEmpty(targetUrl)) {
            params.putString("targetUrl", targetUrl);
        }
        params.putStringArrayList("imageUrl", imagePaths);
        tencent.publishToQzone(activity, params, listener);

    }

}
