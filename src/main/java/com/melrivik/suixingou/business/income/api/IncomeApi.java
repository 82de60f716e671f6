/*
 * Wraps the income POST endpoints: commission list, order list, withdrawal request and withdrawal
 * history. Each method clears and refills the inherited params map, posts it to an ApiUrls
 * endpoint under the caller's tag, and parses the JSON into a server bean through JsonCallbackCtx.
 * A stat of 0 is treated as success and, where a result is produced, ServerBeanConverter turns the
 * bean into the listener's type. Any other stat, and every transport failure, goes to
 * listener.onFailure. When the parsed response is null, neither listener callback fires.
 */
package com.melrivik.suixingou.business.income.api;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.Withdrawals;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerCommission;
import com.melrivik.suixingou.serverbean.ServerOrder;
import com.melrivik.suixingou.serverbean.ServerWithdrawals;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class IncomeApi extends CommodityListParser {

    /**
     * The instance comes from the inherited create factory keyed by class; whether it is shared is
     * decided there.
     */
    public static IncomeApi getInstance() {
        return create(IncomeApi.class);
    }

    /**
     * 获取佣金列表
     *
     * @param tag       请求tag
     * @param accountId 用户id
     * @param pageSize  每页获取记录数
     * @param pageNum   要获取的页码数
     */
    public void queryCommissions(
            final Object tag,
            String accountId,
            int pageSize,
            int pageNum,
            final SimpleResultListener<ServerCommission, List<Withdrawals>> listener) {
        // params is an inherited map reused by every method here. Clearing it first keeps keys
        // from an earlier call, such as uid and money from requestWithdrawal, out of this body.
        params.clear();
        params.put("accid", accountId);
        params.put("pagesize", pageSize);
        params.put("pagenum", pageNum);
        PostRequest commonRequest =
                OkHttpUtils
                        .post(ApiUrls.commissionListUrl);
        // The callback has setShowLoading(true) set on it; queryOrders is the one request in this
        // class that does not set it.
        commonRequest
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerCommission>() {
                    @Override
                    public void onSuccess(@Nullable ServerCommission response, Call call, Response rawResponse) {
                        // A null parsed body falls through with no listener call, so the caller
                        // gets no callback for that request.
                        if (response != null) {
                            int stat = response.stat;
                            // Any non-zero stat is reported with the stat as a string code and the
                            // server msg, with no exception. For example, stat 3 gives reason "3".
                            if (stat == 0) {
                                List<Withdrawals> list =
                                        ServerBeanConverter.toCommissionList(response);
                                listener.onResult(list, response, rawResponse);
                            } else {
                                listener.onFailure(stat + "", response.msg, rawResponse, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String reason, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        // The base handling runs first, then the same reason, message, raw
                        // response and exception are forwarded unchanged.
                        super.onFailure(reason, msg, call, response, e);
                        listener.onFailure(reason, msg, response, e);
                    }
                }
                        .setShowLoading(true));
    }

    /**
     * 获取订单列表
     *
     * @param tag       请求tag
     * @param accountId 用户id
     * @param pageSize  每页获取记录数
     * @param pageNum   要获取的页码数
     */
    public void queryOrders(
            final Object tag,
            String accountId,
            int pageSize,
            int pageNum,
            final SimpleResultListener<ServerOrder, List<Order>> listener) {
        params.clear();
        params.put("accid", accountId);
        params.put("pagesize", pageSize);
        params.put("pagenum", pageNum);
        // Same account and paging keys as queryCommissions, but posted to the order list URL.
        OkHttpUtils.post(ApiUrls.orderListUrl)
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerOrder>() {
                    @Override
                    public void onSuccess(@Nullable ServerOrder response, Call call, Response rawResponse) {
                        if (response != null) {
                            // Orders also require a non-null data field. Stat 0 with null data is
                            // reported as a failure with code "0" and the server msg.
                            if (response.stat == 0 && response.data != null) {
                                listener.onResult(ServerBeanConverter.toOrderList(response), response, rawResponse);
                            } else {
                                listener.onFailure(response.stat + "", response.msg, rawResponse, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String reason, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(reason, msg, call, response, e);
                        listener.onFailure(reason, msg, response, e);
                    }
                });
    }

    /**
     * 佣金提现
     *
     * @param tag       请求tag
     * @param accountId 用户id
     * @param money     提现金额
     */
    public void requestWithdrawal(
            final Object tag,
            String accountId,
            String money,
            final SimpleResultListener<ServerWithdrawals, StateAndMsg> listener) {
        params.clear();
        // This endpoint names the user uid rather than accid. money is sent as the caller's
        // string, without parsing here.
        params.put("uid", accountId);
        params.put("money", money);
        PostRequest commonRequest =
                OkHttpUtils
                        .post(ApiUrls.gatewayUrl);

        commonRequest
                .tag(tag)
                .params(params)
                .execute(new JsonCallbackCtx<ServerWithdrawals>() {
                    @Override
                    public void onSuccess(@Nullable ServerWithdrawals response, Call call,
                                          Response rawResponse) {
                        if (response != null) {
                            int stat = response.stat;
                            if (stat == 0) {
                                // With stat 0 the inner data.code still decides the outcome. A
                                // code of -1 becomes a failure with code "-1" and data.msg. Any
                                // other code counts as success, and the result value is null, so
                                // callers must read the response itself.
                                if (response.data.code == -1) {
                                    listener.onFailure(response.data.code + "", response.data.msg, rawResponse, null);
                                } else {
                                    listener.onResult(null, response, rawResponse);
                                }
                            } else {
                                listener.onFailure(stat + "", response.msg, rawResponse, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String reason, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(reason, msg, call, response, e);
                        listener.onFailure(reason, msg, response, e);
                    }
                }
                        .setShowLoading(true));
    }

    /**
     * 获取提现记录
     *
     * @param tag       请求tag
     * @param startKey  分页开始标记
     * @param pageSize  每页数据记录数
     */
    public void queryWithdrawals(
            final Object tag,
            int pageSize,
            String startKey,
            final SimpleResultListener<ServerWithdrawals, List<Withdrawals>> listener) {
        params.clear();
        // Paging here uses a pageSize and a startKey marker instead of a page number; note the
        // parameter order is pageSize then startKey. The user id is read from UserManager rather
        // than passed in.
        params.put("pageSize", pageSize);
        params.put("startKey", startKey);
        params.put("uid", UserManager.getInstance().getAccountId());
        PostRequest commonRequest =
                OkHttpUtils
                        .post(ApiUrls.gatewayHistoryUrl);
        commonRequest
                .params(params)
                .tag(tag)
                .execute(new JsonCallbackCtx<ServerWithdrawals>() {
                    @Override
                    public void onSuccess(@Nullable ServerWithdrawals response, Call call, Response rawResponse) {
                        if (response != null) {
                            int stat = response.stat;
                            if (stat == 0) {
                                // Same inner-code rule as requestWithdrawal. Only codes other than
                                // -1 are converted into the withdrawals list.
                                if (response.data.code == -1) {
                                    listener.onFailure(response.data.code + "", response.data.msg, rawResponse, null);
                                } else {
                                    List<Withdrawals> list =
                                            ServerBeanConverter.toWithdrawalsList(response);
                                    listener.onResult(list, response, rawResponse);
                                }
                            } else {
                                listener.onFailure(stat + "", response.msg, rawResponse, null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String reason, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(reason, msg, call, response, e);
                        listener.onFailure(reason, msg, response, e);
                    }
                }
                        .setShowLoading(true));
    }
}
