/*
 * Holds the open type names for banners and pushes as String constants. Each value equals its
 * constant's name.
 */
package com.melrivik.suixingou.common.bean.temp;

public interface BannerPushOpenType {

    String COMMODITY_INFO = "COMMODITY_INFO";
    String ACTIVITY_TOPIC = "ACTIVITY_TOPIC";
    String ORDER = "ORDER";
    String WEB = "WEB";
    String WEB_OUTER = "WEB_OUTER";
    String SYSTEM = "SYSTEM";
    String SEARCH = "SEARCH";
}
