/*
 * Runs third-party login for WeChat and QQ using static state shared by every call. login ends the
 * previous attempt, creates a fresh session object and stores the listener. The WeChat path waits
 * for handleWeChatAuth, trades the code for a token and then fetches the profile; the QQ path
 * takes the SDK's token and then fetches the profile. HTTP calls go through request, and outcomes
 * go through notifyComplete, notifyError or notifyCancel. Those post to the main thread and
 * deliver only while the session is current and the listener is still held. Without a requester
 * from init, any step that needs the network ends in an error.
 */
package net.jalvavan.easttv.thirdplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeMap;

import net.jalvavan.easttv.thirdplatform.http.HttpManager;
import net.jalvavan.easttv.thirdplatform.http.api.HttpRequester;
import net.jalvavan.easttv.thirdplatform.http.proxy.HttpCallback;
import net.jalvavan.easttv.thirdplatform.http.proxy.HttpRequestProxy;
import net.jalvavan.easttv.thirdplatform.login.LoginListener;
import net.jalvavan.easttv.thirdplatform.login.LoginPlatform;
import net.jalvavan.easttv.thirdplatform.login.LoginResult;
import net.jalvavan.easttv.thirdplatform.login.model.BaseToken;
import net.jalvavan.easttv.thirdplatform.login.model.OAuthToken;
import net.jalvavan.easttv.thirdplatform.login.model.QqUserInfo;
import net.jalvavan.easttv.thirdplatform.login.model.WeChatUserInfo;

/**
 * 【第三方平台】管理入口: 初始化与第三方登录 <br/>
 * WeChat: the auth code comes back through WXEntryActivity, is exchanged for a token, then the
 * user info is loaded. QQ: the SDK answers with openid and token, then the user info is loaded.
 * One login at a time; its listener hears exactly one answer, on the main thread.
 */
public class ThirdPlatformManager {
    private static final String WX_SCOPE = "snsapi_userinfo";
    private static final String QQ_SCOPE = "all";

    /**
     * Every listener call is posted here, so it runs on the main thread whichever thread the SDK
     * or the host's requester answered on.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Set only by init(Application); loginQq uses it as the SDK context when present.
     */
    private static Application application;
    /**
     * Null means no answer is pending: takeListener clears it after the first answer, and release
     * clears it too.
     */
    private static LoginListener loginListener;
    /**
     * Compared by reference only. Callbacks and posts capture it and drop their outcome if a newer
     * login has replaced it. For example, if QQ answers attempt A after login started attempt B,
     * session A != B and nothing is delivered.
     */
    private static Object loginSession;
    /**
     * The state sent with the latest WeChat auth request; handleWeChatAuth drops replies carrying
     * a different state.
     */
    private static String wxState;
    /**
     * Kept so release can detach it before the next login.
     */
    private static IWXAPI wxApi;
    private static Tencent tencent;

    /**
     * Optional; without it loginQq falls back to the activity's application context.
     */
    public static void init(Application app) {
        application = app;
    }

    /**
     * 安装平台配置和网络请求实现
     */
    public static void init(ShareConfig config, HttpRequester requester) {
        ShareConfig.install(config);
        // A null requester clears the proxy, so later login requests report an error instead of
        // sending.
        HttpManager.getInstance().setHttpRequester(requester);
    }

    /**
     * 第三方登录
     */
    public static void login(FragmentActivity activity, LoginPlatform platform, LoginListener listener) {
        // Runs first so that the previous attempt's listener and SDK handles are gone before the
        // new ones are set.
        release();
        // Must be set before the platform branch, because loginQq and request capture it.
        loginSession = new Object();
        loginListener = listener;
        // A null platform makes the enum switch throw NullPointerException.
        switch (platform) {
            case WX:
                loginWeChat(activity);
                break;
            case QQ:
                loginQq(activity);
                break;
            default:
                break;
        }
    }

    private static void loginWeChat(Activity activity) {
        String appId = PlatformConfig.WeChat.getAppId();
        // registerApp must follow creation before sendReq is used.
        wxApi = WXAPIFactory.createWXAPI(activity, appId, true);
        wxApi.registerApp(appId);
        // With WeChat missing, the error is posted and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            notifyError("weChat unInstall !!!");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE;
        req.state = String.valueOf(System.currentTimeMillis());
        wxState = req.state;
        // When sendReq returns true, the answer arrives later through handleWeChatAuth.
        if (!wxApi.sendReq(req)) {
            notifyError("weChat auth fail!!!");
        }
    }

