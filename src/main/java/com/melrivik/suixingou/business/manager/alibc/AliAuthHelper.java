/*
 * Obtains the current user's relation ID for the Alibc trade flow, creating it through login and
 * web authorization when the cached user has none. ensureAuthorized returns a stored ID at once;
 * otherwise it reloads the user's profile from the server, copies the relation and special IDs
 * onto the cached user, and falls through to authorize. authorize runs the SDK login when the ID
 * is still blank and records the account as a third-party platform on the user. launchAliAuth then
 * registers a one-shot Navigator with ActivityCallbackRegistry and opens AliWebAuthSimpleActivity.
 * Failures are reported through AuthCallback.onFailure, never thrown.
 */
package com.melrivik.suixingou.business.manager.alibc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.alibc.api.AliLoginListener;
import com.melrivik.suixingou.business.manager.alibc.bean.AliUser;
import com.melrivik.suixingou.business.mine.profile.UserInfoApi;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;
import com.melrivik.suixingou.common.lifecycle.ActivityCallbackRegistry;
import com.melrivik.suixingou.common.callback.listener.Navigator;
import com.melrivik.suixingou.serverbean.ServerUser;

import okhttp3.Response;

public class AliAuthHelper {

    /**
     * 保证能够授权
     */
    public static void ensureAuthorized(final Context context,final AuthCallback callback){
        // When ValidateUtils reports the callback empty, there is nowhere to report the outcome,
        // so the method returns without doing anything.
        if (ValidateUtils.isEmpty(callback)){
            return;
        }

        if (ValidateUtils.isEmpty(context)){
            callback.onFailure();
        }else {
            User user = UserManager.getInstance().getCurrentUser();
            if (ValidateUtils.isEmpty(user)){
                callback.onFailure();
            }else {
                String relationId = user.getRelationId();
                // A null or whitespace-only relation ID counts as missing, e.g. "  " trims to ""
                // and goes to the server fetch. A non-blank ID is passed back as stored,
                // untrimmed.
                if (!StringUtils.isEmpty(StringUtils.trimToEmpty(relationId))){
                    callback.onSuccess(relationId);
                }else {
                    // The request is tagged with the context's hash code and looked up by the
                    // current account ID. The listener may run after this method has returned, so
                    // the callback can fire later.
                    UserInfoApi.getInstance().getUserInfo(context.hashCode(), UserManager.getInstance().getAccountId(), new SimpleResultListener<ServerUser, User>() {
                        @Override
                        public void onResult(User fetchedUser, ServerUser serverUser, @Nullable Response response) {
                            AppLog.logVerbose("serverUser>>" + serverUser);
                            // Reads the current user again rather than reusing the outer one, so
                            // the server values go onto whichever user UserManager holds when the
                            // response arrives. refreshUserInfo is called after both IDs are set.
                            User innerUser = UserManager.getInstance().getCurrentUser();
                            innerUser.setRelationId(fetchedUser.getRelationId());
                            innerUser.setSpecialId(fetchedUser.getSpecialId());
                            UserManager.getInstance().refreshUserInfo();
                            // If the server supplied a relation ID, authorize returns it straight
                            // away; if not, authorize continues to the SDK login and web step.
                            authorize(context, callback);
                        }

                        @Override
                        public void onFailure(String stat, String errorMessage, @Nullable Response response, @Nullable Exception e) {
                            // A failed profile request ends the flow here; it does not fall back
                            // to the SDK login.
                            callback.onFailure();
                        }
                    });
                }
            }
        }
    }

