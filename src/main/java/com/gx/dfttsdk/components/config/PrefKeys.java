/*
 * String keys for SharedPreferences entries, grouped by feature: caching, font sizes, location,
 * request timing, device identity, IM, upload tokens and login. Two prefixes are in use,
 * "gxcoreframework_" and "com_gx_dfttsdk_components_config_". An entry is found by its exact text,
 * so renaming or re-spelling a value points reads at a different entry and previously saved data
 * is no longer found. One constant, CITY_DEFAULT_VALUE, holds a value rather than a key.
 */
package com.gx.dfttsdk.components.config;

/**
 * SharedPreference 本地数据标识符 key
 *
 */

public class PrefKeys {
    public final static String UPDATE_PREFS_KEY = "gxcoreframework_update_prefs";// 升级数据KEY
    public final static String CACHE_DATA_KEY = "gxcoreframework_cache_data";// 请求数据缓存
    public final static String SEARCH_HISTORY_KEY = "gxcoreframework_SEARCH_HISTORY";//本地搜索数据

    /**
     * The key text ends with a space, so it only matches entries written through this same
     * constant; typing the key by hand without the space reaches a different entry. It is also a
     * separate entry from IS_FIRST_INSTALL_KEY further down.
     */
    public final static String APP_GLOBAL_FIRST_INSTALL_KEY = "gxcoreframework_app_global_first_install ";// 是否是第一次安装App KEY

    public final static String FONT_SIZE_KEY = "gxcoreframework_font_size";// 字号大小
    public final static String CHANNEL_LIST_LOCAL_KEY = "gxcoreframework_channel_list_local";//本地频道
    public final static String FONT_SIZE_NEWS_TITLE_KEY = "gxcoreframework_font_size_news_title";// 新闻标题字体大小
    public final static String FONT_SIZE_NEWS_TAG_KEY = "gxcoreframework_font_size_news_tag";// 新闻标签字体大小
    public final static String FONT_SIZE_NEWS_TITLE_SCALE_KEY = "gxcoreframework_font_size_news_title_scale";// 新闻标题字体大小比例
    public final static String URL_TIME_DIFFERENCE_KEY = "gxcoreframework_url_time_difference";// 本地时间跟服务器时间差
    public final static String SAVE_USERINFO_KEY = "gxcoreframework_save_userinfo";//本地缓存的用户信息
    public final static String SEARCH_RECORD_LIST_KEY = "gxcoreframework_search_record_list"; //本地搜索记录集合KEY
    public final static String APP_IS_SHOW_NOTICE_KEY = "gxcoreframework_app_is_show_notice";//APP 是否显示推送通知 KEY
    public final static String APP_IS_OPEN_LOCATION_KEY = "gxcoreframework_app_is_open_location";//APP 是否开启地理位置 KEY
    public final static String APP_IS_MESSAGE_NOTICE_KEY = "gxcoreframework_app_is_message_notice";//APP 是否开启消息通知 KEY
    public final static String APP_CID_KEY = "gxcoreframework_app_cid";
    public final static String USER_ID_KEY = "gxcoreframework_user_id";

    /**
     * The location keys use the longer package-style prefix and the spelling "postion". That
     * spelling is part of the stored key and must stay as it is for existing entries to keep being
     * read.
     */
    public final static String POSITION_PROVINCE_KEY = "com_gx_dfttsdk_components_config_postion_province";//客户端地理位置 省
    public final static String POSITION_ID_KEY = "com_gx_dfttsdk_components_config_postion_id";//客户端地理位置 区编号
    public final static String POSITION_CITY_KEY = "com_gx_dfttsdk_components_config_postion_city";//客户端地理位置 市
    public final static String POSITION_LATITUDE_KEY = "com_gx_dfttsdk_components_config_postion_latitude";//客户端地理位置 纬度
    public final static String POSITION_LONGITUDE_KEY = "com_gx_dfttsdk_components_config_postion_longitude";//客户端地理位置 经度

    //======================requestnew配置=======================//
    public final static String CORE_NEW_REQUEST_URL_TIME_KEY = "com_gx_dfttsdk_components_config_core_new_request_url_time";
    /**
     * This key and the next share the package-style prefix with the location keys rather than
     * using gxcoreframework_.
     */
    public static final String CORE_NEW_REQUEST_SYSTEM_UP_TIME_KEY = "com_gx_dfttsdk_components_config_core_new_request_system_up_time";
    public static final String CORE_NEW_REQUEST_SUBNUMBER_KEY = "com_gx_dfttsdk_components_config_core_new_request_subnumber";

    //机子的IME号
    public static final String IME_KEY = "com_gx_dfttsdk_components_config_ime";

    //机子的唯一值
    public static final String DEVICE_ID_KEY = "com_gx_dfttsdk_components_config_device_id";

    //首次安装的时间
    public static final String FIRSTINSTALL_TIME_KEY = "gxcoreframework_firstinstall_time";

    //是否是第一次安装？
    public static final String IS_FIRST_INSTALL_KEY = "gxcoreframework_isFirstInstall";

    public static final String STORE_CITY_KEY  ="gxcoreframework_store_city";//本地默认城市
    /**
     * Unlike the constants around it, this holds a city value, not a preference key.
     */
    public static final String CITY_DEFAULT_VALUE  = "上海";//默认城市

    /***********************************IM 相关key***************************/

    public static final String IM_TOKEN_KEY = "gxcoreframework_im_token";//IM token

    public static final String IM_USER_ID_KEY = "gxcoreframework_im_user_id"; //IM userId


    /********************************七牛上传********************************************/
    //七牛上传 图片 token  缓存
    public static final String QINIU_TOKEN_PIC_KEY = "gxcoreframework_qiniu_token_pic";
    //七牛上传 短视频 token  缓存
    public static final String QINIU_TOKEN_VIDEO_KEY = "gxcoreframework_qiniu_token_video";


    /*===========登录====================*/
    public static final String USER_CODE_KEY = "gxcoreframework_userCode";
    public static final String USER_LG_NAME_KEY = "gxcoreframework_user_lg_name";
    public static final String USER_LG_TAG_KEY = "gxcoreframework_user_lg_tag";

    /**
     * OPENID_KEY is an entry separate from each of the three per-platform open id keys that follow
     * it.
     */
    public static final String OPENID_KEY = "gxcoreframework_openid";
    public static final String OPEN_ID_QQ_KEY = "gxcoreframework_open_id_qq";
    public static final String OPEN_ID_WX_KEY = "gxcoreframework_open_id_wx";
    public static final String OPEN_ID_WB_KEY = "gxcoreframework_open_id_wb";
    public static final String ACCESS_TOKEN_WB_KEY = "gxcoreframework_access_token_wb";
}
