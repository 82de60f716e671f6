/*
 * Routes a banner tap to a screen according to its open type, and each target goes through
 * Navigator after its own check for a null context or empty argument. dispatchBanner is the entry
 * point. The open helpers can also be called directly, and each repeats the context check, so a
 * direct caller also gets a silent no-op on missing input.
 */
package com.melrivik.suixingou.business.banner_push;

import android.content.Context;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.util.Navigator;

/**
 * <p><b>ClassName:</b> BannerRouter </p>
 * <p><b>Description:</b> banner handler
 */
public class BannerRouter {

    /**
     * Unknown or empty open types do nothing. SEARCH uses routeUrl as the keyword, and WEB and
     * WEB_OUTER both open routeUrl in the common web page. ACTIVITY_TOPIC and COMMODITY_INFO use
     * entityId, and ORDER ignores every argument except the context.
     */
    public static void dispatchBanner(Context context, String openType, String title, String routeUrl,
                                      String entityId,
                                      StatisticsLogCommodity statisticsLogCommodity) {
        if(ObjectUtils.isNull(context) || StringUtils.isEmpty(openType))
            return;
        switch (openType) {
            case "SEARCH":
                // Unlike the other cases there is no empty check here, because openSearch drops an
                // empty keyword itself.
                openSearch(context, routeUrl, statisticsLogCommodity);
                break;
            case "ACTIVITY_TOPIC":
                if (!StringUtils.isEmpty(entityId)) {
                    openTagPage(context, title, entityId);
                }
                break;
            case "WEB_OUTER":
                if (!StringUtils.isEmpty(routeUrl)) {
                    openWebPage(context, title, routeUrl);
                }
                break;
            case "COMMODITY_INFO":
                if (!StringUtils.isEmpty(entityId)) {
                    openCommodityDetail(context, title, entityId, statisticsLogCommodity);
                }
                break;
            case "WEB":
                if (!StringUtils.isEmpty(routeUrl)) {
                    openWebPage(context, title, routeUrl);
                }
                break;
            case "ORDER":
                openOrder(context);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the detail page by id and passes the statistics object through to Navigator.
     */
    public static void openCommodityDetail(final Context context, String title, String commodityId, StatisticsLogCommodity sts) {
        if (ObjectUtils.isNull(context) || StringUtils.isEmpty(commodityId))
            return;
        Navigator.openCommodityDetailById(context, commodityId, sts);

    }

    private static void openSearch(final Context context, String keyword, StatisticsLogCommodity sts) {
        if (ObjectUtils.isNull(context) || StringUtils.isEmpty(keyword))
            return;
        Navigator.openSearchResult(context, keyword, sts);
    }

    private static void openOrder(Context context) {
        if (ObjectUtils.isNull(context))
            return;
        Navigator.openOrders(context);
    }

    /**
     * The single string becomes both the id and the type of a new ColumnTag, so a topic id of
     * "123" yields a tag with id "123", type "123" and the given title.
     */
    public static void openTagPage(Context context, String title, String type) {
        if (ObjectUtils.isNull(context) || StringUtils.isEmpty(type))
            return;
        ColumnTag columnTag = new ColumnTag();
        columnTag.setTitle(title);
        columnTag.setId(type);
        columnTag.setType(type);
        Navigator.openTopic(context, columnTag);

    }

    public static void openWebPage(Context context, String title, String url) {
        if (ObjectUtils.isNull(context) || StringUtils.isEmpty(url))
            return;

        Navigator.openCommonWeb(context, title, url);
    }
}
