/*
 * Converts between Banner lists and picture URLs. One method flattens banners into URL strings;
 * the other builds banners from a commodity's gallery and falls back to the commodity's main
 * picture.
 */
package com.melrivik.suixingou.common.util;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;

import java.util.ArrayList;
import java.util.List;

public class BannerHelper {
    public static List<String> extractPicUrls(ArrayList<Banner> items) {
        List<String> urls = new ArrayList<>();
        // A null or empty list gives a new empty list; empty entries are skipped, but a banner's
        // URL is added even when it is empty.
        if (ValidateUtils.isEmpty(items)) {
            return urls;
        }

        for (Banner pic : items) {
            if (ValidateUtils.isEmpty(pic)) {
                continue;
            }
            urls.add(pic.getPicUrl());
        }
        return urls;
    }

    public static ArrayList<Banner> buildBanners(Commodity commodity) {
        // The commodity must be non-null, since getGallery is called without a check.
        ArrayList<Pic> gallery = commodity.getGallery();
        ArrayList<Banner> urls = new ArrayList<>();

        // With no gallery, one banner is made from the commodity's own picture URL, which is not
        // checked, so this branch always yields exactly one item.
        if (ValidateUtils.isEmpty(gallery)) {
            Banner banner = new Banner();
            banner.setPicUrl(commodity.getPicUrl());

            urls.add(banner);
        } else {
            for (Pic pic : gallery) {
                // Gallery entries without a URL are skipped, so a gallery whose entries all lack
                // URLs yields an empty list.
                if (ValidateUtils.isEmpty(pic) || StringUtils.isEmpty(pic.getPicUrl())) {
                    continue;
                }
                Banner banner = new Banner();
                banner.setPicUrl(pic.getPicUrl());

                urls.add(banner);
            }
        }
        return urls;
    }
}
