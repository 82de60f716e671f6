package com.melrivik.core.sdk;

import android.graphics.Color;

public class AppConfig {

    public static boolean debugEnabled=false;
    /**
     * Parsed once when the class loads.
     */
    public static final Integer titleColor=Color.parseColor("#fcffffff");
    public static String defaultEnv="default";
    public static String defaultChannel="default";// 默认渠道
    public static String defaultBrand="default";// 默认品牌
    public static String brandName="DEMO";
    public static String brandId="demoAndroid";
    public static String brandAlias="demoshop";


    /**
     * These are read only when MelrivikSdk.init builds SdkConfig. Set them before init; later changes
     * do not reach that config.
     */
    public static String envName=defaultEnv;
    public static String channelName =defaultChannel;
    public static String brandDisplayName=brandName;
    public static String brandAppKey=brandId;
    public static String brandSuffix=brandAlias;
    public static String fallbackBrand=defaultBrand;

}
