/*
 * Creates statistics source entries from fixed code pairs. It either returns them or attaches them
 * to a commodity or column tag. The attached entries are what CommodityStatisticsReporter later
 * reads back from the commodity to build its report. Methods named build return a new object on
 * each call, and methods named attach change the commodity passed in. buildTagLog and
 * buildTagClickLog do both: they store the new log on the tag and also return it.
 */
package com.melrivik.suixingou.business.statistics.report.builder;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLog;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;

public class StatisticsLogFactory {

    /**
     * Trims before checking, so a value made only of whitespace counts as empty.
     */
    private static boolean isEmpty(String str) {
        return StringUtils.isEmpty(StringUtils.trim(str));
    }

    /**
     * A blank column type id leaves the commodity unchanged. The commodity itself is not checked
     * for null here.
     */
    public static void attachStatisticsLog(Commodity commodity, String columnTypeId) {
        if (isEmpty(columnTypeId)) return;
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0010", columnTypeId);
        StatisticsLogCommodity.setCommodityStatisticsLogCommodity(commodity, statisticsLogCommodity);
    }

    /**
     * 点击banner 进去列表上报
     */
    public static StatisticsLogCommodity buildBannerLog(Banner banner) {
        //以下属于点击banner上报
        if (!ValidateUtils.isNull(banner) && !isEmpty(banner.getParentId())) {
            // Returns null when the banner is null or its parent id is blank, so callers must
            // handle a null result.
            return StatisticsLogCommodity.getStatisticsLogCommodity("0020", banner.getParentId());
        }
        return null;
    }


    /**
     * The nav, search and feed builders differ only in the second code, and each call returns a
     * new StatisticsLog.
     */
    public static StatisticsLog buildNavLog() {
        StatisticsLog statisticsLog = new StatisticsLog();
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0030", "0031");
        statisticsLog.setStatisticsLogCommodity(statisticsLogCommodity);
        return statisticsLog;
    }

    public static StatisticsLog buildSearchLog() {
        StatisticsLog statisticsLog = new StatisticsLog();
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0030", "0032");
        statisticsLog.setStatisticsLogCommodity(statisticsLogCommodity);
        return statisticsLog;
    }

    public static StatisticsLog buildFeedLog() {
        StatisticsLog statisticsLog = new StatisticsLog();
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0030", "0033");
        statisticsLog.setStatisticsLogCommodity(statisticsLogCommodity);
        return statisticsLog;
    }

    /**
     * 热门
     *
     * @param commodity
     * @param columnTag
     */
    public static void attachHotLog(Commodity commodity, ColumnTag columnTag) {
        // The page defaults to 1 when the commodity has no log yet. Otherwise it is copied from
        // the existing log.
        if (ValidateUtils.isNull(commodity)) return;
        StatisticsLog sourceLog = commodity.getStatisticsLog();
        int page = 1;
        if (!ValidateUtils.isNull(sourceLog)) {
            page = sourceLog.getPage();
            sourceLog.getRelativeIndex();
        }
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0030", "0034");
        statisticsLogCommodity.setPage(page);
        // This sentinel makes CommodityStatisticsReporter send idx as "null" for hot entries.
        statisticsLogCommodity.setIdx(Integer.MAX_VALUE);
        statisticsLogCommodity.setHot(true);
        if (!ValidateUtils.isNull(columnTag)) {
            statisticsLogCommodity.setMainColumnType(columnTag.getType());
        }
        // Attaches through setCommoditySimpleStatisticsLogCommodity, unlike the other attach
        // methods, which use setCommodityStatisticsLogCommodity.
        StatisticsLogCommodity.setCommoditySimpleStatisticsLogCommodity(commodity, statisticsLogCommodity);
    }

