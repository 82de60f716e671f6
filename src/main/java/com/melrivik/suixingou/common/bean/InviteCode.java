/*
 * Carries two invite codes, the user's own and another user's, as a Parcelable. writeToParcel
 * stores the two strings in a fixed order, and the Parcel constructor, called through CREATOR,
 * reads them back in that order.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>邀请码</p>
 */
public class InviteCode implements Parcelable {
    //自己的邀请码
    private String inviteCode;
    //他人的邀请码
    private String otherInviteCode;

    /**
     * Leaves both codes null until they are set.
     */
    public InviteCode() {
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getOtherInviteCode() {
        return otherInviteCode;
    }

    public void setOtherInviteCode(String otherInviteCode) {
        this.otherInviteCode = otherInviteCode;
    }

    /**
     * Reads inviteCode before otherInviteCode, the order writeToParcel writes them. Either one can
     * be null, because writeString and readString carry null values.
     */
    public InviteCode(Parcel source) {
        inviteCode = source.readString();
        otherInviteCode = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inviteCode);
        dest.writeString(otherInviteCode);
    }

    @Override
    public String toString() {
        return "InviteCode{" +
                "inviteCode='" + inviteCode + '\'' +
                ", otherInviteCode='" + otherInviteCode + '\'' +
                '}';
    }

    public static final Parcelable.Creator<InviteCode> CREATOR = new Parcelable.Creator<InviteCode>() {
        @Override
        public InviteCode createFromParcel(Parcel source) {
            return new InviteCode(source);
        }

        @Override
        public InviteCode[] newArray(int size) {
            return new InviteCode[size];
        }
    };
}
