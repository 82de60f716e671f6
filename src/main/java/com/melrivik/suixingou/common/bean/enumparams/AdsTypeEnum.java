/*
 * Lists the ad platforms. Each constant is parcelled as its ordinal and restored by indexing
 * values(), so the order of the constants fixes the meaning of each written number.
 */
package com.melrivik.suixingou.common.bean.enumparams;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告平台
 */
public enum AdsTypeEnum implements Parcelable {
    /* 没有或者没设置 */
    NONE,
    /*  DSP*/
    DSP,
    /* 联盟 */
    UNION,
    /* 广点通 */
    GDT_QQ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<AdsTypeEnum> CREATOR = new Creator<AdsTypeEnum>() {
        @Override
        public AdsTypeEnum createFromParcel(Parcel source) {
            // Indexes values() with the stored ordinal, for example 3 gives GDT_QQ; values outside
            // 0 to 3 throw ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public AdsTypeEnum[] newArray(int size) {
            return new AdsTypeEnum[size];
        }
    };
}
