/*
 * Stand-in for the shop trade SDK's payment result (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.trade.biz.alipay;

import java.util.List;

public class AliPayResult {
    public List<String> paySuccessOrders;
    public List<String> payFailedOrders;
}
