/*
 * The session object that UserManager saves: it holds the current user and the current third-party
 * platform, and cacheUserWrapper writes the whole object as JSON into AppPrefs. The user-editing
 * and platform add/remove methods re-save after each change, while putLoginInfo, clearLoginToken
 * and setCurPlatform leave saving to the caller. The online flag goes straight through AppPrefs
 * instead of a field, so it is not part of the JSON. Platform lookups match on the platform type
 * number and return the first match.
 */
package com.melrivik.suixingou.business.manager;

import com.google.gson.Gson;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.UrlUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.thirdplatform.APlatform;
import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.global.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class UserWrapper {
    /**
     * Static, so Gson leaves it out of the JSON; only curPlatform and user are saved.
     */
    private static Gson gson = new Gson();//Gson实例对象
    @APlatform
    private int curPlatform;//当前第三方平台
    private User user;

    public int getCurPlatform() {
        return curPlatform;
    }

    public void setCurPlatform(@APlatform int curPlatform) {
        this.curPlatform = curPlatform;
    }

    /**
     * A wrapper rebuilt from JSON therefore reports whatever online state AppPrefs holds,
     * independent of its saved fields.
     */
    public boolean isOnLine() {
        return AppPrefs.isOnline();
    }

    public void setOnLine(boolean onLine) {
        AppPrefs.setOnline(onLine);
    }

    public synchronized String getAccId() {
        User user = getCurrentUser();
        return (ObjectUtils.isEmpty(user) ? "" : user.getId());
    }

    public synchronized void putLoginInfo(User user) {
        this.user = user;
    }

    public synchronized User getCurrentUser() {
        return this.user;
    }

    public synchronized boolean cacheUserWrapper() {
        // Serializes the user with its third-platform list; the boolean is the result of the
        // AppPrefs save.
        String currentWrapper = gson.toJson(this);
        return AppPrefs.saveUserWrapper(CommodityUtils.getAppContext(), currentWrapper);
    }

    /**
     * 刷新用户信息
     */
    public void updateUserInfo(User user) {
        // An empty user is ignored, so this never clears the stored user.
        if (!ObjectUtils.isEmpty(user)) {
            putLoginInfo(user);
            cacheUserWrapper();
        }
    }

    public synchronized void setNickName(String name) {
        User user = getCurrentUser();
        if (ObjectUtils.isEmpty(user)) {
            return;
        }
        user.setNickName(name);
        cacheUserWrapper();
    }

    public synchronized void setSex(int sex) {
        User user = getCurrentUser();
        if (ObjectUtils.isEmpty(user)) {
            return;
        }

        user.setSex(sex);
        cacheUserWrapper();
    }

    /**
     * Looks up the first entry of this type, removes it from the user's list with
     * ArrayList.remove, and re-saves.
     */
    public synchronized void removeThirdPlatform(int platform) {
        User user = getCurrentUser();
        if (ObjectUtils.isEmpty(user)) {
            return;
        }

        ArrayList<ThirdPlatform> platformList = user.getThirdPlatformList();
        if (ObjectUtils.isEmpty(platformList)) {
            return;
        }

        ThirdPlatform oldPlatform = getThirdPlatform(platform);
        if (ObjectUtils.isEmpty(platformList)) {
            return;
        }

        platformList.remove(oldPlatform);
        cacheUserWrapper();
    }

    /**
     * Same as the int version, matching on thirdPlatform.getPlatform() rather than the object
     * itself.
     */
    public synchronized void removeThirdPlatform(ThirdPlatform thirdPlatform) {
        User user = getCurrentUser();
        if (ObjectUtils.isEmpty(user) || ObjectUtils.isEmpty(thirdPlatform)) {
            return;
        }

        ArrayList<ThirdPlatform> platformList = user.getThirdPlatformList();
        if (ObjectUtils.isEmpty(platformList)) {
            return;
        }

        ThirdPlatform oldPlatform = getThirdPlatform(thirdPlatform);
        if (ObjectUtils.isEmpty(platformList)) {
            return;
        }

        platformList.remove(oldPlatform);
        cacheUserWrapper();
    }

    public synchronized void addThirdPlatform(ThirdPlatform thirdPlatform) {
        User user = getCurrentUser();
        if (ObjectUtils.isEmpty(user) || ObjectUtils.isEmpty(thirdPlatform)) {
            return;
        }

        ArrayList<ThirdPlatform> platformList = user.getThirdPlatformList();
        if (platformList == null) {
            return;
        }

        // Replaces the first entry of the same type, so the new one ends up last. When the list is
        // non-empty the removal already saves once and the add saves again. A null list means
        // nothing is added, while an empty list just gets the new entry.
        removeThirdPlatform(thirdPlatform);
        platformList.add(thirdPlatform);
        cacheUserWrapper();
    }

    /**
     * 根据第三方类型，获取第三方平台实体
     */
    public ThirdPlatform getThirdPlatform(int platform) {
        User currentUser = getCurrentUser();
        if (ObjectUtils.isEmpty(currentUser)) {
            return null;
        }
        ArrayList<ThirdPlatform> platforms = currentUser.getThirdPlatformList();
        if (!ObjectUtils.isEmpty(platforms)) {
            Iterator<ThirdPlatform> iterator = platforms.iterator();
            while (iterator.hasNext()) {
                ThirdPlatform thirdPlatform = iterator.next();
                // Null entries are skipped. Example: for [null, A(type 1), B(type 1)] and platform
                // 1, A is returned.
                if (!ObjectUtils.isEmpty(thirdPlatform) && (platform == thirdPlatform.getPlatform())) {
                    return thirdPlatform;
                }
            }
        }

        return null;
    }

    /**
     * 根据第三方类型，获取第三方平台实体
     */
    public ThirdPlatform getThirdPlatform(ThirdPlatform platform) {
        User currentUser = getCurrentUser();
        if (ObjectUtils.isEmpty(currentUser) || ObjectUtils.isEmpty(platform)) {
            return null;
        }
        ArrayList<ThirdPlatform> platforms = currentUser.getThirdPlatformList();
        if (!ObjectUtils.isEmpty(platforms)) {
            Iterator<ThirdPlatform> iterator = platforms.iterator();
            while (iterator.hasNext()) {
                ThirdPlatform thirdPlatform = iterator.next();
                if (!ObjectUtils.isEmpty(thirdPlatform) && (platform.getPlatform() == thirdPlatform.getPlatform())) {
                    return thirdPlatform;
                }
            }
        }

        return null;
    }

    /**
     * Blanks the token to "" without saving; clearSession's postEvent writes the change out.
     */
    public void clearLoginToken() {
        if (!ObjectUtils.isEmpty(user)) {
            user.setLoginToken("");
        }
    }

    public String getRelationId() {
        return (ObjectUtils.isEmpty(user) ? null : user.getRelationId());
    }

    public String getSpecialId() {
        return (ObjectUtils.isEmpty(user) ? null : user.getSpecialId());
    }

    public String getAvatarUrl() {
        if (ObjectUtils.isEmpty(user)) {
            return "http://h5.avatar.example/appfe/static/img/default-avstor.png";
        }

        String iconUrl = user.getAvatarUrl();
        // The user's avatar is kept only if it starts with the HTTP or HTTPS prefix constant or
        // UrlUtils accepts it as a URL; otherwise, as with no user, the fixed default image
        // address is used.
        return (StringUtils.startsWith(iconUrl, AppConstants.HTTP_PREFIX)
                || StringUtils.startsWith(iconUrl, AppConstants.HTTPS_PREFIX)
                || UrlUtils.isUrl(iconUrl))
                ? iconUrl
                : "http://h5.avatar.example/appfe/static/img/default-avstor.png";
    }

    public String getOtherAvatarUrl() {
        String defUrl = "";
        if (ObjectUtils.isEmpty(user)) {
            return defUrl;
        }

        ArrayList<ThirdPlatform> platformList = user.getThirdPlatformList();
        if (ObjectUtils.isEmpty(platformList)) {
            return defUrl;
        }

        // The avatar of the entry found for type 2 takes priority. Failing that, the first
        // non-null entry in list order with a non-blank avatar wins, and "" if there is none.
        // Example: if that entry's avatar is " " and the list starts with A holding "a", the loop
        // returns "a".
        ThirdPlatform present = ThirdPlatform.getThirdPlatformByType(
                platformList,
                2);
        if (!ObjectUtils.isEmpty(present) && !trimToEmpty(present.getAvatarUrl())) {
            return present.getAvatarUrl();
        }

        Iterator<ThirdPlatform> iterator = platformList.iterator();
        while (iterator.hasNext()) {
            present = iterator.next();
            if (ObjectUtils.isEmpty(present)) {
                continue;
            }

            if (!trimToEmpty(present.getAvatarUrl())) {
                return present.getAvatarUrl();
            }
        }

        return defUrl;
    }

    /**
     * True when the text is empty after trimming, so callers negate it to mean the avatar is
     * usable.
     */
    private boolean trimToEmpty(String target) {
        return StringUtils.isEmpty(StringUtils.trim(target));
    }
}
