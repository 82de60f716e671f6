/*
 * Exposes a getInstance accessor returning create(FeedbackApi.class); it declares no request
 * methods.
 */
package com.melrivik.suixingou.business.mine.profile;

import com.melrivik.suixingou.common.base.CommodityListParser;

public class FeedbackApi extends CommodityListParser {
    public static FeedbackApi getInstance() {
        return create(FeedbackApi.class);
    }

}
