/*
 * Sends account-change and account-lookup POST requests through OkHttpUtils and turns each JSON
 * reply into listener callbacks. Every request method follows the same sequence: clear the
 * inherited params map, fill it with form fields, post to a URL with the caller's tag, and handle
 * the reply in an anonymous JsonCallbackCtx. A reply with stat 0 is converted by
 * ServerBeanConverter and passed to onResult together with the raw bean; any other stat, or a
 * transport error, goes to onFailure. Because every method clears and refills the same params
 * field, all calls on one instance share that map.
 */
package com.melrivik.suixingou.business.mine.profile;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.utils.EncodeUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.Wallet;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerPayAccounts;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import okhttp3.Call;
import okhttp3.Response;

public class AccountApi extends CommodityListParser {
    /**
     * Returns the object produced by the inherited create factory for this class; callers obtain
     * the API through this method.
     */
    public static AccountApi getInstance() {
        return create(AccountApi.class);
    }

    /**
     * Sends the mobile number, the encoded new password, the isPlainOld flag as checkpasswd, the
     * verification code, and the account id of the current UserManager user rather than a
     * caller-supplied one.
     */
    public void resetPassword(Object tag, String mobile, String newPassword,
                              int isPlainOld, String verificationCode,
                              SimpleResultListener<ServerStateAndMsg, StateAndMsg> listener) {
        // Clearing first keeps fields left by an earlier call on this instance, such as nickname
        // or figureurl, out of this request.
        params.clear();
        params.put("mobile", mobile);
        // Only the new password goes through EncodeUtils.encode; the mobile number, checkpasswd
        // and verificationCode are sent as given.
        params.put("newpasswd", EncodeUtils.encode(newPassword));
        params.put("checkpasswd", isPlainOld);
        params.put("verificationCode", verificationCode);
        params.put("accid", UserManager.getInstance().getAccountId());

        // The callback is configured with setFlag(true) before being handed to execute, as in
        // every request in this class.
        OkHttpUtils.post(ApiUrls.setPasswordUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(final ServerStateAndMsg serverStateAndMsg, Call c, Response r) {
                        // A null reply bean triggers neither onResult nor onFailure, so the
                        // listener gets no callback in that case.
                        if (serverStateAndMsg != null) {
                            // Stat 0 means success. Any other value is reported as a failure code
                            // string, so a stat of 2 reaches onFailure as "2" with the server
                            // message and a null exception.
                            if (serverStateAndMsg.getStat() == 0) {
                                StateAndMsg stateAndMsg = ServerBeanConverter.toStateAndMsg(serverStateAndMsg);
                                listener.onResult(stateAndMsg, serverStateAndMsg, r);
                            } else {
                                listener.onFailure(serverStateAndMsg.getStat() + "", serverStateAndMsg.getMsg(), r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        // The base handler runs first, and then the listener receives the
                        // transport error code, message and exception.
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));
    }

    /**
     * Posts the current UserManager account id with the new nickname; the reply is handled the
     * same way as in resetPassword.
     */
    public void updateNickname(Object tag, String nickname, SimpleResultListener<ServerStateAndMsg, StateAndMsg> listener) {
        params.clear();

        params.put("accid", UserManager.getInstance().getAccountId());
        params.put("nickname", nickname);

        OkHttpUtils.post(ApiUrls.setNicknameUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(final ServerStateAndMsg serverStateAndMsg, Call c, Response r) {
                        if (serverStateAndMsg != null) {
                            if (serverStateAndMsg.getStat() == 0) {
                                StateAndMsg stateAndMsg = ServerBeanConverter.toStateAndMsg(serverStateAndMsg);
                                listener.onResult(stateAndMsg, serverStateAndMsg, r);
                            } else {
                                listener.onFailure(serverStateAndMsg.getStat() + "", serverStateAndMsg.getMsg(), r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));
    }

    /**
     * Adds the path through putPath instead of put, and passes the untyped reply to onResult
     * without checking a stat or null.
     */
    public void getByPath(Object tag, String path, SimpleResultListener<Object, Object> listener) {
        params.clear();
        params.putPath("path", path);

        OkHttpUtils.post("")
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<Object>() {
                    @Override
                    public void onSuccess(final Object object, Call c, Response r) {
                        // The same object fills both listener slots because this request has no
                        // separate raw and converted types.
                        listener.onResult(object, object, r);
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));
    }

    /**
     * Unlike resetPassword and updateNickname, takes the account id from the caller and sends it
     * as accid, with the picture address as figureurl.
     */
    public void updateAvatar(Object tag, String accId, String figureUrl,
                             SimpleResultListener<ServerStateAndMsg, StateAndMsg> listener) {
        params.clear();

        params.put("accid", accId);
        params.put("figureurl", figureUrl);

        OkHttpUtils.post(ApiUrls.setAvatarUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(final ServerStateAndMsg serverStateAndMsg, Call c, Response r) {
                        if (serverStateAndMsg != null) {
                            if (serverStateAndMsg.getStat() == 0) {
                                StateAndMsg stateAndMsg = ServerBeanConverter.toStateAndMsg(serverStateAndMsg);
                                listener.onResult(stateAndMsg, serverStateAndMsg, r);
                            } else {
                                listener.onFailure(serverStateAndMsg.getStat() + "", serverStateAndMsg.getMsg(), r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));


    }

    /**
     * Queries pay accounts, sending the account id under the key uid rather than accid.
     */
    public void getWallet(Object tag, String accId, SimpleResultListener<ServerPayAccounts, Wallet> listener) {
        params.clear();
        params.put("uid", accId);

        OkHttpUtils.post(ApiUrls.payAccountsUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerPayAccounts>() {
                    @Override
                    public void onSuccess(final ServerPayAccounts serverPayAccounts, Call c, Response r) {
                        if (serverPayAccounts != null) {
                            // Two levels of status are checked: the outer stat must be 0, and then
                            // the nested data.code must not be -1.
                            if (serverPayAccounts.stat == 0) {
                                // With stat 0 but data.code -1, the listener gets onFailure with
                                // code "-1" and data.msg. Any other code, such as 0 or 1, is
                                // converted to a Wallet and passed to onResult.
                                if (serverPayAccounts.data.code == -1) {
                                    listener.onFailure(serverPayAccounts.data.code+"",serverPayAccounts.data.msg, r, null);
                                } else {
                                    Wallet wallet = ServerBeanConverter.toWallet(serverPayAccounts);
                                    listener.onResult(wallet, serverPayAccounts, r);
                                }
                            } else {
                                // A non-zero outer stat is reported with the top-level msg, not
                                // data.msg.
                                listener.onFailure(serverPayAccounts.stat + "", serverPayAccounts.msg, r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        // Transport errors go to the base callback and then to the listener's
                        // onFailure.
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));
    }

    /**
     * Checks a mobile number against a verification code and sends no account id. Its callback is
     * configured with setAttachToken(false) and setLogoutOnAuthError(false) in addition to
     * setFlag(true), unlike the other requests in this class.
     */
    public void verifyMobileCode(Object tag, String mobile, String verificationCode,
                                 SimpleResultListener<ServerStateAndMsg, StateAndMsg> listener) {
        params.clear();
        params.put("mobile", mobile);
        params.put("verificationCode", verificationCode);

        OkHttpUtils.post(ApiUrls.inspectVerificationCodeUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(final ServerStateAndMsg serverStateAndMsg, Call c, Response r) {
                        if (serverStateAndMsg != null) {
                            if (serverStateAndMsg.getStat() == 0) {
                                StateAndMsg stateAndMsg = ServerBeanConverter.toStateAndMsg(serverStateAndMsg);
                                listener.onResult(stateAndMsg, serverStateAndMsg, r);
                            } else {
                                listener.onFailure(serverStateAndMsg.getStat() + "", serverStateAndMsg.getMsg(), r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setAttachToken(false).setLogoutOnAuthError(false).setFlag(true));
    }


    /**
     * Sends the caller-supplied account id, the old and new mobile numbers and the verification
     * code. A stat other than 0 reaches onFailure with that stat as the code string.
     */
    public void changeMobile(Object tag, String accId, String oldMobile, String newMobile, String verificationCode,
                             SimpleResultListener<ServerStateAndMsg, StateAndMsg> listener) {
        params.clear();

        params.put("accid", accId);
        params.put("oldmobile", oldMobile);
        params.put("newmobile", newMobile);
        params.put("verificationCode", verificationCode);

        OkHttpUtils.post(ApiUrls.setMobileUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerStateAndMsg>() {
                    @Override
                    public void onSuccess(final ServerStateAndMsg serverStateAndMsg, Call c, Response r) {
                        if (serverStateAndMsg != null) {
                            if (serverStateAndMsg.getStat() == 0) {
                                StateAndMsg stateAndMsg = ServerBeanConverter.toStateAndMsg(serverStateAndMsg);
                                listener.onResult(stateAndMsg, serverStateAndMsg, r);
                            } else {
                                listener.onFailure(serverStateAndMsg.getStat() + "", serverStateAndMsg.getMsg(), r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));
    }

}
