/*
 * Opens the screen that matches a tag's type. The tag's title and row key are read once and passed
 * to one of the Navigator calls, and the statistics log goes along for the commodity and type 5
 * search targets. Each target helper returns without navigating when the context is null or the
 * row key is empty, except the type 5 search path, which has no such check.
 */
package com.melrivik.suixingou.business.search.history;

import android.content.Context;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.util.Navigator;

public class TagRouter {

    public static void route(Context context, ColumnTag hotTag, StatisticsLogCommodity logCommodity) {
        if (ObjectUtils.isNull(context))
            return;
        String type = hotTag.getType();
        String title = hotTag.getTitle();
        String url = hotTag.getRowKey();
        // type must not be null, since a switch on a null String throws NullPointerException;
        // values other than 1 to 5 do nothing.
        switch (type) {
            case "1": // 打开url
                openUrl(context, title, url);
                break;
            case "2":
                // Type 2 goes to Navigator.openCommonWeb with the title and row key, whereas type
                // 1 passes only the row key to openUrlInBrowser.
                openSearchResult(context, title, url);
                break;
            case "3":  //商品详情
                openCommodity(context, url, logCommodity);
                break;
            case "4":  //打开tag专场
                openTag(context, title, url);
                break;
            case "5":
                logCommodity(context, url, logCommodity);
                break;
        }
    }


    private static void logCommodity(Context context, String rowKey, StatisticsLogCommodity logCommodity) {
        Navigator.openSearchResult(context, rowKey, logCommodity);
    }

    private static void openCommodity(Context context, String rowKey, StatisticsLogCommodity logCommodity) {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        if (StringUtils.isEmpty(rowKey))
            return;
        Navigator.openCommodityDetailById(context, rowKey, logCommodity);
    }

    private static void openTag(Context context, String title, String rowKey) {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        if (StringUtils.isEmpty(rowKey))
            return;
        ColumnTag columnTag = new ColumnTag();
        columnTag.setTitle(title);
        // The row key fills both the id and the type of the topic tag.
        columnTag.setId(rowKey);
        columnTag.setType(rowKey);
        Navigator.openTopic(context, columnTag);
    }

    private static void openSearchResult(Context context, String title, String url) {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        if (StringUtils.isEmpty(url))
            return;
        Navigator.openCommonWeb(context, title, url);
    }

    private static void openUrl(Context context, String title, String url) {
        if (ObjectUtils.isNull(context)) {
            return;
        }
        if (StringUtils.isEmpty(url))
            return;
        Navigator.openUrlInBrowser(context, url);
    }

}
