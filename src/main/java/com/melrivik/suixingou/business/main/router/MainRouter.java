package com.melrivik.suixingou.business.main.router;

import com.melrivik.suixingou.common.base.CommodityListParser;

/**
 * Adds only a typed accessor; all other behaviour is inherited.
 */
public class MainRouter extends CommodityListParser {

    /**
     * Shared instance, created through the base class.
     */
    public static MainRouter getInstance() {
        return create(MainRouter.class);
    }
}
