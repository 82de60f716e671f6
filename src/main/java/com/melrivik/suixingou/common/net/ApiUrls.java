/*
 * Holds every server endpoint URL as a static string built once when the class loads. Each service
 * has a domain host and a fallback IP host, and the public useStagingHosts flag chooses between
 * them. pick lets one JVM system property replace every chosen host with a single local base. Each
 * URL constant is its resolved host followed by a fixed path, so all values are fixed from the
 * first use of the class.
 */
package com.melrivik.suixingou.common.net;

import com.gx.easttv.core_framework.common.net.NetUrls;

public class ApiUrls extends NetUrls {

    //本机服务：设置 -Dsuixingou.api.base=http://127.0.0.1:PORT/ 时所有服务的 Host 都取它
    private static final String localBase = System.getProperty("suixingou.api.base", "").trim();

    /**
     * Every host ends with a slash because the URL constants below append paths that have no
     * leading slash.
     */
    private static final String legacyHostUrl = "http://203.0.113.1/";
    private static final String configHostUrl = "http://config.shop.example/";
    private static final String configFallbackHost = "http://203.0.113.2/";
    private static final String activityHostUrl = "http://activity.shop.example/";
    private static final String activityFallbackHost = "http://203.0.113.3/";
    private static final String payHostUrl = "http://pay.shop.example/";
    private static final String payFallbackHost = "http://203.0.113.4/";
    private static final String pushHostUrl = "http://push.shop.example/";
    private static final String pushFallbackHost = "http://203.0.113.5/";
    /**
     * Used as the legacy host when useStagingHosts is true, so cloudControlUrl then starts with a
     * single space unless a local base is set.
     */
    private static final String blankPlaceholder = " ";
    private static final String legacyFallbackHost = "http://203.0.113.1/";

    //对外接口
    private static final String infoHostUrl = "http://feed.shop.example/"; //物品信息流
    /**
     * The info, detail and category services share the same fallback address.
     */
    private static final String infoFallbackHost = "http://203.0.113.6/";
    private static final String detailHostUrl = "http://detail.shop.example/";//获取口令服务
    private static final String detailFallbackHost = "http://203.0.113.6/";
    private static final String categoryHostUrl = "http://category.shop.example/";//物品大类服务
    private static final String categoryFallbackHost = "http://203.0.113.6/";
    private static final String userHostUrl = "http://user.shop.example/";//用户中心服务
    private static final String userFallbackHost = "http://203.0.113.7/";
    /**
     * The log service has no fallback of its own: when the flag is false, logHost takes
     * legacyFallbackHost.
     */
    private static final String logHostUrl = "http://log.shop.example/";

    //true时使用域名，false时使用IP地址
    public static boolean useStagingHosts = true;

    //对外接口-最终使用的Host
    private static final String legacyHost = pick(useStagingHosts ? blankPlaceholder : legacyHostUrl);

    /**
     * These fields read useStagingHosts during class initialization, when it still holds true.
     * Assigning the flag later changes none of these hosts or any URL already built from them.
     */
    private static final String infoHost = pick(useStagingHosts ? infoHostUrl : infoFallbackHost);
    private static final String detailHost = pick(useStagingHosts ? detailHostUrl : detailFallbackHost);
    private static final String categoryHost = pick(useStagingHosts ? categoryHostUrl : categoryFallbackHost);
    private static final String userHost = pick(useStagingHosts ? userHostUrl : userFallbackHost);
    private static final String logHost = pick(useStagingHosts ? logHostUrl : legacyFallbackHost);
    private static final String configHost = pick(useStagingHosts ? configHostUrl : configFallbackHost);
    private static final String activityHost = pick(useStagingHosts ? activityHostUrl : activityFallbackHost);
    private static final String payHost = pick(useStagingHosts ? payHostUrl : payFallbackHost);
    private static final String pushHost = pick(useStagingHosts ? pushHostUrl : pushFallbackHost);

    /**
     * Returns the given host unchanged when no local base is configured. Otherwise it ignores the
     * argument and returns the local base, adding a trailing slash if it lacks one. For example, a
     * base given as a host and port with no slash gains one, and configUrl becomes that base plus
     * app_config/queryConfig.
     */
    private static String pick(String host) {
        if (localBase.isEmpty()) {
            return host;
        }
        return localBase.endsWith("/") ? localBase : localBase + "/";
    }

    /**
     * The only URL built on legacyHost.
     */
    public static final String cloudControlUrl = legacyHost + "cloudcontrol/cloudcontrol"; //云控服务

    public static final String configUrl = configHost + "app_config/queryConfig"; //应用参数配置
    public static final String bannerByTypeUrl = configHost + "app_config/queryBannerByTypecode"; //应用参数banner配置
    public static final String keywordUrl = configHost + "app_config/queryKeyword"; //关键字配置
    public static final String shareConfigUrl = configHost + "app_config/queryShare"; //分享配置

    //数据请求模块
    public static final String labelTypeUrl = categoryHost + "MaltDiaryType/labletype"; //维度类别查询
    public static final String hotSalesUrl = infoHost + "MaltDiary/hotsales"; //热销排行-通过标签类别
    public static final String recommendGoodsUrl = infoHost + "MaltDiary/recgoods"; //推荐商品点赞排序
    public static final String categoryListUrl = infoHost + "MaltDiary/categorylist"; //通过类别进行商品排行
    public static final String diaryActivityUrl = infoHost + "MaltDiary/activity"; //专场活动优惠信息
    public static final String searchUrl = infoHost + "MaltDiary/search"; //搜搜

    public static final String mainTypeUrl = categoryHost + "MaltDiaryType/maintype"; //分类-大类
    public static final String subTypeUrl = categoryHost + "MaltDiaryType/subtype"; //分类-小类

