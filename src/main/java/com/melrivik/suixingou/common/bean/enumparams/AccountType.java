/*
 * Lists the kinds of account. Each constant goes into a Parcel as its ordinal int and comes back
 * by indexing values(), so the declaration order is part of the parcel format.
 */
package com.melrivik.suixingou.common.bean.enumparams;

import android.os.Parcel;
import android.os.Parcelable;

/*
 * 账户的类型
 */
public enum AccountType implements Parcelable {
    /* 空，未配置 */
    NONE,
    /* 微信*/
    WX,
    /* 支付宝 */
    ALIPAY,
    /* 银联 */
    UNION;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<AccountType> CREATOR = new Creator<AccountType>() {
        @Override
        public AccountType createFromParcel(Parcel source) {
            // Maps the stored int straight back to a constant, for example 2 gives ALIPAY; an int
            // outside 0 to 3 throws ArrayIndexOutOfBoundsException, and reordering constants
            // changes what earlier written numbers mean.
            return values()[source.readInt()];
        }

        @Override
        public AccountType[] newArray(int size) {
            return new AccountType[size];
        }
    };
}
