/*
 * Flat account record that combines profile fields with third-party login fields such as openid,
 * unionId and token. stat, sex and othertype are ints that read 0 when not set, while age and
 * birthday are strings. Like ServerUser it declares no serialVersionUID, so Java derives one from
 * the class structure and a field change alters it.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerUserBean implements Serializable {

    public String accid;
    public String msg;
    public int stat;
    public int sex;
    public String nickname;
    public String figureurl;
    public String age;
    public String openid;
    public String unionId;
    public String mobile;
    public String thirdPlatformRelativeMobile;
    public String birthday;
    public String address;
    public int othertype;
    public String token;
    public String description;
    public String email;

    /**
     * Prints all seventeen fields, token included.
     */
    @Override
    public String toString() {
        return "ServerUserBean{" +
                "accid='" + accid + '\'' +
                ", msg='" + msg + '\'' +
                ", stat=" + stat +
                ", sex=" + sex +
                ", nickname='" + nickname + '\'' +
                ", figureurl='" + figureurl + '\'' +
                ", age='" + age + '\'' +
                ", openid='" + openid + '\'' +
                ", unionId='" + unionId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", thirdPlatformRelativeMobile='" + thirdPlatformRelativeMobile + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", othertype=" + othertype +
                ", token='" + token + '\'' +
                ", description='" + description + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
