/*
 * Supplies the shared base for the commodity and message row providers, which supply an item's
 * type and layout and fill its row. Its static helpers hand straight through to CommodityUtils for
 * source icons, source labels and sold-count text, so every subclass formats these the same way.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.provider.BaseItemProvider;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Order;
import com.melrivik.suixingou.common.util.CommodityUtils;

public abstract class CommodityProviderBase<T, V extends BaseViewHolder> extends BaseItemProvider<T, V> {

    /**
     * Returns the source tag icon for a commodity. Both featured providers treat -1 as "no icon"
     * and hide the title in that case.
     */
    public static int getTagIconRes(Commodity item) {
        return CommodityUtils.getSourceIcon(item);
    }

    public static int getOrderTagIconRes(Order item) {
        return CommodityUtils.getSourceIcon(item);
    }

    public static String getOrderLabel(Order item) {
        return CommodityUtils.getSourceName(item);
    }

    /**
     * Returns the sold count as text, ready to drop into the featured_sold_count format string.
     */
    public static String getSoldCountText(Context context, Commodity item) {
        return CommodityUtils.formatSoldCount(context, item);
    }
}
