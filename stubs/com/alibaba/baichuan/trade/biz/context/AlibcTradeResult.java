/*
 * Stand-in for the shop trade SDK's trade result (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.trade.biz.context;

import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;

public class AlibcTradeResult {
    public AliPayResult payResult;
    public AlibcResultType resultType;
}
