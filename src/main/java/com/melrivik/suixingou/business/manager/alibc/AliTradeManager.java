/*
 * Wraps the Alibc trade SDK behind one shared instance. init starts SDK initialization with the
 * application object, and login and logout forward SDK results to the app's listener types. login
 * converts the session with AliUserConverter before handing it on. openPageWith and openItemDetail
 * open a URL or an item detail page through AlibcTrade.show and return its code. When the URL or
 * item ID is blank or the activity is empty, they return -1 after reporting the same code to the
 * listener's onError. destroy calls the SDK's teardown.
 */
package com.melrivik.suixingou.business.manager.alibc;

import android.app.Activity;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.AlibcTradeCommon;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.sdk.MelrivikSdk;
import com.melrivik.suixingou.business.manager.alibc.api.AliLoginListener;
import com.melrivik.suixingou.business.manager.alibc.api.AliLogoutListener;
import com.melrivik.suixingou.business.manager.alibc.api.AliTradeListener;
import com.melrivik.suixingou.business.manager.alibc.api.AlibcTradeCallbackImpl;
import com.melrivik.suixingou.business.manager.alibc.bean.AliUser;

import java.util.HashMap;

/**
 * 阿里百川交易管理类：负责用户登录,SDK初始化
 * <p>
 * 注意：本类采用线程安全的单例模式
 */
public class AliTradeManager {

    /**
     * Created lazily by getInstance and never reset, so every caller shares one manager.
     */
    private static AliTradeManager instance;

    /**
     * Starting value of the open methods' result. It is returned, and passed to onError, when
     * input is rejected before reaching the SDK.
     */
    private static final int ERROR_CODE = -1;

    private AliTradeManager() {
    }

    public void init() {
        // Initialization is asynchronous. Its outcome is only logged, and init returns before that
        // outcome is known.
        AlibcTradeSDK.asyncInit(MelrivikSdk.getApplication(), new AlibcTradeInitCallback() {

            @Override
            public void onSuccess() {
                AppLog.logVerbose("初始化成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                AppLog.logVerbose("初始化失败,错误码=" + code + " / " + "错误消息=" + msg);
            }

        });
        // Runs right after the async init is started, not after it completes.
        AlibcTradeCommon.turnOffDebug();
    }

    /**
     * The synchronized method lets only one thread create the instance, so concurrent first calls
     * still share one object.
     */
    public static synchronized AliTradeManager getInstance() {
        if (instance == null) {
            synchronized (AliTradeManager.class) {
                if (instance == null) {
                    instance = new AliTradeManager();
                }
            }
        }

        return instance;
    }

    public void login(final AliLoginListener listener) {
        final AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int loginResult) {
                // The session is read from the same AlibcLogin instance that showed the login,
                // after it reports success.
                Session session = alibcLogin.getSession();
                AppLog.logVerbose("登录成功>>" + session);
                if (!ValidateUtils.isEmpty(listener)) {
                    // fromSession returns null for an empty session, so onUserLoaded can receive
                    // null.
                    AliUser user = AliUserConverter.fromSession(session);
                    listener.onUserLoaded(user);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!ValidateUtils.isEmpty(listener)) {
                    listener.onError(code, msg);
                }
            }

        });
    }

    public void logout(final AliLogoutListener listener) {
        // Both outcomes are forwarded only when a listener is given; the SDK logout runs either
        // way.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i) {
                if (!ValidateUtils.isEmpty(listener)) {
                    listener.onLogoutSuccess();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                if (!ValidateUtils.isEmpty(listener)) {
                    listener.onError(i, s);
                }
            }
        });
    }


    private AlibcShowParams buildShowParams(){
        // Each open uses the Native open type with a fresh params object.
        return new AlibcShowParams(OpenType.Native, false);
    }

    private HashMap<String, String> buildExtraParams(){
        return new HashMap<String, String>();
    }

    private AlibcTaokeParams buildTaokeParams(boolean taokeEnabled){
        return null;
    }

    public int openPage(Activity activity, String url, AliTradeListener listener) {
        return openPageWith(activity, false, url, listener);
    }

    public int openPageWith(Activity activity, boolean isTaoke, String url, AliTradeListener listener){
        int code = ERROR_CODE;
        // A blank URL such as "  ", or an empty activity, yields onError(-1, ...) and a return of
        // -1 without calling the SDK.
        if (StringUtils.isEmpty(StringUtils.trimToEmpty(url)) || ValidateUtils.isEmpty(activity)){
            if (!ValidateUtils.isEmpty(listener)){
                listener.onError(ERROR_CODE, "activity or url maybe trimToEmpty!!!");
            }
        }else {
            //显示参数
            AlibcShowParams showParams = buildShowParams();
            //淘客参数
            AlibcTaokeParams alibcTaoKeParams = buildTaokeParams(isTaoke);
            //扩展参数
            HashMap<String, String> extraParams = buildExtraParams();
            //链接参数
            AlibcPage alibcPage = new AlibcPage(url);
            //交易回调
            AlibcTradeCallbackImpl callback = new AlibcTradeCallbackImpl(listener);
            code = AlibcTrade.show(activity, alibcPage, showParams, alibcTaoKeParams, extraParams, callback);
        }

        return code;
    }

    private int openItemDetail(Activity activity, String itemId,boolean isTaoke, AliTradeListener listener) {
        int code = ERROR_CODE;
        if (StringUtils.isEmpty(StringUtils.trimToEmpty(itemId)) || ValidateUtils.isEmpty(activity)){
            if (!ValidateUtils.isEmpty(listener)){
                listener.onError(ERROR_CODE, "activity or itemId maybe trimToEmpty!!!");
            }
        }else {
            //显示参数
            AlibcShowParams showParams = buildShowParams();
            //扩展参数
            HashMap<String, String> extraParams = buildExtraParams();
            //链接参数
            AlibcPage alibcPage = new AlibcDetailPage(itemId.trim());
            //交易回调
            AlibcTradeCallbackImpl callback = new AlibcTradeCallbackImpl(listener);
            // Taoke params are passed as null here, with no builder involved.
            code = AlibcTrade.show(activity, alibcPage, showParams, null, extraParams, callback);
        }

        return code;
    }

    public void destroy(){
        AppLog.logVerbose("onDestroy");
        // destory is the SDK method's own spelling.
        AlibcTradeSDK.destory();
    }
}
