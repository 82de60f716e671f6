/*
 * Holds app-wide static settings: delays and timeouts, theme colours, URL prefixes, feature flags,
 * fixed page URLs, default banner images, placeholder texts, type codes, page size and three
 * arrays of API endpoint URLs. Several fields are static but not final, so any code can reassign
 * them at runtime. The endpoint arrays copy ApiUrls values when this class initializes.
 */
package com.melrivik.suixingou.global;

import android.graphics.Color;

import com.gx.easttv.core_framework.config.CoreBaseConfig;
import com.melrivik.suixingou.common.net.ApiUrls;

public final class AppConstants extends CoreBaseConfig {


    /**
     * 2 000 ms; the long delay below is 4 000 ms.
     */
    public static final long DELAY_SHORT_MS = 1000 * 2;
    public static final long DELAY_LONG_MS = 1000 * 4;


    /**
     * The two timeouts are independent values in different units: 60 seconds here and 10 000 ms
     * below.
     */
    public static final int TIMEOUT_SECONDS = 60;
    public static final int TIMEOUT_MS = 10000;

    /**
     * 24 * 60 * 60 * 1000 = 86 400 000, which fits in an int without overflow.
     */
    public static final int ONE_DAY_MS = 24 * 60 * 60 * 1000;

    public static final long DELAY_TINY_MS = 200;

    /**
     * Parsed once when the class loads and stored as boxed Integers.
     */
    public static final Integer THEME_COLOR_PRIMARY = Color.parseColor("#FE4D47");
    public static final Integer THEME_COLOR_SECONDARY = Color.parseColor("#C9302B");

    /**
     * Not final, so these three strings can be reassigned by any caller.
     */
    public static String ERROR_PAGE_URL = "file:///android_asset/error.html";
    public static String HTTP_PREFIX = "http://";
    public static String HTTPS_PREFIX = "https://";

    /**
     * Compile-time false, so any branch guarded by these flags is fixed at build time.
     */
    public static final boolean FEATURE_FLAG_PRIMARY = false;
    public static final boolean FEATURE_FLAG_SECONDARY = false;

    public static final String DEFAULT_AVATAR_URL = "http://h5.app.example/appfe/static/img/default-avstor.png";

    public static final String PRIVACY_POLICY_URL = "https://h5.app.example/appfe/policy.html";
    public static final String USER_AGREEMENT_URL = "https://h5.app.example/appfe/protocol.html";
    /**
     * Read by OperateMultiShareImgView.buildShareUrl, which appends "?accid=" directly. This base
     * must therefore carry no query string of its own.
     */
    public static final String SHARE_H5_BASE_URL = "http://h5.share.example/appfe/index.html";

    /**
     * Four default banner image URLs in a mutable, non-final array.
     */
    public static String[] DEFAULT_BANNER_URLS = {
            "http://mini.images.example/toutiaoh5/img/taobao/1537840663789402.jpg",
            "http://mini.images.example/toutiaoh5/img/taobao/1537847126300046-2.jpg",
            "http://mini.images.example/toutiaoh5/img/taobao/1537854069347959-2.jpg",
            "http://mini.images.example/toutiaoh5/img/taobao/1537859599004026.jpg"};

    public static final String EMPTY_TEXT_PRIMARY = "";
    public static final String EMPTY_TEXT_SECONDARY = "";
    /**
     * The literal word "null", unlike the two empty texts above.
     */
    public static final String NULL_TEXT = "null";
    public static final String SERVICE_TERMS_URL = "https://h5.app.example/appfe/service.html";

