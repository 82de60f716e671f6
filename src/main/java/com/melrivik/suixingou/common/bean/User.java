/*
 * User profile bean extending BaseUser. It holds social counts as strings; attention, blacklist,
 * friend and binding flags; a user label as a Type; a wallet; and an invite code. A Parcel round
 * trip lets BaseUser handle its part first and then goes through this class's fields in one fixed
 * order, which the constructor and writeToParcel both follow. That order differs from the field
 * declaration order: specialId and relationId come after wallet. isBinding defaults to true, and
 * the other flags default to false.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class User extends BaseUser {
    //特殊id
    private String specialId;
    //关联id
    private String relationId;
    //是否已关注
    private boolean isAttention = false;
    //是否已拉黑
    private boolean isAddBlack = false;
    //账号昵称
    private String accountName;
    //粉丝数
    private String fansNum;
    //关注数
    private String attentionNum;
    //获赞数
    protected String likedNum;
    //用户标签
    private Type userType;
    //申请状态
    private String applyStatus;
    //是否是好友
    private boolean isFriend;
    //好友来源
    private String friendStatus;
    //IM用户id
    private String imUserId;
    //是否已绑定
    private boolean isBinding = true;
    //钱包
    private Wallet wallet;
    //邀请码
    private InviteCode inviteCode;

    /**
     * Leaves isBinding true and isAttention, isAddBlack and isFriend false; every reference field
     * stays null.
     */
    public User() {
    }

    /**
     * Must track writeToParcel exactly, field for field. The booleans come from readValue as boxed
     * values and are unboxed by the casts.
     */
    public User(Parcel in) {
        super(in);
        isAttention = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isAddBlack = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        accountName = in.readString();
        fansNum = in.readString();
        attentionNum = in.readString();
        likedNum = in.readString();
        // readParcelable looks up the CREATOR by the class name that was written, so a Type
        // subclass stored here comes back as that subclass.
        userType = in.readParcelable(Type.class.getClassLoader());
        applyStatus = in.readString();
        isFriend = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        friendStatus = in.readString();
        imUserId = in.readString();
        isBinding = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // Wallet, and inviteCode below, are nested Parcelables; a null written by writeParcelable
        // reads back as null.
        wallet = in.readParcelable(Wallet.class.getClassLoader());
        specialId = in.readString();
        relationId = in.readString();
        inviteCode = in.readParcelable(Wallet.class.getClassLoader());
    }

    public boolean isAttention() {
        return isAttention;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }

    public boolean isAddBlack() {
        return isAddBlack;
    }

    public void setAddBlack(boolean addBlack) {
        isAddBlack = addBlack;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(String attentionNum) {
        this.attentionNum = attentionNum;
    }

    public Type getUserType() {
        return userType;
    }

    public void setUserType(Type userType) {
        this.userType = userType;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public String getFriendStatus() {
        return friendStatus;
    }

    public void setFriendStatus(String friendStatus) {
        this.friendStatus = friendStatus;
    }

    public String getImUserId() {
        return imUserId;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public String getLikedNum() {
        return likedNum;
    }

    public void setLikedNum(String likedNum) {
        this.likedNum = likedNum;
    }

    public boolean isBinding() {
        return isBinding;
    }

    public void setBinding(boolean binding) {
        this.isBinding = binding;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public InviteCode getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(InviteCode inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Parcel uses this to rebuild a User through the Parcel constructor, so the BaseUser part is
     * read first.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /**
     * Prints this class's fields, then appends BaseUser's toString.
     */
    @Override
    public String toString() {
        return "User{" +
                "specialId='" + specialId + '\'' +
                ", relationId='" + relationId + '\'' +
                ", isAttention=" + isAttention +
                ", isAddBlack=" + isAddBlack +
                ", accountName='" + accountName + '\'' +
                ", fansNum='" + fansNum + '\'' +
                ", attentionNum='" + attentionNum + '\'' +
                ", likedNum='" + likedNum + '\'' +
                ", userType=" + userType +
                ", applyStatus='" + applyStatus + '\'' +
                ", isFriend=" + isFriend +
                ", friendStatus='" + friendStatus + '\'' +
                ", imUserId='" + imUserId + '\'' +
                ", isBinding=" + isBinding +
                ", wallet=" + wallet +
                ", inviteCode=" + inviteCode +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * BaseUser's fields go first, then this class's fields in the exact order the Parcel
     * constructor reads them. Adding a field means inserting it at the same position in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(isAttention);
        dest.writeValue(isAddBlack);
        dest.writeString(accountName);
        dest.writeString(fansNum);
        dest.writeString(attentionNum);
        dest.writeString(likedNum);
        dest.writeParcelable(userType, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(applyStatus);
        dest.writeValue(isFriend);
        dest.writeString(friendStatus);
        dest.writeString(imUserId);
        dest.writeValue(isBinding);
        dest.writeParcelable(wallet, PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(specialId);
        dest.writeString(relationId);
        dest.writeParcelable(inviteCode, PARCELABLE_WRITE_RETURN_VALUE);
    }
}
