/*
 * Stand-in for the shop trade SDK's sign-in (com.alibaba.baichuan), which no registry here serves.
 * The sign-in service is not rebuilt: login always fails (not logged in), there is never a session,
 * and logout succeeds.
 */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {

    public static final int CODE_NOT_LOGGED_IN = -1;

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_NOT_LOGGED_IN, "not logged in: sign-in service unavailable");
        }
    }

    public Session getSession() {
        return null;
    }

    public void logout(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }
}
