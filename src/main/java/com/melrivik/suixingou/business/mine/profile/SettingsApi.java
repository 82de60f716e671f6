/*
 * Exposes a getInstance accessor returning create(SettingsApi.class); it declares no request
 * methods.
 */
package com.melrivik.suixingou.business.mine.profile;

import com.melrivik.suixingou.common.base.CommodityListParser;

public class SettingsApi extends CommodityListParser {

    public static SettingsApi getInstance() {
        return create(SettingsApi.class);
    }
}
