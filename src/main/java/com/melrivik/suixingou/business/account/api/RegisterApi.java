/*
 * Sends account requests for phone registration, third-party registration, inviter lookup, lookup
 * by phone number and code checking, each to its own ApiUrls endpoint through OkHttpUtils. Every
 * method follows one path: fill the shared requestParams map, build a PostRequest tagged with the
 * caller's tag, and run it with a JsonCallbackCtx that turns the server bean into a
 * SimpleResultListener call. A stat of 0 leads to onResult. Any other stat leads to onFailure with
 * the stat as the error code. Transport or parse errors also reach onFailure, together with their
 * exception. None of the methods show error toasts, so callers learn of failures only through
 * their listener.
 */
package com.melrivik.suixingou.business.account.api;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.utils.EncryptUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * [登录/注册 Api]
 */
public class RegisterApi extends CommodityListParser {

    /**
     * Delegates to the inherited create lookup keyed by this class. Callers obtain the API
     * through here rather than constructing it.
     */
    public static RegisterApi getInstance() {
        return create(RegisterApi.class);
    }

    /**
     * Every request method uses this one map. Each method clears and refills it before building
     * its request, so the map holds only the keys of the latest call.
     */
    HttpParams requestParams = new HttpParams();

    /**
     * 手机注册
     *
     * @param registerType   registerType 注册类型
     * @param inviteCode     inviteCode 邀请码
     * @param inviteMobile   inviteMobile 邀请码手机
     * @param mobile         mobile 手机号
     * @param password       passwd 密码
     * @param memberLevel    memberLevel 会员类型
     * @param verificationCode verificationCode 验证码
     */
    public void registerAccount(final Object tag,
                                final int registerType,
                                final String inviteCode,
                                final String inviteMobile,
                                final String mobile,
                                final String password,
                                final String memberLevel,
                                final String verificationCode,
                                final SimpleResultListener<ServerUserBean, User> resultListener) {
        // Clearing comes first because requestParams is a field. Without it, keys such as "openid" or
        // "gettype" from an earlier call would also be posted to the register endpoint.
        requestParams.clear();
        requestParams.put("registertype", registerType);
        requestParams.put("invitecode", inviteCode);
        requestParams.put("invitemobile", inviteMobile);
        requestParams.put("mobile", mobile);
        // The password goes through EncryptUtils.encrypt before posting, so only the encrypted
        // value is sent. The onSuccess handler below still uses the raw argument.
        requestParams.put("passwd", EncryptUtils.encrypt(password));
        requestParams.put("memberlevel", memberLevel);
        requestParams.put("verificationCode", verificationCode);

        // The caller's tag is attached to the request, so requests can be grouped by it within
        // OkHttpUtils.
        PostRequest request = OkHttpUtils.post(ApiUrls.mobileRegisterUrl)
                .tag(tag).params(requestParams);
        JsonCallbackCtx<ServerUserBean> jsonCallback = new JsonCallbackCtx<ServerUserBean>() {
            @Override
            public void onSuccess(ServerUserBean serverUserBean, Call call, Response response) {
                // An empty bean ends the call with no answer: neither onResult nor onFailure is
                // called.
                if (ValidateUtils.isEmpty(serverUserBean)) {
                    return;
                }
                // Only stat 0 counts as success. For example, stat 3 with msg "taken" reaches the
                // listener as onFailure("3", "taken", response, null). The exception is null
                // because the HTTP request itself worked.
                if (serverUserBean.stat == 0) {
                    // The User is built from the response bean. Its mobile and desc are then set
                    // from this method's own arguments, so the listener gets the number and
                    // password the caller passed in.
                    User user = ServerBeanConverter.toThirdPlatformUser(10, serverUserBean);
                    user.setMobile(mobile);
                    user.setDesc(password);
                    resultListener.onResult(user, serverUserBean, response);
                } else {
                    resultListener.onFailure(String.valueOf(serverUserBean.stat), serverUserBean.msg, response, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, Call call, Response response, Exception e) {
                // Network and parsing errors arrive with the framework's code, message and
                // exception, and are passed on unchanged.
                resultListener.onFailure(errorCode, errorMsg, response, e);
            }
        };
        // With error toasts and logout-on-auth-error turned off, failures reach the caller only
        // through resultListener.onFailure. Only the loading indicator is left to the callback.
        jsonCallback.setLogoutOnAuthError(false).setShowErrorToast(false).setShowLoading(true);
        request.execute(jsonCallback);
    }

    /**
     * 第三方注册
     *
     * @param thirdPartyType thirdPartyType 第三方类型
     * @param registerType   registerType 注册类型
     * @param inviteCode     inviteCode 邀请码
     * @param inviteMobile   inviteMobile 邀请码手机
     * @param mobile         mobile 手机号
     * @param password       passwd 密码
     * @param memberLevel    memberLevel 会员类型
     * @param verificationCode verificationCode 验证码
     */
    public void registerThirdParty(final Object tag,
                                   final User user,
                                   final int thirdPartyType,
                                   final int registerType,
                                   final String inviteCode,
                                   final String inviteMobile,
                                   final String mobile,
                                   final String password,
                                   final String memberLevel,
                                   final String verificationCode,
                                   final SimpleResultListener<ServerUserBean, User> resultListener) {
        // The flow matches registerAccount. The difference is that the third-party identity read
        // from user (openid, unionid, sex, nickname and avatar URL) is posted first, with
        // othertype taken from thirdPartyType.
        requestParams.clear();
        requestParams.put("othertype", thirdPartyType);
        requestParams.put("openid", user.getOpenid());
        requestParams.put("unionid", user.getUnionId());
        requestParams.put("sex", user.getSex());
        requestParams.put("nickname", user.getNickName());
        requestParams.put("figureurl", user.getAvatarUrl());
        requestParams.put("registertype", registerType);
        requestParams.put("invitecode", inviteCode);
        requestParams.put("invitemobile", inviteMobile);
        requestParams.put("mobile", mobile);
        requestParams.put("passwd", EncryptUtils.encrypt(password));
        requestParams.put("memberlevel", memberLevel);
        requestParams.put("verificationCode", verificationCode);

        PostRequest request = OkHttpUtils.post(ApiUrls.thirdPartyRegisterUrl)
                .tag(tag).params(requestParams);
        JsonCallbackCtx<ServerUserBean> jsonCallback = new JsonCallbackCtx<ServerUserBean>() {
            @Override
            public void onSuccess(ServerUserBean serverUserBean, Call call, Response response) {
                if (ValidateUtils.isEmpty(serverUserBean)) {
                    return;
                }
                if (serverUserBean.stat == 0) {
                    // This local user is built from the response and shadows the user parameter
                    // inside onSuccess. The incoming user only supplies the fields posted above.
                    User user = ServerBeanConverter.toThirdPlatformUser(10, serverUserBean);
                    user.setMobile(mobile);
                    user.setDesc(password);
                    resultListener.onResult(user, serverUserBean, response);
                } else {
                    resultListener.onFailure(String.valueOf(serverUserBean.stat), serverUserBean.msg, response, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, Call call, Response response, Exception e) {
                resultListener.onFailure(errorCode, errorMsg, response, e);
            }
        };
        jsonCallback.setLogoutOnAuthError(false).setShowErrorToast(false).setShowLoading(true);
        request.execute(jsonCallback);
    }

    /**
     * 邀请码获取邀请用户信息
     *
     * @param inviteCodeOrMobile 邀请码或邀请人手机号
     */
    public void fetchUserByInvite(final Object tag,
                                  final String inviteCodeOrMobile,
                                  final SimpleResultListener<ServerUserBean, User> resultListener) {
        requestParams.clear();
        // Input of exactly 11 characters starting with "1" is treated as the inviter's phone
        // number and sent with gettype "2". For example, "13912345678" goes as invitemobile.
        // "A1B2C3" and the 10-character "1391234567" both go as invitecode with gettype "1". A
        // null input throws NullPointerException here, before any request is made.
        if (inviteCodeOrMobile.length() == 11 && inviteCodeOrMobile.startsWith("1")) {
            requestParams.put("invitemobile", inviteCodeOrMobile);
            requestParams.put("gettype", "2");
        } else {
            requestParams.put("invitecode", inviteCodeOrMobile);
            requestParams.put("gettype", "1");
        }

        PostRequest request = OkHttpUtils.post(ApiUrls.inviterInfoUrl)
                .tag(tag).params(requestParams);
        JsonCallbackCtx<ServerUserBean> jsonCallback = new JsonCallbackCtx<ServerUserBean>() {
            @Override
            public void onSuccess(ServerUserBean serverUserBean, Call call, Response response) {
                if (ValidateUtils.isEmpty(serverUserBean)) {
                    return;
                }
                if (serverUserBean.stat == 0) {
                    // Unlike the register methods, the User comes only from toUserFromBean, and
                    // nothing from the request is added to it.
                    User user = ServerBeanConverter.toUserFromBean(serverUserBean);
                    resultListener.onResult(user, serverUserBean, response);
                } else {
                    resultListener.onFailure(String.valueOf(serverUserBean.stat), serverUserBean.msg, response, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, Call call, Response response, Exception e) {
                resultListener.onFailure(errorCode, errorMsg, response, e);
            }
        };
        jsonCallback.setLogoutOnAuthError(false).setShowErrorToast(false).setShowLoading(true);
        request.execute(jsonCallback);
    }

    /**
     * 手机号查询用户
     *
     * @param mobile mobile 手机号
     */
    public void fetchUserByMobile(final Object tag,
                                  final String mobile,
                                  final SimpleResultListener<ServerUserBean, User> resultListener) {
        requestParams.clear();
        // Only the mobile key is posted. The reply is handled the same way as in
        // fetchUserByInvite.
        requestParams.put("mobile", mobile);

        PostRequest request = OkHttpUtils.post(ApiUrls.mobileAccountIdUrl)
                .tag(tag).params(requestParams);
        JsonCallbackCtx<ServerUserBean> jsonCallback = new JsonCallbackCtx<ServerUserBean>() {
            @Override
            public void onSuccess(ServerUserBean serverUserBean, Call call, Response response) {
                if (ValidateUtils.isEmpty(serverUserBean)) {
                    return;
                }
                if (serverUserBean.stat == 0) {
                    User user = ServerBeanConverter.toUserFromBean(serverUserBean);
                    resultListener.onResult(user, serverUserBean, response);
                } else {
                    resultListener.onFailure(String.valueOf(serverUserBean.stat), serverUserBean.msg, response, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, Call call, Response response, Exception e) {
                resultListener.onFailure(errorCode, errorMsg, response, e);
            }
        };
        jsonCallback.setLogoutOnAuthError(false).setShowErrorToast(false).setShowLoading(true);
        request.execute(jsonCallback);
    }

    /**
     * 验证码校验
     *
     * @param mobile mobile 手机号
     * @param verificationCode verificationCode 验证码
     */
    public void checkVerificationCode(final Object tag,
                                      final String mobile,
                                      final String verificationCode,
                                      final SimpleResultListener<ServerStateAndMsg, User> resultListener) {
        requestParams.clear();
        requestParams.put("mobile", mobile);
        requestParams.put("verificationCode", verificationCode);

        PostRequest request = OkHttpUtils.post(ApiUrls.inspectVerificationCodeUrl)
                .tag(tag).params(requestParams);
        JsonCallbackCtx<ServerStateAndMsg> jsonCallback = new JsonCallbackCtx<ServerStateAndMsg>() {
            @Override
            public void onSuccess(ServerStateAndMsg serverStateAndMsg, Call call, Response response) {
                if (ValidateUtils.isEmpty(serverStateAndMsg)) {
                    return;
                }
                // This endpoint returns only stat and msg, so a valid code yields an empty new
                // User. The outcome is signalled by which listener method is called.
                if (serverStateAndMsg.stat == 0) {
                    resultListener.onResult(new User(), serverStateAndMsg, response);
                } else {
                    resultListener.onFailure(String.valueOf(serverStateAndMsg.stat), serverStateAndMsg.msg, response, null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg, Call call, Response response, Exception e) {
                resultListener.onFailure(errorCode, errorMsg, response, e);
            }
        };
        jsonCallback.setLogoutOnAuthError(false).setShowErrorToast(false).setShowLoading(true);
        request.execute(jsonCallback);
    }

}
