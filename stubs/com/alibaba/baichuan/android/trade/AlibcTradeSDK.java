/*
 * Stand-in for the shop trade SDK's entry (com.alibaba.baichuan), which no registry here serves.
 * The trade service is not rebuilt: init reports success, destroy does nothing.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Spelt as the app calls it.
     */
    public static void destory() {
    }
}