    /**
     * Resolves to the same string as categoryListUrl.
     */
    public static final String categoryListAltUrl = infoHost + "MaltDiary/categorylist"; //查询类别排序商品列表
    public static final String detailPageUrl = detailHost + "MaltDiaryDetail/detailpg"; //物品详情
    public static final String detailByIdUrl = detailHost + "MaltDiaryDetail/getdetailbyid"; //专场活动里拿商品详情
    public static final String detailTklUrl = detailHost + "MaltDiaryDetail/gettkl"; //获取商品口令
    public static final String convertLinkUrl = detailHost + "MaltDiaryDetail/convertlink"; //转链接口
    public static final String detailTklListUrl = detailHost + "MaltDiaryDetail/gettkllist"; //根据ids获取推广口令

    public static final String alipaySignUrl = payHost + "sxg-pay/alipay/paysdkSign"; //sdk支付-开放平台-app签名

    public static final String publisherTokenUrl = userHost + "ucenter_my/publisher/getToken"; //联盟注册

    public static final String setNicknameUrl = userHost + "ucenter_my/myuser/setusernickname"; //修改昵称
    public static final String setPasswordUrl = userHost + "ucenter_my/myuser/setuserpasswd"; //修改密码
    public static final String setMobileUrl = userHost + "ucenter_my/myuser/setusermobile"; //绑定电话号码

    public static final String inspectVerificationCodeUrl = userHost + "ucenter_my/myuser/inspectverificationCode"; //检测验证码
    public static final String setAvatarUrl = userHost + "ucenter_my/myuser/setuserfigureurl"; //修改头像
    public static final String setSexUrl = userHost + "ucenter_my/myuser/setusersex"; //修改性别
    public static final String inviteeCountUrl = userHost + "ucenter_my/myuser/getuserinviteecnt"; //邀请计数
    public static final String userBaseInfoUrl = userHost + "ucenter_my/myuser/getuserbaseinfo"; //用户基础信息
    public static final String mobileRegisterUrl = userHost + "ucenter_my/myuser/mobileregister"; //手机验证码注册
    public static final String inviterInfoUrl = userHost + "ucenter_my/myuser/getuserinviterinfo"; //查询邀请用户信息
    public static final String mobilePasswordLoginUrl = userHost + "ucenter_my/myuser/mobilepasswdlogin"; //手机号+密码登录
    public static final String mobileNoPasswordLoginUrl = userHost + "ucenter_my/myuser/mobilenopasswdlogin"; //手机号+验证码登录
    public static final String thirdPartyRegisterUrl = userHost + "ucenter_my/myuser/otherregister"; //第三方注册
    public static final String thirdPartyLoginUrl = userHost + "ucenter_my/myuser/otherlogin"; //第三方登录

    public static final String verificationCodeUrl = userHost + "ucenter_my/myuser/verificationCode"; //验证码生成
    /**
     * Resolves to the same string as setPasswordUrl.
     */
    public static final String setPasswordAltUrl = userHost + "ucenter_my/myuser/setuserpasswd"; //用户设置密码
    public static final String thirdPartyBindUrl = userHost + "ucenter_my/myuser/otherbinding"; //第三方账号绑定
    public static final String thirdPartyAccountUrl = userHost + "ucenter_my/myuser/getuserotheraccount"; //第三方账号信息获取

    public static final String specialDetailUrl = detailHost + "MaltDiaryDetail/special";//专场商品详情

    public static final String inviteeListUrl = userHost + "ucenter_my/myuser/getuserinviteelist"; //邀请记录

    public static final String mobileAccountIdUrl = userHost + "ucenter_my/myuser/getmobileaccid";

    public static final String sdkBindPayUrl = payHost + "sxg-pay/alipay/sdkbindpay"; //sdk提现，绑定支付宝账号
    public static final String payAccountsUrl = payHost + "sxg-pay/alipay/queryPayAccounts"; //查询支付方式列表
    public static final String gatewayHistoryUrl = payHost + "sxg-pay/alipay/gatewayHistory"; //提现内容回显--取支付宝回显字段
    public static final String gatewayUrl = payHost + "sxg-pay/alipay/gateway"; //提现到支付宝

    public static final String logInstallUrl = logHost + "maltdiary_log/install"; //安装上报
    public static final String logActiveUrl = logHost + "maltdiary_log/active"; //活跃上报
    public static final String logOnlineUrl = logHost + "maltdiary_log/online"; //在线上报
    public static final String logClickUrl = logHost + "maltdiary_log/click"; //点击上报

    public static final String thirdPartyUnbindUrl = userHost + "ucenter_my/myuser/otherunbinding"; //第三方账号解除绑定
    public static final String logoutUrl = userHost + "ucenter_my/myuser/exit"; //退出

    public static final String incomeListUrl = userHost + "ucenter_my/myuser/getuserincomelist"; //总收入收益列表
    public static final String commissionListUrl = userHost + "ucenter_my/myuser/getusercommissionlist"; //总收入——预估收益
    public static final String orderListUrl = userHost + "ucenter_my/myuser/getuserorderlist"; //总收入——已结算收益

    //社区
    public static final String communityTypeUrl = categoryHost + "MaltDiaryType/community"; //社区类型获取
    /**
     * Community content comes from activityHost, while the community type list above comes from
     * categoryHost.
     */
    public static final String communityUrl = activityHost + "sxgcommunity/community.get"; //文字或图片集合

    //消息推送
    public static final String pushHistoryUrl = pushHost + "sxgmessagepushhistory/s.get"; //消息推送获取
    /**
     * Shares pushHost and path prefix with pushHistoryUrl and differs only in the last segment.
     */
    public static final String pushHistoryCUrl = pushHost + "sxgmessagepushhistory/c.get"; //消息推送统计上报
}
