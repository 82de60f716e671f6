/*
 * Receives WeChat open SDK results and routes them to the third-platform login or share handlers
 * without showing any screen of its own.
 */
package com.melrivik.suixingou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.jalvavan.easttv.thirdplatform.PlatformConfig;
import net.jalvavan.easttv.thirdplatform.ShareResultNotifier;
import net.jalvavan.easttv.thirdplatform.ThirdPlatformManager;

/**
 * Handles WeChat open SDK callbacks: the intent goes to the API's handler, an auth answer goes on
 * to the login, any other answer to the share in progress, and the page closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is built here because handleIntent needs it; the app ID comes from
        // PlatformConfig.WeChat.
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.WeChat.getAppId(), false);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which onResp passes on to
        // ShareResultNotifier.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests sent from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp) {
            ThirdPlatformManager.handleWeChatAuth((SendAuth.Resp) baseResp);
        } else {
            // Any response that is not an auth response is reported with request code 0 and
            // RESULT_OK, whatever error code baseResp carries.
            ShareResultNotifier.handleActivityResult(0, RESULT_OK, getIntent());
        }
    }
}
