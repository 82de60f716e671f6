/*
 * Runs one share at a time through static state. share stores the platform, message and listener
 * and opens ShareProxyActivity; that page calls start, which takes the pending request once and
 * hands it to a handler chosen by platform. Results from the page's onActivityResult reach the
 * same handler through handleActivityResult. release drops the handler, listener and any request
 * not yet started, and every new share calls it first, so starting a share cancels the previous
 * one.
 */
package net.jalvavan.easttv.thirdplatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.jalvavan.easttv.thirdplatform.share.SharePlatform;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;
import net.jalvavan.easttv.thirdplatform.share.handler.QQShareHandler;
import net.jalvavan.easttv.thirdplatform.share.handler.SystemShareHandler;
import net.jalvavan.easttv.thirdplatform.share.handler.WeChatShareHandler;
import net.jalvavan.easttv.thirdplatform.share.handler.base.ShareHandler;
import net.jalvavan.easttv.thirdplatform.share.image.ShareMessageBuilder;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiMessage;

/**
 * 【第三方平台】分享入口与结果通知 <br/>
 * One share at a time: it runs in {@link ShareProxyActivity}, with the handler of its platform
 * (QQ/QZONE, WX/WX_TIMELINE, else the system share sheet). The platforms' answers reach
 * {@link #listener}; callers end with {@link #release()}.
 */
public class ShareResultNotifier {

    /**
     * 当前分享的结果监听器
     */
    public static ShareUiListener listener;

    /**
     * The handler of the share in progress; set by start and cleared by release.
     */
    private static ShareHandler<?> handler;
    /**
     * Set by share and cleared by start, so each request runs at most once.
     */
    private static boolean pending;
    private static SharePlatform pendingPlatform;
    private static ShareMultiMessage pendingMessage;

    /**
     * 分享一张图片(本地路径或网络地址)
     */
    public static void share(Context context, SharePlatform platform, String imagePath, ShareUiListener shareUiListener) {
        // The single path or address is wrapped into an image message and sent through the general
        // share method.
        share(context, platform, ShareMessageBuilder.createImageMessage(ShareMessageBuilder.toImageObject(imagePath), "image"), shareUiListener);
    }

    /**
     * 分享多张图片(本地路径或网络地址, 最多9张)
     */
    public static void shareImages(Activity activity, SharePlatform platform, ShareUiListener shareUiListener, String... urls) {
        share(activity, platform, ShareMessageBuilder.createMultiMessage(null, null, null, null, null,
                ShareMessageBuilder.toMultiImageObject(urls), "image_multi"), shareUiListener);
    }

    /**
     * 分享一条由 {@link ShareMessageBuilder} 构建的消息
     */
    public static void share(Context context, SharePlatform platform, ShareMultiMessage message, ShareUiListener shareUiListener) {
        // Clears the previous share first, so its handler is released and its listener gets no
        // later results.
        release();
        listener = shareUiListener;
        pending = true;
        pendingPlatform = platform;
        pendingMessage = message;
        Intent intent = new Intent(context, ShareProxyActivity.class);
        // A non-Activity context can only start an activity in a new task, which Android requires
        // this flag for.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Runs the pending share in the share page; false when none is pending.
     */
    static boolean start(Activity activity) {
        // A second call, for example from a recreated page, finds nothing pending and returns
        // false, so the page finishes instead of sharing twice.
        if (!pending) {
            return false;
        }
        pending = false;
        SharePlatform platform = pendingPlatform;
        ShareMultiMessage message = pendingMessage;
        pendingPlatform = null;
        pendingMessage = null;
        ShareHandler<?> shareHandler = createHandler(activity, platform);
        handler = shareHandler;
        // The handler receives the listener stored by share at this moment.
        shareHandler.share(platform, message, activity, listener);
        return true;
    }

    private static ShareHandler<?> createHandler(Activity activity, SharePlatform platform) {
        // A null platform, or any platform outside the four named cases, falls through to the
        // system share sheet.
        if (platform != null) {
            switch (platform) {
                case QQ:
                case QZONE:
                    return new QQShareHandler(activity, PlatformConfig.QQ.getAppId());
                case WX:
                case WX_TIMELINE:
                    return new WeChatShareHandler(activity, PlatformConfig.WeChat.getAppId());
                default:
                    break;
            }
        }
        return new SystemShareHandler();
    }

    /**
     * 平台返回的结果交给当前分享的处理器
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // With no share running, results are dropped.
        if (handler != null) {
            handler.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 释放当前分享
     */
    public static void release() {
        // The handler is released before being dropped, and the listener and request are cleared
        // whether or not a handler existed.
        if (handler != null) {
            handler.release();
            handler = null;
        }
        listener = null;
        pending = false;
        pendingPlatform = null;
        pendingMessage = null;
    }
}
