/*
 * Holds a user's profile, login token, platform ids and list of bound third-party accounts, and
 * moves them through a Parcel. writeToParcel writes each field in declaration order and the Parcel
 * constructor reads them back in that order. platform and sex go as ints and the account list as a
 * single Serializable value. The class is abstract and defines no describeContents or CREATOR, so
 * concrete subclasses provide those and any extra fields after these.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;

import java.util.ArrayList;

/**
 * 用户基础信息与绑定的第三方平台
 */
public abstract class BaseUser implements Parcelable {
    private String id;//用户id
    private String loginToken;//登录令牌
    private String mobile;//手机号
    private int platform;//当前平台，TPlatform
    private String openid;
    private String unionId;
    private int sex;//性别
    private String nickName;//昵称
    private String avatarUrl;//头像
    private String level;//会员等级
    private String desc;//描述
    private String age;
    private String thirdPlatformRelativeMobile;//第三方平台关联的手机号
    private String birthday;
    private String address;
    private String email;
    private String createTime;//创建时间
    /**
     * Starts as an empty list so a new user has no bound accounts rather than null; the setter and
     * unparcelling can still leave it null.
     */
    private ArrayList<ThirdPlatform> thirdPlatformList = new ArrayList<>();//绑定的第三方平台

    public BaseUser() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    @SuppressWarnings("unchecked")
    public BaseUser(Parcel in) {
        id = in.readString();
        loginToken = in.readString();
        mobile = in.readString();
        // platform and sex are ints both here and in writeToParcel; switching either one to a
        // string read would shift every later field.
        platform = in.readInt();
        openid = in.readString();
        unionId = in.readString();
        sex = in.readInt();
        nickName = in.readString();
        avatarUrl = in.readString();
        level = in.readString();
        desc = in.readString();
        age = in.readString();
        thirdPlatformRelativeMobile = in.readString();
        birthday = in.readString();
        address = in.readString();
        email = in.readString();
        createTime = in.readString();
        // The unchecked cast holds only while writeToParcel writes an ArrayList of ThirdPlatform
        // here, and ThirdPlatform being Serializable is what lets the list travel this way. If
        // null was written, null comes back.
        thirdPlatformList = (ArrayList<ThirdPlatform>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: the same eighteen values in the same
        // order with the same write types, the last being the Serializable list.
        dest.writeString(id);
        dest.writeString(loginToken);
        dest.writeString(mobile);
        dest.writeInt(platform);
        dest.writeString(openid);
        dest.writeString(unionId);
        dest.writeInt(sex);
        dest.writeString(nickName);
        dest.writeString(avatarUrl);
        dest.writeString(level);
        dest.writeString(desc);
        dest.writeString(age);
        dest.writeString(thirdPlatformRelativeMobile);
        dest.writeString(birthday);
        dest.writeString(address);
        dest.writeString(email);
        dest.writeString(createTime);
        // writeSerializable serialises the whole list with Java serialization, so every
        // ThirdPlatform field, its tokens included, goes into the Parcel.
        dest.writeSerializable(thirdPlatformList);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored list itself, so callers that add or remove entries change this user's
     * bound accounts directly.
     */
    public ArrayList<ThirdPlatform> getThirdPlatformList() {
        return thirdPlatformList;
    }

    /**
     * Stores the given reference without copying, so later changes to the passed list show up
     * here.
     */
    public void setThirdPlatformList(ArrayList<ThirdPlatform> thirdPlatformList) {
        this.thirdPlatformList = thirdPlatformList;
    }
}
