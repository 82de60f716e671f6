/*
 * Wraps the account endpoints. Each public method clears the shared requestParams, fills it with
 * that call's fields and posts to one ApiUrls address under the caller's tag. It then adapts the
 * JSON reply for a SimpleResultListener. A stat of 0 counts as success, and third-party login also
 * accepts 1; the method then builds a User, usually through ServerBeanConverter, and passes it
 * with the raw server bean to onResult. Any other stat goes to onFailure as strings. Transport or
 * parse errors from onError go straight to onFailure.
 */
package com.melrivik.suixingou.business.account.api;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.utils.EncryptUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerOtherAccount;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;
import com.melrivik.suixingou.serverbean.ServerUserBean;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账号体系接口类
 */
public class AccountApi extends CommodityListParser {

    /**
     * Obtains the instance through the inherited create helper rather than a constructor.
     */
    public static AccountApi getInstance() {
        return create(AccountApi.class);
    }

    /**
     * Shared by every request method in this class; each method clears it first, so fields from an
     * earlier call, such as mobile or accid, are not sent with the next one.
     */
    HttpParams requestParams = new HttpParams();

    /**
     * 密码登录
     */
    public void loginByPassword(final Object tag, final String mobile, String password, final SimpleResultListener<ServerUserBean, User> listener) {
        requestParams.clear();

        requestParams.put("mobile", mobile);
        // Only the encrypted form of the password, as returned by EncryptUtils.encrypt, is put in
        // the passwd field.
        requestParams.put("passwd", EncryptUtils.encrypt(password));

        // Phone logins, the verification code calls and checkVerificationCode turn off token
        // attaching and logout on auth errors, while the bind, fetch, unbind and logout calls
        // apply only setEnabled(true) and keep the callback's defaults.
        OkHttpUtils.post(ApiUrls.mobilePasswordLoginUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerUserBean>() {
                    @Override
                    public void onSuccess(ServerUserBean serverBean, Call call, Response response) {
                        // A missing body or any stat other than 0 is a failure. With a missing
                        // body both code and message are empty strings; otherwise stat 5 becomes
                        // code "5" with the server's msg. The exception argument is null because
                        // nothing was thrown.
                        if (ValidateUtils.isNull(serverBean) || serverBean.stat != 0) {
                            listener.onFailure(ValidateUtils.isNull(serverBean) ? "" : serverBean.stat + "",
                                    ValidateUtils.isNull(serverBean) ? "" : serverBean.msg, response, null);
                            return;
                        }

                        // Platform type 10 is used for phone-number accounts both in the
                        // conversion and in setPlatform. The mobile is copied from the method
                        // argument, not read from the reply.
                        User user = ServerBeanConverter.toThirdPlatformUser(10, serverBean);
                        user.setMobile(mobile);
                        user.setPlatform(10);

                        listener.onResult(user, serverBean, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        // Network or parse errors reach the listener unchanged, together with the
                        // exception.
                        listener.onFailure(code, msg, response, e);
                    }
                }.setAttachToken(false).setLogoutOnAuthError(false).setEnabled(true));

    }

    /**
     * 验证码登录-即无密码登录
     */
    public void loginByCode(final Object tag, final String mobile, String verificationCode, final SimpleResultListener<ServerUserBean, User> listener) {
        // Same flow as loginByPassword, but the verification code is sent as given instead of an
        // encrypted password, and the request goes to the password-free login address.
        requestParams.clear();

        requestParams.put("mobile", mobile);
        requestParams.put("verificationCode", verificationCode);

        OkHttpUtils.post(ApiUrls.mobileNoPasswordLoginUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerUserBean>() {
                    @Override
                    public void onSuccess(ServerUserBean serverBean, Call call, Response response) {
                        // Same failure rule as password login: a null body or any stat other than
                        // 0.
                        if (ValidateUtils.isNull(serverBean) || serverBean.stat != 0) {
                            listener.onFailure(ValidateUtils.isNull(serverBean) ? "" : serverBean.stat + "",
                                    ValidateUtils.isNull(serverBean) ? "" : serverBean.msg, response, null);
                            return;
                        }

                        User user = ServerBeanConverter.toThirdPlatformUser(10, serverBean);
                        user.setMobile(mobile);
                        user.setPlatform(10);

                        listener.onResult(user, serverBean, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        listener.onFailure(code, msg, response, e);
                    }
                }.setAttachToken(false).setLogoutOnAuthError(false).setEnabled(true));

    }

    /**
     * 使用第三方平台登陆
     */
    public void loginThirdParty(final Object tag, final int platformType, String accountId, final User user, final SimpleResultListener<ServerUserBean, User> listener) {
        // Sends the profile fields of the caller's user (openid, unionId, sex, nickname, avatar)
        // together with accountId.
        requestParams.clear();

        requestParams.put("othertype", accountId);

        requestParams.put("openid", user.getOpenid());
        requestParams.put("unionId", user.getUnionId());
        requestParams.put("", user.getSex());
        requestParams.put("nickname", user.getNickName());
        requestParams.put("figureurl", user.getAvatarUrl());

        OkHttpUtils.post(ApiUrls.thirdPartyLoginUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerUserBean>() {
                    @Override
                    public void onSuccess(ServerUserBean serverLoginBean, Call call, Response response) {
                        // Unlike the phone logins, stat 1 is also accepted here. Only a null body
                        // or a stat outside 0 and 1 fails, so stat 1 yields a User while stat 2
                        // calls onFailure("2", msg).
                        if (ValidateUtils.isNull(serverLoginBean) || (serverLoginBean.stat != 0 && 1 != serverLoginBean.stat)) {
                            listener.onFailure(ValidateUtils.isNull(serverLoginBean) ? "" : serverLoginBean.stat + "",
                                    ValidateUtils.isNull(serverLoginBean) ? "" : serverLoginBean.msg, response, null);
                            return;
                        }

                        // The converted User keeps the server's account data. Its openid, unionId,
                        // sex, nickname and avatar are overwritten with the values from the
                        // caller's user, and its platform with platformType.
                        User lUser = ServerBeanConverter.toThirdPlatformUser(platformType, serverLoginBean);
                        lUser.setOpenid(user.getOpenid());
                        lUser.setUnionId(user.getUnionId());

                        lUser.setSex(user.getSex());
                        lUser.setNickName(user.getNickName());
                        lUser.setAvatarUrl(user.getAvatarUrl());
                        lUser.setPlatform(platformType);

                        listener.onResult(lUser, serverLoginBean, response);
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        // The base callback's onError runs before the listener is told.
                        super.onError(code, msg, call, response, e);
                        listener.onFailure(code, msg, response, e);
                    }
                }.setAttachToken(false).setLogoutOnAuthError(false).setEnabled(true));
    }

    /**
     * 创建账号(或绑定到已有账号)
     */
    public void bindThirdParty(final Object tag, final int accountType, final String accountId,
                               String otherTypeName, final User user, final SimpleResultListener<ServerUserBean, User> listener) {
        // The account id goes under accid, and otherTypeName fills the othertype field.
        requestParams.clear();
        /** 需要修改的数据 */
        requestParams.put("accid", accountId);
        requestParams.put("othertype", otherTypeName);

        requestParams.put("openid", user.getOpenid());
        requestParams.put("unionId", user.getUnionId());

        requestParams.put("", user.getSex());
        requestParams.put("nickname", user.getNickName());
        requestParams.put("figureurl", user.getAvatarUrl());
        /** 需要修改的数据 */

        OkHttpUtils.post(ApiUrls.thirdPartyBindUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerUserBean>() {
                    @Override
                    public void onSuccess(ServerUserBean serverBean, Call call, Response response) {
                        // When the body is null the method returns without calling either listener
                        // method.
                        if (ValidateUtils.isNull(serverBean)) {
                            return;
                        }
                        if (serverBean.stat == 0) {
                            // On stat 0 the result is built by bindThirdPlatform from accountType
                            // and the caller's user, not from the reply body.
                            User lUser = ServerBeanConverter.bindThirdPlatform(accountType, user);
                            listener.onResult(lUser, serverBean, response);
                        } else {
                            listener.onFailure(serverBean.stat + "", serverBean.msg, response, null);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        super.onError(code, msg, call, response, e);
                        listener.onFailure(code, msg, response, e);
                    }
                }.setEnabled(true));

    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(final Object tag, final String mobile, final SimpleResultListener<ServerStateAndMsg, StateAndMsg> listener) {
        requestParams.clear();

        requestParams.put("mobile", mobile);

        OkHttpUtils.post(ApiUrls.verificationCodeUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(ServerStateAndMsg status, Call call, Response response) {
                        if (status.getStat() == 0) {//返回码为0 ，表示成功，其他返回值表示失败
                            // The StateAndMsg handed to onResult is converted from the server's
                            // status object, and the raw object is passed as well.
                            StateAndMsg result = ServerBeanConverter.toStateAndMsg(status);
                            listener.onResult(result, status, response);
                        } else {
                            listener.onFailure(status.getStat() + "", status.getMsg(), response, null);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        super.onError(code, msg, call, response, e);
                        listener.onFailure(code, msg, response, e);
                    }
                }.setAttachToken(false).setLogoutOnAuthError(false).setEnabled(true));

    }

    /**
     * 拉取账号下第三方信息
     */
    public void fetchOtherAccount(final Object tag, String accountId, final SimpleResultListener<ServerOtherAccount, User> listener) {
        requestParams.clear();

        requestParams.put("accid", accountId);

        OkHttpUtils.post(ApiUrls.thirdPartyAccountUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerOtherAccount>() {
                    @Override
                    public void onSuccess(ServerOtherAccount otherAccount, Call call, Response response) {
                        // A null reply returns without calling either listener method.
                        if (ValidateUtils.isNull(otherAccount)) {
                            return;
                        }

                        if (otherAccount.getStat() == 0) {
                            // On stat 0, mergeOtherAccounts builds the User passed to onResult
                            // from the whole reply.
                            User lUser = ServerBeanConverter.mergeOtherAccounts(otherAccount);
                            listener.onResult(lUser, otherAccount, response);
                        } else {
                            listener.onFailure(otherAccount.getStat() + "", otherAccount.getMsg(), response, null);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        super.onError(code, msg, call, response, e);
                        listener.onFailure(code, msg, response, e);
                    }
                }.setEnabled(true));
    }

    /**
     * 取消绑定
     */
    public void fetchUserByThirdPlatform(Object tag, String accountId, String otherTypeName, final ThirdPlatform thirdPlatform, final SimpleResultListener<ServerStateAndMsg, User> listener) {
        requestParams.clear();

        requestParams.put("accid", accountId);
        requestParams.put("othertype", otherTypeName);

        requestParams.put("openid", thirdPlatform.getOpenid());
        requestParams.put("unionId", thirdPlatform.getUnionId());

        // The request goes to the unbind address and identifies the platform entry by the openid
        // and unionId stored in thirdPlatform.
        OkHttpUtils.post(ApiUrls.thirdPartyUnbindUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(ServerStateAndMsg statusBean, Call call, Response response) {
                        if (ValidateUtils.isNull(statusBean)) {
                            return;
                        }
                        if (statusBean.stat == 0) {
                            // After a stat 0 reply, removeThirdPlatform is called with the
                            // platform type of the entry sent, and the User it returns is what the
                            // listener receives.
                            User lUser = ServerBeanConverter.removeThirdPlatform(thirdPlatform.getPlatform());
                            listener.onResult(lUser, statusBean, response);
                        } else {
                            listener.onFailure(statusBean.stat + "", statusBean.msg, response, null);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        super.onError(code, msg, call, response, e);
                        listener.onFailure(code, msg, response, e);
                    }
                }.setEnabled(true));

    }

    /**
     * 注销-退出当前账号
     */
    public void logout(Object tag, String accountId, final SimpleResultListener<ServerStateAndMsg, User> listener) {
        requestParams.clear();

        requestParams.put("accid", accountId);

        OkHttpUtils.post(ApiUrls.logoutUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(ServerStateAndMsg statusBean, Call call, Response response) {
                        if (ValidateUtils.isNull(statusBean)) {
                            return;
                        }
                        if (statusBean.stat == 0) {
                            // Success yields a new User built with its no-argument constructor, so
                            // the listener learns only that the server accepted the request.
                            listener.onResult(new User(), statusBean, response);
                        } else {
                            listener.onFailure(statusBean.stat + "", statusBean.msg, response, null);
                        }
                    }

                    // Unlike most methods here, the base onError is not called before the
                    // listener.
                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        listener.onFailure(code, msg, response, e);
                    }
                }.setEnabled(true));

    }

    /**
     * 校验验证码
     */
    public void checkVerificationCode(Object tag, String mobile, String accountId, final SimpleResultListener<ServerStateAndMsg, User> listener) {
        requestParams.clear();

        requestParams.put("mobile", mobile);
        // The accountId argument is what fills the verificationCode field.
        requestParams.put("verificationCode", accountId);

        OkHttpUtils.post(ApiUrls.inspectVerificationCodeUrl)
                .tag(tag)
                .params(requestParams)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(ServerStateAndMsg statusBean, Call call, Response response) {
                        if (ValidateUtils.isNull(statusBean)) {
                            return;
                        }
                        if (statusBean.stat == 0) {
                            // A confirmed code also yields a new empty User; only the choice of
                            // onResult or onFailure carries meaning.
                            listener.onResult(new User(), statusBean, response);
                        } else {
                            listener.onFailure(statusBean.stat + "", statusBean.msg, response, null);
                        }
                    }

                    @Override
                    public void onError(String code, String msg, Call call, Response response, Exception e) {
                        listener.onFailure(code, msg, response, e);
                    }
                }.setAttachToken(false).setLogoutOnAuthError(false).setEnabled(true));
    }

}
