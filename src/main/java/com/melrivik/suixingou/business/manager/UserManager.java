/*
 * Lazily created singleton that owns the session: at construction it rebuilds a UserWrapper from
 * JSON saved in AppPrefs, and queries return an empty value while no wrapper exists. login and
 * clearSession change the wrapper, then postEvent saves it back and, only if saving succeeds,
 * posts the event through EventPoster, which is how MainPresenter learns of a logout. Being logged
 * in needs a wrapper, a context, a current user and the online flag that UserWrapper keeps in
 * AppPrefs.
 */
package com.melrivik.suixingou.business.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.suixingou.business.localcache.store.ColumnTagCache;
import com.melrivik.suixingou.common.bean.InviteCode;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.Navigator;

/**
 * 登录管理类
 */
public class UserManager {
    private static UserManager instance;//单例对象
    private UserWrapper userWrapper;
    private Gson gson = new Gson();//Gson实例对象
    /**
     * Field initializers run before the constructor body, so context and gson are ready when
     * loadCachedUser runs.
     */
    private Context context = CommodityUtils.getAppContext();

    private UserManager() {
        loadCachedUser();
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }

        return instance;
    }

    private synchronized void loadCachedUser() {
        if (ObjectUtils.isEmpty(context)) {
            return;
        }

        String userWrapperJsonStr = AppPrefs.getUserWrapper(context);
        if (StringUtils.isEmpty(userWrapperJsonStr)) {
            return;
        }

        // Malformed JSON makes Gson throw, and the exception propagates out of the constructor.
        userWrapper = gson.fromJson(userWrapperJsonStr, UserWrapper.class);
        AppLog.logVerboseObject(userWrapper);
    }

    /**
     * Null without a wrapper, but "" when the wrapper has no user (see UserWrapper.getAccId).
     */
    public synchronized String getAccountId() {
        return (ObjectUtils.isEmpty(userWrapper)
                ? null : userWrapper.getAccId());
    }

    public synchronized String getLoginToken() {
        User user = getCurrentUser();
        return (ObjectUtils.isEmpty(user) ? "" : user.getLoginToken());
    }

    public synchronized boolean isLoggedIn() {
        return (!ObjectUtils.isEmpty(userWrapper)
                && !ObjectUtils.isEmpty(context)
                && !ObjectUtils.isEmpty(getCurrentUser()))
                ? userWrapper.isOnLine()
                : false;
    }

    public synchronized User getCurrentUser() {
        return (ObjectUtils.isEmpty(userWrapper) ? null : userWrapper.getCurrentUser());
    }

    /**
     * 获取邀请码
     */
    public String getInviteCode() {
        User user = getCurrentUser();
        if (ObjectUtils.isEmpty(user))
            return "";

        InviteCode inviteCode = user.getInviteCode();
        return (ObjectUtils.isEmpty(inviteCode)
                ? ""
                : inviteCode.getInviteCode());
    }

    /**
     * 获取用户级别
     */
    public String getLevel() {
        User user = getCurrentUser();
        return (ObjectUtils.isEmpty(user)
                ? ""
                : user.getLevel());
    }

    /**
     * 登录
     */
    public synchronized void login(final User user, EventEnum event) {
        if (ObjectUtils.isEmpty(userWrapper)) {
            userWrapper = new UserWrapper();
        }

        userWrapper.putLoginInfo(user);
        // Any other event still stores the user, saves and posts, but leaves the platform and
        // online flag as they were.
        if (event == EventEnum.LOGIN_SUCCESS) {
            userWrapper.setCurPlatform(user.getPlatform());
            userWrapper.setOnLine(true);
            // Runs after putLoginInfo so the account id is the new user's.
            ColumnTagCache.clearColumnsIfEmpty(getAccountId());
        }
        postEvent(event);
    }

    /**
     * 用户登出
     */
    public synchronized void logout() {
        clearSession(EventEnum.LOGOUT_ACTIVE);
    }

    /**
     * 清除用户信息，重置登录状态
     */
    public synchronized void clearSession(EventEnum event) {
        // Without a wrapper nothing is saved and no event is posted, so MainPresenter gets no
        // logout event.
        if (ObjectUtils.isEmpty(userWrapper)) {
            return;
        }

        userWrapper.setOnLine(false);
        userWrapper.clearLoginToken();
        // The user object is kept and only its token blanked, so the account id is still available
        // here.
        ColumnTagCache.clearColumns(getAccountId());
        postEvent(event);
    }

    private void postEvent(EventEnum event) {
        // cacheUserWrapper returns the result of saving to AppPrefs; on failure the event is
        // dropped.
        if (userWrapper.cacheUserWrapper()) {
            EventPoster.getInstance().post(event);
        }
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserInfo() {
        if (!ObjectUtils.isEmpty(userWrapper)) {
            // Passes the wrapper's own current user back in, so this re-saves the same object;
            // nothing happens when there is no user.
            userWrapper.updateUserInfo(getCurrentUser());
        }
    }

    /**
     * 获取第三方平台
     */
    public synchronized ThirdPlatform getThirdPlatform(int platform) {
        return (ObjectUtils.isEmpty(userWrapper) ? null : userWrapper.getThirdPlatform(platform));
    }

    public void addThirdPlatform(ThirdPlatform thirdPlatform) {
        if (!ObjectUtils.isEmpty(userWrapper)
                && !ObjectUtils.isEmpty(thirdPlatform)) {
            userWrapper.addThirdPlatform(thirdPlatform);
        }
    }

    public void removeThirdPlatform(ThirdPlatform thirdPlatform) {
        if (!ObjectUtils.isEmpty(userWrapper)
                && !ObjectUtils.isEmpty(thirdPlatform)) {
            userWrapper.removeThirdPlatform(thirdPlatform);
        }
    }

    public boolean requireLogin(Context context) {
        boolean isLogin = isLoggedIn();
        if (!isLogin) {
            Navigator.openLoginProm(context);
        }

        return isLogin;
    }

    public String getRelationId() {
        return (ObjectUtils.isEmpty(userWrapper) ? null : userWrapper.getRelationId());
    }

    public String getAvatarUrl() {
        return ObjectUtils.isEmpty(userWrapper)
                ? "http://h5.avatar.example/appfe/static/img/default-avstor.png"
                : userWrapper.getAvatarUrl();
    }

    /**
     * Like requireLogin, but an empty context returns false without opening the login prompt;
     * MainPresenter calls it with its view.
     */
    public boolean checkLogin(Context context) {
        boolean isLogin;
        if (ObjectUtils.isEmpty(context)) {
            isLogin = false;
        } else {
            isLogin = isLoggedIn();
            if (!isLogin) {
                Navigator.openLoginProm(context);
            }
        }

        return isLogin;
    }
}
