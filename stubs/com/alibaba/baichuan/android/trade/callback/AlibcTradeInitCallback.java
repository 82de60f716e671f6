/*
 * Stand-in for the shop trade SDK's init callback (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
