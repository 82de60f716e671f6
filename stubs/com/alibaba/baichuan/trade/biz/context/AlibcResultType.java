/*
 * Stand-in for the shop trade SDK's trade result kinds (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}
