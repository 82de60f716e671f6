/*
 * Turns a clicked Banner into a routing call: it rejects an empty context or banner, logs the
 * banner, then hands its open type, title, forward URL and id to BannerRouter, which picks the
 * screen.
 */
package com.melrivik.suixingou.business.banner_push.click;

import android.content.Context;

import com.gx.easttv.core_framework.log.AppLog;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.banner_push.BannerRouter;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;

/**
 * <p><b>ClassName:</b> BannerClickHandler </p>
 * <p><b>Description:</b> 处理banner点击事件
 */
public class BannerClickHandler {

    /**
     * 处理banner点击事件
     */
    public static void handleBannerClick(Context context, Banner banner, StatisticsLogCommodity sts) {
        if (ValidateUtils.isEmpty(context) || ValidateUtils.isEmpty(banner)) {
            return;
        }
        AppLog.logVerboseObject(banner);
        // The banner's id is the value BannerRouter treats as the entity id.
        BannerRouter.dispatchBanner(context, banner.getOpenType(), banner.getTitle(), banner.getForwardUrl(), banner.getId(), sts);
    }
}