    /**
     * 微信授权的结果, 由 WXEntryActivity 传入
     */
    public static void handleWeChatAuth(SendAuth.Resp resp) {
        // Drops the reply if no listener is pending (released or already answered) or if its state
        // differs from wxState; a reply with a null state still passes.
        if (loginListener == null || (resp.state != null && !resp.state.equals(wxState))) {
            return;
        }
        // ERR_OK moves on to the token exchange, a user cancel becomes onCancel, and any other
        // code reports errStr.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                fetchWeChatToken(resp.code);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                notifyCancel();
                break;
            default:
                notifyError(resp.errStr);
                break;
        }
    }

    private static void fetchWeChatToken(String code) {
        // A TreeMap orders the parameters by key: appid, code, grant_type, secret.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", PlatformConfig.WeChat.getAppId());
        params.put("secret", PlatformConfig.WeChat.getAppSecret());
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        request(Constants.WX_ACCESS_TOKEN_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    fetchWeChatUser(OAuthToken.parse(new JSONObject(result)));
                } catch (JSONException e) {
                    // 错误应答没有token, 带回errcode/errmsg
                    notifyError(result);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                notifyError(msg);
            }
        });
    }

    private static void fetchWeChatUser(final OAuthToken token) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("access_token", token.getAccessToken());
        params.put("openid", token.getOpenid());
        request(Constants.WX_USER_INFO_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A body carrying errcode counts as failure even though the request itself
                    // succeeded; the raw body goes to the listener.
                    if (json.has("errcode")) {
                        notifyError(result);
                    } else {
                        // The exchanged token travels with the profile in the result.
                        notifyComplete(new LoginResult(LoginPlatform.WX, token, WeChatUserInfo.parse(json)));
                    }
                } catch (JSONException e) {
                    notifyError(e.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                notifyError(msg);
            }
        });
    }

    private static void loginQq(Activity activity) {
        // Prefers the Application from init(Application) over the activity's context.
        Context context = application != null ? application : activity.getApplicationContext();
        tencent = Tencent.createInstance(PlatformConfig.QQ.getAppId(), context);
        // Captured so that each of the three SDK callbacks below can ignore answers meant for an
        // earlier login.
        final Object session = loginSession;
        tencent.login(activity, QQ_SCOPE, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                if (session != loginSession) {
                    return;
                }
                // A null or non-JSON response ends the login with an error.
                if (!(response instanceof JSONObject)) {
                    notifyError("qq login response is empty!!!");
                    return;
                }
                JSONObject json = (JSONObject) response;
                BaseToken token = new BaseToken();
                // optString never returns null; a missing key gives an empty string.
                token.setOpenid(json.optString("openid"));
                token.setAccessToken(json.optString("access_token"));
                // The whole SDK response is kept on the token as its payload.
                token.setPayload(json);
                fetchQqUser(token);
            }

            @Override
            public void onError(UiError uiError) {
                if (session != loginSession) {
                    return;
                }
                notifyError(uiError == null ? "qq login failed" : uiError.errorDetail);
            }

            @Override
            public void onCancel() {
                if (session != loginSession) {
                    return;
                }
                notifyCancel();
            }
        });
    }

    private static void fetchQqUser(final BaseToken token) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("access_token", token.getAccessToken());
        params.put("oauth_consumer_key", PlatformConfig.QQ.getAppId());
        params.put("openid", token.getOpenid());
        request(Constants.QQ_USER_INFO_URL, params, new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // ret 0 为成功
                    if (json.optInt("ret", -1) != 0) {
                        notifyError(json.optString("msg", result));
                    } else {
                        QqUserInfo info = QqUserInfo.parse(token.getAccessToken(), json);
                        // The openid comes from the login token and is set after parse.
                        info.setOpenid(token.getOpenid());
                        notifyComplete(new LoginResult(LoginPlatform.QQ, token, info));
                    }
                } catch (JSONException e) {
                    notifyError(e.getMessage());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                notifyError(msg);
            }
        });
    }

    private static void request(String url, TreeMap<String, String> params, final HttpCallback callback) {
        HttpRequestProxy proxy = HttpManager.getInstance().getHttpRequestProxy();
        // With no requester installed, the error is posted at once and nothing is sent.
        if (proxy == null) {
            notifyError("httpRequestProxy is null!!!");
        } else {
            // Captured at send time, so a reply arriving after a newer login never reaches the
            // step callbacks.
            final Object session = loginSession;
            proxy.get(url, params, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    if (session == loginSession) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    if (session == loginSession) {
                        callback.onError(errorCode, msg);
                    }
                }
            });
        }
    }

    private static void notifyComplete(final LoginResult result) {
        // The session is captured when posting and checked again on the main thread, so an outcome
        // queued before a newer login is dropped.
        final Object session = loginSession;
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // takeListener empties the slot, so only the first outcome of a session is
                // delivered. If notifyError and then notifyComplete both run in one session, only
                // onError is called.
                LoginListener listener = session == loginSession ? takeListener() : null;
                if (listener != null) {
                    listener.onComplete(result);
                }
            }
        });
    }

    private static void notifyError(final String msg) {
        final Object session = loginSession;
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                LoginListener listener = session == loginSession ? takeListener() : null;
                if (listener != null) {
                    listener.onError(new Exception(msg));
                }
            }
        });
    }

    private static void notifyCancel() {
        final Object session = loginSession;
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                LoginListener listener = session == loginSession ? takeListener() : null;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Reads the listener and clears it in one step; a second call returns null.
     */
    private static LoginListener takeListener() {
        LoginListener listener = loginListener;
        loginListener = null;
        return listener;
    }

    /**
     * 释放登录占用的资源
     */
    public static void release() {
        // loginSession is left unchanged here, but with the listener cleared, posts still queued
        // find nothing to call.
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        if (tencent != null) {
            tencent.releaseResource();
            tencent = null;
        }
        loginListener = null;
    }
}
