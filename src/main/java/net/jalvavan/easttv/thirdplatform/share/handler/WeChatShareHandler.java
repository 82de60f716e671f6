/*
 * Shares to WeChat chats and the WeChat timeline through the WeChat OpenSDK. shareText dispatches
 * at once; prepareAndShare first has ShareImageUtil process the images, decodes the cached file
 * into a full Bitmap plus compressed thumbnail bytes, then dispatches on the UI thread.
 * dispatchShare builds a WXMediaMessage by message type and sends it through sendRequest, except
 * for multi-image shares, which go straight to a WeChat activity. Results come back through
 * handleActivityResult and go to the shared ShareResultNotifier.listener.
 */
package net.jalvavan.easttv.thirdplatform.share.handler;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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

public class WeChatShareHandler extends ShareHandler<Pair<Bitmap,byte[]>> {

    /**
     * Upper bound on thumbnail bytes passed to the compressor: 32 * 8 * 1024 = 262144 bytes, or
     * 256 KiB.
     */
    private final static int MAX_THUMB_BYTES = 32 * 8 * 1024;
    /**
     * Size argument for thumbnail compression, passed together with MAX_THUMB_BYTES.
     */
    private final static int THUMB_SIZE = 200;

    private IWXAPI api;

    public WeChatShareHandler(Activity activity,String appId) {
        // The third argument is the SDK's checkSignature flag, set to true; the app ID is then
        // registered with WeChat.
        api = WXAPIFactory.createWXAPI(activity,appId ,true);
        // 将应用的appId注册到微信
        api.registerApp(appId);
    }

    /**
     * 处理微信返回的分享结果
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        //回调数据需要交给第三方注册的回调
        api.handleIntent(data, new IWXAPIEventHandler() {
            // Requests from WeChat are ignored; only responses are handled.
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Handler state is reset before the outcome is reported; ERR_OK maps to success,
                // ERR_USER_CANCEL to a cancel, and any other code to a failure carrying errStr.
                resetState();
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        ShareResultNotifier.listener.onSuccess();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        ShareResultNotifier.listener.onUserCancel();
                        break;
                    default:
                        ShareResultNotifier.listener.onFailure(new ShareException(baseResp.errStr));
                        break;
                }
            }
        });
    }

    @Override
    public void shareText(SharePlatform platform, ShareMultiMessage message, Activity activity, ShareUiListener listener) {
        //过滤参数
        if(!validate(message,platform,listener) && !ValueUtils.isNull(activity)){
            activity.finish();
            return;
        }
        //分享开始
        if(!ValueUtils.isNull(listener)){
            listener.onStart();
        }
        // Text shares need no images, so the bitmap pair is null.
        dispatchShare(activity,platform,message,null,listener);
    }

    @Override
    public void prepareAndShare(final SharePlatform platform, final ShareMultiMessage message, final Activity activity, final ShareUiListener listener) {
        //过滤参数
        if(!validate(message,platform,listener) && !ValueUtils.isNull(activity)){
            activity.finish();
            return;
        }
        //分享开始
        if(!ValueUtils.isNull(listener)){
            listener.onStart();
        }

        ShareImageUtil.processShareImages(activity, message.imageObject, message.multiImageObject, new ShareImageUtil.ResultCallback<Map<ShareImageObject, String>>() {
            @Override
            public void onSuccess(Map<ShareImageObject, String> t) {
                //将图片缓存到文件路径
                cacheImageMap(t);
                // The full image is decoded for the image object and separately compressed to
                // thumbnail bytes within THUMB_SIZE and MAX_THUMB_BYTES; both come from the same
                // cached path.
                imagePath = getImagePath();
                //压缩图片，并返回bitmap
                final Pair<Bitmap,byte[]> bitmapPair = Pair.create(BitmapFactory.decodeFile(imagePath), ShareImageUtil.compressFileToBytes(imagePath,THUMB_SIZE,MAX_THUMB_BYTES));
                // 开始分享
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dispatch is posted to the UI thread whatever thread delivered the
                        // callback.
                        dispatchShare(activity,platform,message,bitmapPair,listener);
                    }
                });
            }
            @Override
            public void onError(int code, String msg) {
                reportError(activity,listener,msg);
            }
        });
    }

    @Override
    protected void dispatchShare(Activity activity, SharePlatform platform, ShareMultiMessage message, Pair<Bitmap, byte[]> bitmapPair, ShareUiListener listener) {
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        // Each case fills wxMediaMessage for sendRequest; for "image" with a null pair, no media
        // object is set.
        switch (message.type){
            case "txt":
                WXTextObject wxTextObject = new WXTextObject();
                wxTextObject.text = text;
                wxMediaMessage.description = text;
                wxMediaMessage.mediaObject =  wxTextObject;
                break;
            case "image":
                if(!ValueUtils.isNull(bitmapPair)){
                    wxMediaMessage.mediaObject = new WXImageObject(bitmapPair.first);
                    wxMediaMessage.thumbData = bitmapPair.second;
                }
                break;
            case "webpage":
                WXWebpageObject pageObject = new WXWebpageObject();
                pageObject.webpageUrl = targetUrl;
                wxMediaMessage.mediaObject = pageObject;
                wxMediaMessage.title = title;
                wxMediaMessage.description = summary;
                // A missing pair or missing thumbnail bytes fall back to getDefaultThumb for the
                // page thumbnail.
                wxMediaMessage.thumbData = (ValueUtils.isNull(bitmapPair) || ValueUtils.isNull(bitmapPair.second)) ? getDefaultThumb(activity) : bitmapPair.second;
                break;
            case "image_multi":
                // Several images bypass the SDK and go to a WeChat activity chosen by platform: WX
                // opens the chat share screen and WX_TIMELINE the timeline one; any other platform
                // leaves componentName null.
                if(!isAvailable(activity)){
                    reportError(activity,listener,"weChat unInstall !!!");
                    return ;
                }
                ComponentName componentName = null;
                switch (platform){
                    case WX:
                        componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        break;
                    case WX_TIMELINE:
                        componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        break;
                }
                sendImagesToComponent(activity,componentName, getImageList(), listener);
                break;
            default:
                break;
        }
        // Only non-multi types go through the SDK request; the multi-image case has already
        // launched its activity.
        if(!StringUtils.equals("image_multi",message.type)){
            sendRequest(activity,platform,wxMediaMessage,buildTransaction(message.type));
        }
    }

    private void sendRequest(Activity activity,SharePlatform platform,WXMediaMessage wxMediaMessage,String transaction){
        // 初始化一个WX
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = wxMediaMessage;
        // WX_TIMELINE posts to the timeline scene; every other platform goes to a chat session.
        req.scene = (platform == SharePlatform.WX_TIMELINE) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // 调用api接口发送数据到微信
        if(!api.sendReq(req)){
            // A refused request is reported to the shared ShareResultNotifier.listener, as no
            // per-call listener is passed into this method.
            reportError(activity,ShareResultNotifier.listener ,"share " + platform + " fail!!!");
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return ShareAppChecker.isWeChatInstalled(context);
    }

    @Override
    public void release() {
        super.release();
        // Detaches the SDK after the base release.
        api.detach();
    }

    private String buildTransaction(final String type) {
        // Prefixes the type with the current time in milliseconds, e.g. 123 and "image" give
        // "123image", so requests of the same type differ by send time.
        return System.currentTimeMillis() + type;
    }
}
