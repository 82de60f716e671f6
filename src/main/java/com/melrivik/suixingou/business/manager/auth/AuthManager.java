/*
 * Reports whether the cached user's wallet holds a withdrawal account of a given type, and starts
 * a payment-account authorization. getBindStatus is static and reads only UserManager's current
 * user, returning one of the three status constants. authorize runs on the lazily created
 * singleton, tags its request with the singleton's hashCode, and reports the outcome to the
 * AuthCallback.
 */
package com.melrivik.suixingou.business.manager.auth;

import android.content.Context;
import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.alipay.AliPayApi;
import com.melrivik.suixingou.business.manager.auth.callback.AuthCallback;
import com.melrivik.suixingou.common.bean.PresentAccount;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.Wallet;
import com.melrivik.suixingou.common.bean.enumparams.AccountType;
import com.melrivik.suixingou.serverbean.ServerAliPayData;

import java.util.List;

import okhttp3.Response;

/**
 * 支付账户的绑定状态与授权。
 * <p>
 * 授权先向服务端取签名串, 再交给支付服务的客户端换取 authCode。支付服务的客户端不在本构建中
 * (不重建支付服务): 取到签名串后一律按授权失败回调, 不产生 authCode。
 */
public class AuthManager {
    /** 已绑定 */
    public static final int BIND_STATUS_BOUND = 0;
    /** 未绑定 */
    public static final int BIND_STATUS_UNBOUND = -1;
    /** 没有用户或钱包数据 */
    public static final int BIND_STATUS_NO_DATA = -2;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AuthManager instance;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both passed the outer check from each constructing one.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前用户钱包里是否有该类型的提现账户: 0 已绑定, -1 未绑定, -2 没有用户或钱包数据
     */
    public static int getBindStatus(AccountType accountType) {
        User user = UserManager.getInstance().getCurrentUser();
        // Missing data returns -2 rather than -1, so callers can tell an unloaded user or wallet
        // apart from a wallet with no such account.
        if (null == user || null == user.getWallet()) {
            return BIND_STATUS_NO_DATA;
        }
        Wallet wallet = user.getWallet();
        List<PresentAccount> accountList = wallet.getAccountList();
        // A null list or null entries count as unbound. The first entry of the requested type
        // returns 0, so duplicate entries make no difference.
        if (null != accountList) {
            for (PresentAccount account : accountList) {
                if (null != account && account.getAccountType() == accountType) {
                    return BIND_STATUS_BOUND;
                }
            }
        }
        return BIND_STATUS_UNBOUND;
    }

    /**
     * 发起支付账户授权
     */
    public void authorize(Context context, final AuthCallback callback) {
        // The request is tagged with the singleton's hashCode, so every call to authorize shares
        // the same tag.
        AliPayApi.getInstance().requestSignStr(hashCode(), new SimpleResultListener<ServerAliPayData, String>() {
            @Override
            public void onResult(String signStr, ServerAliPayData serverData, @Nullable Response response) {
                // 没有支付服务的客户端可以换取authCode
                callback.onError();
            }

            @Override
            public void onFailure(String errCode, String errMsg, @Nullable Response response, @Nullable Exception e) {
                // The error code and message are not passed on, so a callback cannot tell this
                // case from the onResult path.
                callback.onError();
            }
        });
    }
}
