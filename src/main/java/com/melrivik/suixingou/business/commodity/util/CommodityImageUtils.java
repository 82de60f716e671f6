package com.melrivik.suixingou.business.commodity.util;

import android.text.TextUtils;

import com.melrivik.suixingou.common.bean.Pic;

/**
 * Picks the address to show or save for a picture.
 */
public final class CommodityImageUtils {

    private CommodityImageUtils() {
    }

    /**
     * The reworked picture (rePicUrl, e.g. a generated share poster) when there is one, else the
     * original picUrl; null for a null pic.
     */
    public static String getImageUrl(Pic pic) {
        if (pic == null) {
            return null;
        }
        return TextUtils.isEmpty(pic.getRePicUrl()) ? pic.getPicUrl() : pic.getRePicUrl();
    }
}
