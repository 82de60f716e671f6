/*
 * Stand-in for the shop trade SDK's common switches (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.trade.common;

public class AlibcTradeCommon {

    public static void turnOffDebug() {
    }
}
