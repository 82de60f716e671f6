package com.melrivik.suixingou.business.manager.alibc.api;

import java.util.List;

/**
 * 交易回调接口
 */
public interface AliTradeListener extends AliBaseListener {
    /**
     * 交易成功的回调
     */
    public void onPaySuccess(List<String> successOrders, List<String> failedOrders);

    /**
     * 交易成功的回调
     */
    public void onCartSuccess(List<String> successOrders, List<String> failedOrders);
}
