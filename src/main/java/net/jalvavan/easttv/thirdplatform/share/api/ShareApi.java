package net.jalvavan.easttv.thirdplatform.share.api;

import android.app.Activity;

import net.jalvavan.easttv.thirdplatform.share.SharePlatform;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiImageObject;
import net.jalvavan.easttv.thirdplatform.share.shareobj.ShareMultiMessage;

/**
 * 【第三方平台】分享接口 <br/>
 */
public interface ShareApi {

    /**
     * 分享网页
     *
     * @param sharePlatform 分享平台
     * @param title 标题
     * @param summary 描述
     * @param targetUrl 跳转链接
     * @param activity 启动分享面板的窗口
     * @param shareUiListener 分享回调ui结果监听器
     */
    void shareWebPage(
            SharePlatform sharePlatform,
            String title,
            String summary,
            String targetUrl,
            Activity activity,
            ShareUiListener shareUiListener
    );

    /**
     * 分享网页
     *
     * @param sharePlatform 分享平台
     * @param title 标题
     * @param summary 描述
     * @param targetUrl 跳转链接
     * @param imageUrl 图片链接
     * @param imageObject 封装图片对象
     * @param activity 启动分享面板的窗口
     * @param shareUiListener 分享回调ui结果监听器
     */
    void shareWebPageWithImage(
            SharePlatform sharePlatform,
            String title,
            String summary,
            String targetUrl,
            String imageUrl,
            ShareImageObject imageObject,
            Activity activity,
            ShareUiListener shareUiListener
    );

    /**
     * 分享图文消息
     *
     * @param sharePlatform 分享平台
     * @param title 标题
     * @param summary 描述
     * @param targetUrl 跳转链接
     * @param imageObject 封装图片对象
     * @param activity 启动分享面板的窗口
     * @param shareUiListener 分享回调ui结果监听器
     */
    void shareTextWithImage(
            SharePlatform sharePlatform,
            String title,
            String summary,
            String targetUrl,
            ShareImageObject imageObject,
            Activity activity,
            ShareUiListener shareUiListener
    );

    /**
     * 分享图文消息
     *
     * @param sharePlatform 分享平台
     * @param title 标题
     * @param summary 描述
     * @param targetUrl 跳转链接
     * @param multiImageObject 封装多图片对象
     * @param activity 启动分享面板的窗口
     * @param shareUiListener 分享回调ui结果监听器
     */
    void shareTextWithMultiImages(
            SharePlatform sharePlatform,
            String title,
            String summary,
            String targetUrl,
            ShareMultiImageObject multiImageObject,
            Activity activity,
            ShareUiListener shareUiListener
    );

    /**
     * 分享图片
     *
     * @param sharePlatform 分享平台
     * @param shareImageObject 封装图片对象
     * @param activity 启动分享面板的窗口
     * @param shareUiListener 分享回调ui结果监听器
     */
    void shareImage(SharePlatform sharePlatform, ShareImageObject shareImageObject, Activity activity, ShareUiListener shareUiListener);

    /**
     * 分享多图消息
     *
     * @param sharePlatform 分享平台
     * @param shareMultiImageObject 封装多图对象
     * @param activity 启动分享面板的窗口
     * @param shareUiListener 分享回调ui结果监听器
     */
    void shareMultiImages(
            SharePlatform sharePlatform,
            ShareMultiImageObject shareMultiImageObject,
            Activity activity,
            ShareUiListener shareUiListener
    );

    /**
     * 分享多条混合型消息类型
     *
     * @param sharePlatform 分享平台
     * @param shareMultiMessage 封装多条消息
     * @param activity 启动分享面板的窗口
     * @param shareUiListener 分享回调ui结果监听器
     */
    void shareMultiMessage(
            SharePlatform sharePlatform,
            ShareMultiMessage shareMultiMessage,
            Activity activity,
            ShareUiListener shareUiListener
    );
}
