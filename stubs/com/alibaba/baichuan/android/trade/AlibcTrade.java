/*
 * Stand-in for the shop trade SDK's page opener (com.alibaba.baichuan), which no registry here serves.
 * No trade service is reachable, so showing a page fails: the callback hears onFailure once and the
 * same code is returned.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    public static int show(Activity activity, AlibcPage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> extraParams,
                           AlibcTradeCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_SERVICE_UNAVAILABLE, "trade service unavailable");
        }
        return CODE_SERVICE_UNAVAILABLE;
    }
}
