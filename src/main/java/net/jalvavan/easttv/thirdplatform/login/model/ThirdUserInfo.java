/*
 * Shared profile fields for both platforms (nickname, sex code, avatar URL, openid), each with a
 * plain getter and setter. Subclasses add platform data.
 */
package net.jalvavan.easttv.thirdplatform.login.model;

/**
 * 【第三方平台】第三方用户信息 <br/>
 * sex: 1 male, 2 female, 0 unknown.
 */
public class ThirdUserInfo {
    private String nickName;
    /**
     * Stays 0 (unknown) until a parser sets it.
     */
    private int sex;
    private String avatarUrl;
    private String openid;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
