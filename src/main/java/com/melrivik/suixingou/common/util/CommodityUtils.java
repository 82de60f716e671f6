/*
 * Helpers for commodity and order display. They turn the numeric source of a Commodity or Order
 * into label strings, drawable IDs or names, and format sold counts in units of ten thousand. They
 * also join strings and split URL query strings into maps. Resource lookups without a Context
 * parameter go through getAppContext, which returns the application context from AppInitializer.
 * An unmatched source yields -1 for resource IDs, and "" or a default label for strings.
 */
package com.melrivik.suixingou.common.util;

import android.content.Context;

import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.CommonUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.global.AppInitializer;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;

/**
 * 电商相关工具类
 *
 */

public class CommodityUtils extends CommonUtils {
    /**
     * 获取应用上下文
     *
     * @return the context
     */

    public static Context getAppContext() {
        // getPriceLabel, getSourceName and AppPrefs.isOnline all depend on this returning a usable
        // context.
        return AppInitializer.getAppContext();
    }

    /**
     * Joins the parts with "_", the way a page key joins a column's title and type.
     */
    public static String join(String[] parts) {
        return joinWith("_", parts);
    }

    /**
     * Puts the separator only between parts, so joinWith("_", "a", "b", "c") gives "a_b_c" and a
     * single part comes back alone. A null array gives "", and a null element is appended as
     * "null".
     */
    public static String joinWith(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    /**
     * 解析URL中的参数(如 http://site.example/test?a=b&c=d)
     *
     * @param url 待解析的URL
     * @return 参数Map
     */
    public static LinkedHashMap<String, String> parseUrlParams(String url) {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();

        try {
            // A null or malformed URL throws here and lands in the catch, so the result is then an
            // empty map.
            URL urlObj = new URL(url);
            String urlStr = urlObj.getQuery();

            // A missing or blank query part means there are no parameters.
            if (StringUtils.isEmpty((CharSequence)StringUtils.trim(urlStr))) {
                return param;
            }

            String[] params = StringUtils.split(urlStr, "&");
            if (ValidateUtils.isEmpty(params)) {
                return param;
            }

            for (String subParam : params) {
                if (StringUtils.isEmpty((CharSequence)StringUtils.trim(subParam))) {
                    continue;
                }

                // Names and values are stored exactly as split, with no URL decoding.
                String[] nameAndValue = StringUtils.split(subParam, "=");
                if (ValidateUtils.isEmpty(nameAndValue)) {
                    continue;
                }

                if (nameAndValue.length == 2) {
                    param.put(nameAndValue[0], nameAndValue[1]);
                } else {
                    param.put(nameAndValue[0], null);
                }
            }
        } catch (Exception e) {
            // 解析失败时返回已解析出的参数
        }

        return param;
    }

    /**
     * 获取商品/订单原始价字符串
     *
     * @param commodity the commodity
     * @return the origin price fields
     */
    public static String getPriceLabel(Commodity commodity) {
        Context context = getAppContext();
        // The default label is resolved first, so it is what comes back for a null commodity and
        // for any source other than 1 or 2.
        String originPrice = context.getResources().getString(R.string.commodity_origin_price);
        if (ValidateUtils.isNull(commodity)) {
            return originPrice;
        }

        switch (commodity.getSource()) {
            case 1:
                originPrice = context.getResources().getString(R.string.commodity_info_taobao_price);
                break;
            case 2:
                originPrice = context.getResources().getString(R.string.commodity_info_tmall_price);
                break;
            default:
                break;
        }

        return originPrice;
    }

    /**
     * 获取商品/订单来源标志
     *
     * @param commodity the commodity
     * @return the source icon, or -1 when no source matched
     */
    public static int getSourceIcon(Commodity commodity) {
        // -1 marks "no icon"; TextViewUtils.setTextWithIcon treats -1 as no icon and sets plain
        // text.
        int sourceIcon = -1;
        if (ValidateUtils.isNull(commodity)) {
            return sourceIcon;
        }

        switch (commodity.getSource()) {
            case 1:
                sourceIcon = R.drawable.ic_source_taobao;
                break;
            case 2:
                sourceIcon = R.drawable.ic_source_tmall;
                break;
            default:
                break;
        }

        return sourceIcon;
    }

    /**
     * 获取订单来源对应的图标
     *
     * @param order the order
     * @return the source icon, or -1 when no source matched
     */
    public static int getSourceIcon(Order order) {
        // Same mapping as the Commodity overload, read from Order.getSource.
        int sourceIcon = -1;
        if (ValidateUtils.isNull(order)) {
            return sourceIcon;
        }

        switch (order.getSource()) {
            case 1:
                sourceIcon = R.drawable.ic_source_taobao;
                break;
            case 2:
                sourceIcon = R.drawable.ic_source_tmall;
                break;
            default:
                break;
        }

        return sourceIcon;
    }

    /**
     * 获取订单来源标志对应的字符串
     *
     * @param order the order
     * @return the source name res, or -1 when no source matched
     */
    public static int getSourceNameRes(Order order) {
        // Returns a string resource ID, or -1 for a null order or an unmatched source;
        // getSourceName turns the ID into text.
        int sourceRes = -1;
        if (ValidateUtils.isNull(order)) {
            return sourceRes;
        }

        switch (order.getSource()) {
            case 1:
                sourceRes = R.string.source_taobao;
                break;
            case 2:
                sourceRes = R.string.source_tmall;
                break;
            default:
                break;
        }

        return sourceRes;
    }

    /**
     * 获取订单来源标志对应的字符串
     *
     * @param order the order
     * @return the order source
     */
    public static String getSourceName(Order order) {
        int sourceRes = getSourceNameRes(order);
        Context context = getAppContext();
        // Each of the three failures gives "", so the -1 sentinel never reaches getString.
        if (ValidateUtils.isNull(order) || ValidateUtils.isNull(context) || sourceRes == -1) {
            return "";
        }

        return context.getString(sourceRes);
    }

    public static String formatSoldCount(Context context, Commodity commodity) {
        String count = "0";
        if (ValidateUtils.isNull(commodity) || ValidateUtils.isNull(context)) {
            return count;
        }

        // A missing or unparsable count becomes 0. Integer division then truncates, so 25800 gives
        // "2" followed by the ten-thousand string, while 9999 stays "9999".
        long originCount = NumberUtils.toLong(commodity.getSoldCount(), 0L);
        if (originCount / 10000 > 0) {
            count = originCount / 10000 + context.getString(R.string.ten_thousand);
        } else {
            count = "" + originCount;
        }

        return count;
    }

    public static String formatWanCount(int originNum) {
        if (originNum < 10000) {
            return String.valueOf(originNum);
        } else {
            // Uses float division, then formats to two fixed decimals, so 15000 gives "1.50万" and
            // 12345 gives "1.23万". Below 10000, negatives included, the number is printed as it
            // is.
            return new DecimalFormat(".00").format((float)originNum / 10000) + "万";
        }
    }

}