    /**
     * Type codes 1 and 2, with 0 meaning none.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_NONE = 0;

    /**
     * Items requested per page.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Holds the ApiUrls string values as they stand when this class initializes, so later
     * reassignment of an ApiUrls field does not change this array.
     */
    public static String[] PRELOAD_URLS = {
            ApiUrls.mobileRegisterUrl,
            ApiUrls.mobilePasswordLoginUrl,
            ApiUrls.mobileNoPasswordLoginUrl,
            ApiUrls.thirdPartyRegisterUrl,
            ApiUrls.thirdPartyLoginUrl,
            ApiUrls.thirdPartyBindUrl,
            ApiUrls.verificationCodeUrl,
            ApiUrls.setNicknameUrl,
            ApiUrls.setAvatarUrl,
            ApiUrls.userBaseInfoUrl,
            ApiUrls.inviteeCountUrl,
            ApiUrls.setPasswordAltUrl,
            ApiUrls.inviterInfoUrl,
            ApiUrls.publisherTokenUrl,
            ApiUrls.thirdPartyAccountUrl,
            ApiUrls.specialDetailUrl,
            ApiUrls.mobileAccountIdUrl,
            ApiUrls.thirdPartyUnbindUrl,
            ApiUrls.setMobileUrl,
            ApiUrls.inspectVerificationCodeUrl,
            ApiUrls.incomeListUrl,
            ApiUrls.orderListUrl,
            ApiUrls.logoutUrl,
            ApiUrls.commissionListUrl,
            ApiUrls.gatewayUrl,
            ApiUrls.payAccountsUrl,
            ApiUrls.gatewayHistoryUrl,
            ApiUrls.alipaySignUrl,
            ApiUrls.sdkBindPayUrl,
            ApiUrls.convertLinkUrl,
            ApiUrls.detailTklUrl,
            ApiUrls.detailTklListUrl,
            ApiUrls.setSexUrl
    };

    /**
     * Every entry here also appears in PRELOAD_URLS; this array covers the login, registration,
     * verification and account-id endpoints.
     */
    public static String[] SECONDARY_PRELOAD_URLS = {
            ApiUrls.mobilePasswordLoginUrl,
            ApiUrls.mobileNoPasswordLoginUrl,
            ApiUrls.thirdPartyLoginUrl,
            ApiUrls.verificationCodeUrl,
            ApiUrls.inspectVerificationCodeUrl,
            ApiUrls.mobileRegisterUrl,
            ApiUrls.thirdPartyRegisterUrl,
            ApiUrls.inviterInfoUrl,
            ApiUrls.mobileAccountIdUrl,
            ApiUrls.setPasswordAltUrl
    };

    /**
     * Covers content, category, search, logging, account and payment endpoints, copied from
     * ApiUrls at class initialization like the arrays above.
     */
    public static String[] TERTIARY_PRELOAD_URLS = {
            ApiUrls.alipaySignUrl,
            ApiUrls.bannerByTypeUrl,
            ApiUrls.mainTypeUrl,
            ApiUrls.subTypeUrl,
            ApiUrls.configUrl,
            ApiUrls.labelTypeUrl,
            ApiUrls.detailPageUrl,
            ApiUrls.detailByIdUrl,
            ApiUrls.communityTypeUrl,
            ApiUrls.communityUrl,
            ApiUrls.convertLinkUrl,
            ApiUrls.cloudControlUrl,
            ApiUrls.gatewayHistoryUrl,
            ApiUrls.categoryListAltUrl,
            ApiUrls.searchUrl,
            ApiUrls.specialDetailUrl,
            ApiUrls.detailTklListUrl,
            ApiUrls.userBaseInfoUrl,
            ApiUrls.commissionListUrl,
            ApiUrls.incomeListUrl,
            ApiUrls.inviteeCountUrl,
            ApiUrls.specialDetailUrl,
            ApiUrls.orderListUrl,
            ApiUrls.thirdPartyAccountUrl,
            ApiUrls.hotSalesUrl,
            ApiUrls.recommendGoodsUrl,
            ApiUrls.categoryListUrl,
            ApiUrls.diaryActivityUrl,
            ApiUrls.keywordUrl,
            ApiUrls.logoutUrl,
            ApiUrls.setAvatarUrl,
            ApiUrls.setMobileUrl,
            ApiUrls.setNicknameUrl,
            ApiUrls.setPasswordUrl,
            ApiUrls.pushHistoryCUrl,
            ApiUrls.pushHistoryUrl,
            ApiUrls.thirdPartyBindUrl,
            ApiUrls.thirdPartyUnbindUrl,
            ApiUrls.payAccountsUrl,
            ApiUrls.shareConfigUrl,
            ApiUrls.sdkBindPayUrl,
            ApiUrls.setSexUrl,
            ApiUrls.logActiveUrl,
            ApiUrls.logClickUrl,
            ApiUrls.logInstallUrl,
            ApiUrls.logOnlineUrl,
            ApiUrls.gatewayUrl,
            ApiUrls.detailTklUrl,
            ApiUrls.publisherTokenUrl};
}