    /**
     * 推荐
     *
     * @param commodity
     * @param columnTag
     */
    public static void attachRecommendLog(Commodity commodity, ColumnTag columnTag) {
        if (ValidateUtils.isNull(commodity)) return;
        // Uses the single-argument factory. The column type is set only when a tag is given.
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0050");
        statisticsLogCommodity.setRecommend(true);
        if (!ValidateUtils.isNull(columnTag)) {
            statisticsLogCommodity.setMainColumnType(columnTag.getType());
        }
        StatisticsLogCommodity.setCommodityStatisticsLogCommodity(commodity, statisticsLogCommodity);
    }

    /**
     * 因标签进去列表的上报参数
     *
     * @param commodity
     * @param columnTag
     */
    public static void attachTagLog(Commodity commodity, ColumnTag columnTag) {
        // Both the commodity and the tag are required, because the tag's id becomes the second
        // code.
        if (ValidateUtils.isNull(commodity)) return;
        if (ValidateUtils.isNull(columnTag)) return;
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0040", columnTag.getId());
        StatisticsLogCommodity.setCommodityStatisticsLogCommodity(commodity, statisticsLogCommodity);
    }

    /**
     * 标签点击的统计
     *
     * @param columnTag
     * @return
     */
    public static StatisticsLog buildTagLog(ColumnTag columnTag) {
        if (ValidateUtils.isNull(columnTag)) return null;
        StatisticsLog sourceLog = new StatisticsLog();
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0040", columnTag.getId());
        sourceLog.setStatisticsLogCommodity(statisticsLogCommodity);
        // Replaces any log already stored on the tag with this new one before returning it.
        columnTag.setStatisticsLog(sourceLog);
        return sourceLog;
    }

    /**
     * Cart, order and pay share the first code and differ in the second. Each call returns a new
     * instance.
     */
    public static StatisticsLogCommodity buildCartLog() {
        return StatisticsLogCommodity.getStatisticsLogCommodity("0060", "0063");
    }

    public static StatisticsLogCommodity buildOrderLog() {
        return StatisticsLogCommodity.getStatisticsLogCommodity("0060", "0061");
    }

    public static StatisticsLogCommodity buildPayLog() {
        return StatisticsLogCommodity.getStatisticsLogCommodity("0060", "0062");
    }

    public static void attachCommodityLog(Commodity commodity) {
        // No null check here. The commodity must be non-null because its id is read straight away.
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("0070", commodity.getId());
        StatisticsLogCommodity.setCommodityStatisticsLogCommodity(commodity, statisticsLogCommodity);
    }

    public static StatisticsLogCommodity buildCompareLog(Commodity fromCommodity, Commodity commodity) {
        // Returns null if either commodity is null. After that check only fromCommodity's id, page
        // and relative index are used. Example: fromCommodity without a log gives page 1 and index
        // 1.
        if (ValidateUtils.isNull(fromCommodity) || ValidateUtils.isNull(commodity)) return null;
        StatisticsLog sourceLog = fromCommodity.getStatisticsLog();
        int page = 1, relativeIdx = 1;
        if (!ValidateUtils.isNull(sourceLog)) {
            page = sourceLog.getPage();
            relativeIdx = sourceLog.getRelativeIndex();
        }
        return StatisticsLogCommodity.getStatisticsLogCommodity("0080", fromCommodity.getId(), page, relativeIdx);
    }

    /**
     * 点击tag某个标签
     *
     * @param columnTag
     * @return
     */
    public static StatisticsLog buildTagClickLog(ColumnTag columnTag) {
        if (ValidateUtils.isNull(columnTag)) return null;
        StatisticsLog sourceLog = new StatisticsLog();
        // Same shape as buildTagLog but with a different first code, and it also overwrites the
        // tag's stored log.
        StatisticsLogCommodity statisticsLogCommodity = StatisticsLogCommodity.getStatisticsLogCommodity("1100", columnTag.getId());
        sourceLog.setStatisticsLogCommodity(statisticsLogCommodity);
        columnTag.setStatisticsLog(sourceLog);
        return sourceLog;
    }

    public static StatisticsLogCommodity buildShareLog() {
        // Uses the single-argument factory with no second code.
        return StatisticsLogCommodity.getStatisticsLogCommodity("0090");
    }
}
