package net.jalvavan.easttv.thirdplatform.share.handler.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.jalvavan.easttv.thirdplatform.share.SharePlatform;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;
import net.jalvavan.easttv.thirdplatform.share.exception.ShareException;
import net.jalvavan.easttv.thirdplatform.share.image.ShareAppChecker;
import net.jalvavan.easttv.thirdplatform.share.image.ShareImageUtil;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiMessage;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareTxtObject;

/**
 * 【第三方平台】分享处理基类 <br/>
 * {@link #share} picks the path: text and image-less web pages go to shareText, everything else
 * has its images prepared first. The activity passed in hosts the share and is finished on error.
 *
 * @param <T> 各平台分享时携带的图片数据
 */
public abstract class ShareHandler<T> {
    private static final int THUMB_SIZE = 150;

    protected String text;
    protected String title;
    protected String summary;
    protected String targetUrl;
    protected String imagePath;

    private ShareImageObject imageObject;
    private final LinkedList<String> imageList = new LinkedList<>();

    public void share(SharePlatform platform, ShareMultiMessage message, Activity activity, ShareUiListener listener) {
        if (message != null && ("txt".equals(message.type)
                || ("webpage".equals(message.type) && message.imageObject == null && message.multiImageObject == null))) {
            shareText(platform, message, activity, listener);
        } else {
            prepareAndShare(platform, message, activity, listener);
        }
    }

    protected abstract void shareText(SharePlatform platform, ShareMultiMessage message, Activity activity, ShareUiListener listener);

    protected abstract void prepareAndShare(SharePlatform platform, ShareMultiMessage message, Activity activity, ShareUiListener listener);

    protected abstract void dispatchShare(Activity activity, SharePlatform platform, ShareMultiMessage message, T t, ShareUiListener listener);

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract boolean isAvailable(Context context);

    /**
     * Takes the message's text and url into the fields. An empty message or platform is reported
     * to the listener and gives false.
     */
    protected boolean validate(ShareMultiMessage message, SharePlatform platform, ShareUiListener listener) {
        if (message == null || ShareObject.isEmpty(message.type) || platform == null) {
            if (listener != null) {
                listener.onFailure(new ShareException("shareMultiMessage or sharePlatform is empty!!!"));
            }
            return false;
        }
        ShareTxtObject textObject = message.textObject;
        title = textObject == null ? null : textObject.title;
        summary = textObject == null ? null : textObject.summary;
        text = textObject == null ? null : textObject.text;
        targetUrl = message.webPageObject == null ? null : message.webPageObject.url;
        imageObject = message.imageObject;
        return true;
    }

    /**
     * Tells the listener once, on the UI thread, and finishes the hosting activity.
     */
    protected void reportError(final Activity activity, final ShareUiListener listener, final String msg) {
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailure(new ShareException(msg));
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        };
        if (activity != null) {
            activity.runOnUiThread(report);
        } else {
            report.run();
        }
    }

    /**
     * Keeps the prepared local paths in the order of the map.
     */
    protected void cacheImageMap(Map<ShareImageObject, String> map) {
        imageList.clear();
        if (map != null) {
            imageList.addAll(map.values());
        }
    }

    protected String getImagePath() {
        return imageList.isEmpty() ? null : imageList.getFirst();
    }

    protected LinkedList<String> getImageList() {
        return new LinkedList<>(imageList);
    }

    /**
     * The app icon as a small thumbnail, or null when it cannot be drawn.
     */
    protected byte[] getDefaultThumb(Activity activity) {
        try {
            Bitmap icon = ShareAppChecker.getAppIcon(activity);
            return ShareImageUtil.bitmapToBytes(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hands the prepared images to the given activity of the platform app; it answers nothing, so
     * a started share counts as success.
     */
    protected void sendImagesToComponent(Activity activity, ComponentName component, List<String> paths, ShareUiListener listener) {
        if (component == null || paths == null || paths.isEmpty()) {
            reportError(activity, listener, "component or images is empty!!!");
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        try {
            for (String path : paths) {
                uris.add(getShareUri(activity, new File(path)));
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setComponent(component);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (Exception e) {
            reportError(activity, listener, e.getMessage());
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /**
     * A content uri through the app's FileProvider (authority {@code <package>.fileprovider}) from
     * 7.0 on, where a file uri may not leave the app.
     */
    protected Uri getShareUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The image for a web page: the prepared one, else the message's own path or url, else the app
     * icon saved to the cache.
     */
    protected void resolveImageUrl(Activity activity, ShareImageUtil.ResultCallback<String> callback) {
        if (!ShareObject.isEmpty(imagePath)) {
            callback.onSuccess(imagePath);
        } else if (imageObject != null && !ShareObject.isEmpty(imageObject.imagePath)) {
            callback.onSuccess(imageObject.imagePath);
        } else {
            ShareImageUtil.saveBitmapToCache(activity, ShareAppChecker.getAppIcon(activity), callback);
        }
    }

    protected void resetState() {
        text = null;
        title = null;
        summary = null;
        targetUrl = null;
        imagePath = null;
        imageObject = null;
        imageList.clear();
    }

    public void release() {
        resetState();
    }
}
