/*
 * Reads the statistics entry attached to a commodity, turns its source ids, page, index and search
 * words into string parameters, and posts them through ServerApi. It sends nothing when the
 * commodity, its log or the log's commodity entry is missing.
 */
package com.melrivik.suixingou.business.statistics.report;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.netapi.ServerApi;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class CommodityStatisticsReporter {

    /**
     * 上报商品统计日志：一级来源，二级来源，页码，位置，搜索词
     *
     * @param requestId
     * @param commodity
     */
    public static void reportCommodityStatistics(int requestId, Commodity commodity) {
        // Any of these three missing values ends the call silently, with no request made.
        if (ValidateUtils.isNull(commodity)) return;
        StatisticsLog statisticsLog = commodity.getStatisticsLog();
        if (ValidateUtils.isNull(statisticsLog)) return;
        StatisticsLogCommodity statisticsLogCommodity = statisticsLog.getStatisticsLogCommodity();
        if (ValidateUtils.isNull(statisticsLogCommodity)) return;
        AppLog.logVerbose("statisticsLogCommodity>>" + statisticsLogCommodity);

        // The goodsid parameter is the commodity's own id, not an id taken from the statistics
        // entry.
        final String statisticsId = commodity.getId();
        statisticsLogCommodity.getMainColumnType();
        statisticsLogCommodity.getSubColumnType();
        final String firstSource = statisticsLogCommodity.getSourceStatisticsId();
        final String secondSource = statisticsLogCommodity.getSubStatisticsId();
        // Converts the int page to text, so page 3 becomes "3".
        final String page = "" + statisticsLogCommodity.getPage();
        // Integer.MAX_VALUE marks an entry with no index, and it is sent as the text "null".
        // attachHotLog in StatisticsLogFactory sets this value. Any other index is sent as its
        // number, so 5 becomes "5".
        final String idx = (statisticsLogCommodity.getIdx() == Integer.MAX_VALUE ? "null" : statisticsLogCommodity.getIdx()) + "";
        final String searchWords = statisticsLogCommodity.getSearchWords();
        statisticsLogCommodity.isHot();
        statisticsLogCommodity.isRecommend();

        // A plain HashMap, so unlike the other reporters the iteration order of the fields is not
        // defined.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("goodsid", statisticsId);
        parameters.put("firsttype", "null");
        parameters.put("secondtype", "null");
        parameters.put("firstsource", firstSource);
        parameters.put("secondsource", secondSource);
        parameters.put("pgnum", page);
        parameters.put("idx", idx);
        parameters.put("searchwords", searchWords);
        parameters.put("ishot", "null");
        parameters.put("isrecommend", "null");

        // The caller's requestId is passed through unchanged, and the listener ignores the result.
        ServerApi.getInstance().postMapRequest(requestId, parameters, new SimpleResultListener<ServerStateAndMsg, String>() {
            @Override
            public void onResult(String s, ServerStateAndMsg unionParseBase, @Nullable Response response) {
            }
        });
    }


}
