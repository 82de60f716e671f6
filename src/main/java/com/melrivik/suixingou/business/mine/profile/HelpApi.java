/*
 * Exposes a getInstance accessor returning create(HelpApi.class); it declares no request methods.
 */
package com.melrivik.suixingou.business.mine.profile;

import com.melrivik.suixingou.common.base.CommodityListParser;

public class HelpApi extends CommodityListParser {
    public static HelpApi getInstance() {
        return create(HelpApi.class);
    }

}
