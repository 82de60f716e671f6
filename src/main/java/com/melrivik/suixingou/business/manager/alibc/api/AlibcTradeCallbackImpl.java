/*
 * Adapts the e-commerce SDK's AlibcTradeCallback to the app's AliTradeListener. Success results
 * are unpacked into lists of succeeded and failed order ids, then routed to the cart or pay
 * callback by result type. SDK failures are logged and passed unchanged to onError. The listener
 * given at construction is the only state and may be null, in which case each callback only logs.
 */
package com.melrivik.suixingou.business.manager.alibc.api;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.util.ValidateUtils;

import java.util.List;

/**
 * 交易回调
 */
public class AlibcTradeCallbackImpl implements AlibcTradeCallback {
    private AliTradeListener onAlibcTradeListener;

    public AlibcTradeCallbackImpl(AliTradeListener listener) {
        this.onAlibcTradeListener = listener;
    }

    /**
     * 交易成功回调
     */
    @Override
    public void onTradeSuccess(AlibcTradeResult tradeResult) {
        AppLog.e("AlibcTradeCallbackImpl>>onTradeSuccess"
                + (tradeResult != null && tradeResult.payResult != null ? tradeResult.payResult.paySuccessOrders : null));
        if (ValidateUtils.isNull(onAlibcTradeListener) || ValidateUtils.isNull(tradeResult)) return;
        // Both lists stay null when the result carries no payResult, so listeners must accept null
        // lists.
        List<String> paySuccessOrders = null;
        List<String> payFailedOrders = null;
        AliPayResult payResult = tradeResult.payResult;
        if (!ValidateUtils.isNull(payResult)) {
            paySuccessOrders = payResult.paySuccessOrders;
            payFailedOrders = payResult.payFailedOrders;
        }
        // Only cart and pay result types are forwarded; any other type is dropped after the log
        // line above.
        if (tradeResult.resultType.equals(AlibcResultType.TYPECART)) {
            onAlibcTradeListener.onCartSuccess(paySuccessOrders, payFailedOrders);
        } else if (tradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
            onAlibcTradeListener.onPaySuccess(paySuccessOrders, payFailedOrders);
        }
    }

    /**
     * 失败信息返回
     */
    @Override
    public void onFailure(int code, String msg) {
        AppLog.e("AlibcTradeCallbackImpl>>电商SDK出错,错误码=" + code + " / 错误消息=" + msg);
        if (ValidateUtils.isNull(onAlibcTradeListener)) return;
        onAlibcTradeListener.onError(code, msg);
    }
}