    /**
     * 进行阿里百川方式的授权
     */
    public static void authorize(final Context context,final AuthCallback callback){
        // Repeats the checks of ensureAuthorized so authorize can also be called directly. An
        // existing non-blank relation ID skips the login entirely.
        if (ValidateUtils.isEmpty(callback)){
            return;
        }

        if (ValidateUtils.isEmpty(context)){
            callback.onFailure();
        }else {
            User user = UserManager.getInstance().getCurrentUser();
            if (ValidateUtils.isEmpty(user)){
                callback.onFailure();
            }else {
                String relationId = user.getRelationId();
                if (!StringUtils.isEmpty(StringUtils.trimToEmpty(relationId))){
                    callback.onSuccess(relationId);
                }else {
                    // AliTradeManager.login converts the SDK session with AliUserConverter, which
                    // yields null for an empty session; that case is handled just below.
                    AliTradeManager.getInstance().login(new AliLoginListener() {
                        @Override
                        public void onUserLoaded(AliUser user) {
                            if (ValidateUtils.isEmpty(user)){
                                callback.onFailure();

                            }else {
                                // Copies every AliUser field into a ThirdPlatform record with
                                // platform type 11. The record is added to the user before the web
                                // step starts, so it is recorded whatever the web step's outcome.
                                ThirdPlatform innerAliPlatform = new ThirdPlatform();
                                innerAliPlatform.setId(user.getUserId());
                                innerAliPlatform.setNickName(user.getNick());
                                innerAliPlatform.setAvatarUrl(user.getAvatarUrl());
                                innerAliPlatform.setOpenid(user.getOpenId());
                                innerAliPlatform.setOpenSid(user.getOpenSid());
                                innerAliPlatform.setTopAccessToken(user.getTopAccessToken());
                                innerAliPlatform.setTopAuthCode(user.getTopAuthCode());
                                innerAliPlatform.setTopExpireTime(user.getTopExpireTime());
                                innerAliPlatform.setPlatform(11);

                                //将第三方平台信息添加到用户信息中
                                UserManager.getInstance().addThirdPlatform(innerAliPlatform);
                                launchAliAuth(context, innerAliPlatform, callback);
                            }
                        }

                        @Override
                        public void onError(int code, String msg) {
                            callback.onFailure();
                        }
                    });
                }
            }
        }
    }

    /**
     * 启动阿里授权
     */
    private static void launchAliAuth(final Context context,
                                      final ThirdPlatform aliPlatform, final AuthCallback callback){
        // Unlike the public methods, the callback may be empty here, so each failure report is
        // guarded.
        if (ValidateUtils.isEmpty(context)){
            if (!ValidateUtils.isEmpty(callback)){
                callback.onFailure();
            }
            return;
        }
        if (ValidateUtils.isEmpty(aliPlatform)){
            if (!ValidateUtils.isEmpty(callback)){
                callback.onFailure();
            }
            return;
        }

        // The listener is registered before the activity starts so it is in place when the
        // activity reports back. Each branch removes it first, so it handles one result only and a
        // later authorization cannot reach this callback.
        ActivityCallbackRegistry.getInstance().addListener(new Navigator() {
            @Override
            public void openWithParams(Activity activity, String specialId, String relationId) {
                ActivityCallbackRegistry.getInstance().removeListener(this);
                AppLog.logVerbose("specialId>>" + specialId + "\nrelationId>>" + relationId);
                // A blank relation ID in the result counts as failure, e.g. " " trims to empty.
                if (isEmptyString(relationId)){
                    callback.onFailure();
                }else {
                    // The IDs are stored only when a current user exists, but success is reported
                    // either way.
                    User user = UserManager.getInstance().getCurrentUser();
                    if (!ValidateUtils.isEmpty(user)){
                        user.setSpecialId(specialId);
                        user.setRelationId(relationId);
                        UserManager.getInstance().refreshUserInfo();
                    }
                    callback.onSuccess(relationId);
                }
            }

            @Override
            public void open(Activity activity) {
                // This callback carries no IDs, so it is reported as failure after the listener is
                // removed.
                ActivityCallbackRegistry.getInstance().removeListener(this);
                if (!ValidateUtils.isEmpty(callback)){
                    callback.onFailure();
                }
            }
        });
        Intent intent = new Intent(context, AliWebAuthSimpleActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 判断字符串去除首尾空白后是否为空
     */
    private static boolean isEmptyString(String str){
        return StringUtils.isEmpty(StringUtils.trimToEmpty(str));
    }

    /**
     * Receives the outcome of ensureAuthorized or authorize. onSuccess always gets a non-blank
     * relation ID, and onFailure carries no detail.
     */
    public interface AuthCallback{

        public void onSuccess(String relationId);

        public void onFailure();

    }
}
