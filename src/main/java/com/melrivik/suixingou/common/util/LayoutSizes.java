package com.melrivik.suixingou.common.util;

import android.content.Context;
import android.support.annotation.DimenRes;

import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.melrivik.core.common.util.ValidateUtils;

/**
 * 静态布局大小设置
 *
 */

public class LayoutSizes {
    /**
     * 计算等间距的item的间隔尺寸
     *
     * @param context        the context
     * @param startMargin    the start margin
     * @param itemWidthResId the item width resource id
     * @param itemCount      the item count
     * @return int
     */
    public static int computeItemGap(Context context,
                                     int startMargin,
                                     @DimenRes int itemWidthResId,
                                     int itemCount) {
        // Rejecting itemCount <= 0 here keeps the float overload from dividing by zero.
        if (ValidateUtils.isNull(context) || itemCount <= 0) {
            return 0;
        }

        // getDimension resolves the resource to pixels as a float.
        return computeItemGap(context,
                              startMargin,
                              context.getResources().getDimension(itemWidthResId),
                              itemCount);
    }

    /**
     * 计算等间距的item的间隔尺寸
     *
     * @param context    the context
     * @param startMargin the start and end margin
     * @param itemWidth  the item width
     * @param itemCount  the item count
     * @return int
     */
    public static int computeItemGap(Context context, int startMargin, float itemWidth, int itemCount) {
        if (ValidateUtils.isNull(context) || itemCount <= 0) {
            return 0;
        }

        // gap = (screen - 2 * margin - count * width) / count. With screen 1080, margin 30 and 4
        // items of 200: (1080 - 60 - 800) / 4 = 55. The result turns negative when the items are
        // wider than the space.
        return (int) ((DisplayUtils.getScreenWidth(context) - startMargin * 2
                - itemCount * itemWidth) / itemCount);
    }

    /**
     * 计算横向滚动布局及居中显示时的起始边距
     *
     * @param context        the context
     * @param gap            the gap
     * @param itemWidthResId the item width resource id
     * @param itemCount      the item count
     * @return int
     */
    public static int computeItemStartMargin(Context context,
                                             int gap,
                                             @DimenRes int itemWidthResId,
                                             int itemCount) {
        if (ValidateUtils.isNull(context) || itemCount <= 0) {
            return 0;
        }

        return computeItemStartMargin(context,
                                      gap,
                                      context.getResources().getDimension(itemWidthResId),
                                      itemCount);
    }

    /**
     * 计算横向滚动布局及居中显示时的起始边距
     *
     * @param context   the context
     * @param gap       the gap
     * @param itemWidth the item width
     * @param itemCount the item count
     * @return int
     */
    public static int computeItemStartMargin(Context context, int gap, float itemWidth, int itemCount) {
        if (ValidateUtils.isNull(context) || itemCount <= 0) {
            return 0;
        }

        // The row (n widths plus n - 1 gaps) is centred and clamped at 0. With screen 1080, 3
        // items of 300 and gap 20: (1080 - 940) / 2 = 70.
        return Math.max(0, (int)(DisplayUtils.getScreenWidth(context)
                - (itemCount * itemWidth + Math.max(0, itemCount - 1) * gap)) / 2);

    }
}
