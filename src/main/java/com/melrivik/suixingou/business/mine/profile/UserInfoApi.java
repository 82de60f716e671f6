/*
 * Loads profile data for an account: the invitee count, basic user info and income. Each of the
 * three methods clears the inherited params map, sets accid, posts to its own ApiUrls endpoint and
 * handles the reply in a JsonCallbackCtx. A non-null reply with stat 0 is converted by
 * ServerBeanConverter (toFansUser, toUser or toIncome) and passed to onResult with the raw bean;
 * any other stat goes to onFailure with the stat as a string code. Transport errors run the base
 * onError before reaching the listener.
 */
package com.melrivik.suixingou.business.mine.profile;

import android.util.Log;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.temp.Income;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerFansCount;
import com.melrivik.suixingou.serverbean.ServerIncome;
import com.melrivik.suixingou.serverbean.ServerUser;

import okhttp3.Call;
import okhttp3.Response;

public class UserInfoApi extends CommodityListParser {
    public static UserInfoApi getInstance() {
        return create(UserInfoApi.class);
    }

    /**
     * The count reply is returned as a User built by toFansUser, not as a bare number.
     */
    public void getFansCount(Object tag, String accId, SimpleResultListener<ServerFansCount, User> listener) {
        params.clear();
        params.put("accid", accId);

        OkHttpUtils.post(ApiUrls.inviteeCountUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<com.melrivik.suixingou.serverbean.ServerFansCount>() {
                    @Override
                    public void onSuccess(final com.melrivik.suixingou.serverbean.ServerFansCount serverFansCount, Call c, Response r) {
                        // A null reply leaves the listener without any callback.
                        if (serverFansCount != null) {
                            if (serverFansCount.stat == 0) {
                                listener.onResult(ServerBeanConverter.toFansUser(serverFansCount), serverFansCount, r);
                            } else {
                                listener.onFailure(serverFansCount.stat + "", serverFansCount.msg, r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        // The exception is not forwarded: the listener receives null in its place,
                        // whereas getIncome passes e through.
                        listener.onFailure(errCode, errMsg, r, null);
                    }
                }.setFlag(true));
    }

    /**
     * Posts accid to ApiUrls.userBaseInfoUrl and returns a User built by toUser.
     */
    public void getUserInfo(Object tag, String accId, SimpleResultListener<ServerUser, User> listener) {
        params.clear();

        params.put("accid", accId);

        OkHttpUtils.post(ApiUrls.userBaseInfoUrl)
                .params(params)
                .tag(tag)
                .execute(new JsonCallbackCtx<ServerUser>() {
                    @Override
                    public void onSuccess(final ServerUser serverUser, Call c, Response r) {
                        // Logs the common headers of the OkHttpUtils instance at error level on
                        // every successful reply, before the null check runs.
                        Log.e("hpo", "getCommonHeaders: " + OkHttpUtils.getInstance().getCommonHeaders());
                        // A null reply leaves the listener without any callback.
                        if (serverUser != null) {
                            if (serverUser.stat == 0) {
                                User user = ServerBeanConverter.toUser(serverUser);
                                listener.onResult(user, serverUser, r);
                            } else {
                                listener.onFailure(serverUser.stat + "", serverUser.msg, r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        // As in getFansCount, null is passed in place of the exception.
                        listener.onFailure(errCode, errMsg, r, null);
                    }
                }.setFlag(true));
    }

    /**
     * Sends accid to ApiUrls.incomeListUrl and returns an Income built by toIncome. Failures carry
     * the stat code, so stat 5 reaches onFailure as "5" with the server message.
     */
    public void getIncome(Object tag, String accId, SimpleResultListener<ServerIncome, Income> listener) {
        params.clear();
        params.put("accid", accId);

        OkHttpUtils.post(ApiUrls.incomeListUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerIncome>() {
                    @Override
                    public void onSuccess(final ServerIncome serverIncome, Call c, Response r) {
                        if (serverIncome != null) {
                            if (serverIncome.stat == 0) {
                                Income income = ServerBeanConverter.toIncome(serverIncome);
                                listener.onResult(income, serverIncome, r);
                            } else {
                                listener.onFailure(serverIncome.stat + "", serverIncome.msg, r, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String errCode, String errMsg, Call c, Response r, Exception e) {
                        super.onError(errCode, errMsg, c, r, e);
                        // Unlike the other two methods in this class, the transport exception is
                        // passed on to the listener.
                        listener.onFailure(errCode, errMsg, r, e);
                    }
                }.setFlag(true));
    }

}
