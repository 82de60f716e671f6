/*
 * Holds one bound third-party account: profile fields, platform ids and the top access token, auth
 * code and expiry, all kept as strings except platform and sex. getThirdPlatformByType picks the
 * account for a given platform out of a list. Being Serializable is what lets BaseUser carry a
 * list of these through a Parcel.
 */
package com.melrivik.suixingou.common.bean.thirdplatform;

import java.io.Serializable;
import java.util.List;

/**
 * 用户绑定的一个第三方平台账号，platform 取 TPlatform 的值
 */
public class ThirdPlatform implements Serializable {
    /**
     * Compared by int equality in getThirdPlatformByType, so it must hold the same numeric code
     * the lookup is given.
     */
    private int platform;
    private String id;
    private int sex;
    private String nickName;
    private String avatarUrl;
    private String age;
    private String openid;
    private String unionId;
    private String mobile;
    private String thirdPlatformRelativeMobile;
    private String birthday;
    private String address;
    private String email;
    private String openSid;
    private String topAccessToken;
    private String topAuthCode;
    /**
     * Kept as a string and never parsed here, so comparing it against the clock is up to callers.
     */
    private String topExpireTime;

    /**
     * The first entry of the given platform type, or null.
     */
    public static ThirdPlatform getThirdPlatformByType(List<ThirdPlatform> platforms, int platform) {
        // A null list gives null rather than throwing.
        if (platforms != null) {
            for (ThirdPlatform thirdPlatform : platforms) {
                // Null entries are skipped and the first entry whose platform equals the value
                // wins: with entries for platform 2 at positions 0 and 3, position 0 is returned.
                // If none match, the result is null.
                if (thirdPlatform != null && thirdPlatform.platform == platform) {
                    return thirdPlatform;
                }
            }
        }
        return null;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getThirdPlatformRelativeMobile() {
        return thirdPlatformRelativeMobile;
    }

    public void setThirdPlatformRelativeMobile(String thirdPlatformRelativeMobile) {
        this.thirdPlatformRelativeMobile = thirdPlatformRelativeMobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOpenSid() {
        return openSid;
    }

    public void setOpenSid(String openSid) {
        this.openSid = openSid;
    }

    public String getTopAccessToken() {
        return topAccessToken;
    }

    /**
     * Stored as given; no expiry is checked when the token is set.
     */
    public void setTopAccessToken(String topAccessToken) {
        this.topAccessToken = topAccessToken;
    }

    public String getTopAuthCode() {
        return topAuthCode;
    }

    public void setTopAuthCode(String topAuthCode) {
        this.topAuthCode = topAuthCode;
    }

    public String getTopExpireTime() {
        return topExpireTime;
    }

    public void setTopExpireTime(String topExpireTime) {
        this.topExpireTime = topExpireTime;
    }
}
