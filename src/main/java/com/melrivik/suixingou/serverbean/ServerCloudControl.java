/*
 * Public-field holder in which stat, msg and data wrap lists of this same type, so one class
 * describes both the reply and each entry, such as a banner with its picture and target URLs, or
 * version details under iosVer and androidVer. map, iosVer and androidVer nest single instances,
 * and banners nests a list. toString walks every nested object and list through their own
 * toString.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerCloudControl implements Serializable {

    public int stat;
    public String msg;
    public List<ServerCloudControl> data;
    public String location;
    public List<ServerCloudControl> banners;
    public String bannerId;
    public String bannerPicUrl;
    public String forwordUrl;//跳转URL
    public String goodsid;//商品id
    public String subjectId;//专题id
    public String sort;//排序
    public String openType;//界面标识
    public ServerCloudControl map;
    public ServerCloudControl iosVer;
    public ServerCloudControl androidVer;
    public String downLink;
    /**
     * verCode is a string, so a numeric version comparison has to parse it first.
     */
    public String verCode;
    /**
     * force is a string rather than a boolean, so a check on it compares text.
     */
    public String force;
    public String forceMsg;

    @Override
    public String toString() {
        return "ServerCloudControl{" +
                "stat=" + stat +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", location='" + location + '\'' +
                ", banners=" + banners +
                ", bannerId='" + bannerId + '\'' +
                ", bannerPicUrl='" + bannerPicUrl + '\'' +
                ", forwordUrl='" + forwordUrl + '\'' +
                ", goodsid='" + goodsid + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", sort='" + sort + '\'' +
                ", openType='" + openType + '\'' +
                ", map=" + map +
                ", iosVer=" + iosVer +
                ", androidVer=" + androidVer +
                ", downLink='" + downLink + '\'' +
                ", verCode='" + verCode + '\'' +
                ", force='" + force + '\'' +
                ", forceMsg='" + forceMsg + '\'' +
                '}';
    }

    /**
     * Interface members are implicitly public static final, so these strings are compile-time
     * constants that can be used as switch cases.
     */
    public interface TServerBannerLocation {
        String SPLASH = "kaiPin";//开机启动页
        String HOME_TOP = "shouYeDingBu";//首页顶部
        String HOME_MIDDLE = "shouYeZhongBu";//首页轮播图
        String USER_CENTER = "geRenZhongXin";//个人中心
    }

}
