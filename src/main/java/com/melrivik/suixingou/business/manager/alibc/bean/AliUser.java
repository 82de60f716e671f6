/*
 * Plain holder for a user's profile and token fields, all strings, that can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the eight
 * fields in the same fixed order. CREATOR is the hook the platform uses to rebuild instances, and
 * toString prints every field for logging.
 */
package com.melrivik.suixingou.business.manager.alibc.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AliUser implements Parcelable {

    /**
     * userid :
     * nick :
     * avatarUrl :
     * openId :
     * openSid :
     * topAccessToken :
     * topAuthCode :
     * topExpireTime :
     */
    private String userId;
    private String nick;
    private String avatarUrl;
    private String openId;
    private String openSid;
    private String topAccessToken;
    private String topAuthCode;
    private String topExpireTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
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

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format: the Parcel constructor reads fields by
        // position, so adding, removing or reordering a field must be mirrored there, or values
        // land in the wrong fields.
        dest.writeString(this.userId);
        dest.writeString(this.nick);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.openId);
        dest.writeString(this.openSid);
        dest.writeString(this.topAccessToken);
        dest.writeString(this.topAuthCode);
        dest.writeString(this.topExpireTime);
    }

    /**
     * No-arg constructor for building a user field by field through the setters.
     */
    public AliUser() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a null field round-trips as null
     * because both sides use the string read and write calls.
     */
    public AliUser(Parcel in) {
        this.userId = in.readString();
        this.nick = in.readString();
        this.avatarUrl = in.readString();
        this.openId = in.readString();
        this.openSid = in.readString();
        this.topAccessToken = in.readString();
        this.topAuthCode = in.readString();
        this.topExpireTime = in.readString();
    }

    /**
     * Required static field for Parcelable; the platform looks it up by name to recreate AliUser
     * objects and arrays.
     */
    public static final Parcelable.Creator<AliUser> CREATOR = new Parcelable.Creator<AliUser>() {
        @Override
        public AliUser createFromParcel(Parcel source) {
            return new AliUser(source);
        }

        @Override
        public AliUser[] newArray(int size) {
            return new AliUser[size];
        }
    };

    @Override
    public String toString() {
        return "AliUser{" +
                "userId='" + userId + '\'' +
                ", nick='" + nick + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", openId='" + openId + '\'' +
                ", openSid='" + openSid + '\'' +
                ", topAccessToken='" + topAccessToken + '\'' +
                ", topAuthCode='" + topAuthCode + '\'' +
                ", topExpireTime='" + topExpireTime + '\'' +
                '}';
    }
}
