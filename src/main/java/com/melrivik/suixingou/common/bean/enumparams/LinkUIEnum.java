/*
 * Lists the linked UI actions. Each constant is written to a Parcel as its ordinal and read back
 * by indexing values(), so inserting or moving a constant changes how already written values
 * decode.
 */
package com.melrivik.suixingou.common.bean.enumparams;

import android.os.Parcel;
import android.os.Parcelable;

/* 联动UI */

public enum LinkUIEnum implements Parcelable {
    /* 无效果 */
    NONE,
    /* 刷新列表 */
    REFRESH_LIST,
    /* 联动ui，小视频 */
    VIDEO_LOCAL,
    /* 普通跳转 */
    NORMAL,
    /* 图集 */
    GALLERY,
    /* H5 */
    H5,
    /* 广告页 */
    AD,
    /* topic页 */
    TOPIC;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<LinkUIEnum> CREATOR = new Creator<LinkUIEnum>() {
        @Override
        public LinkUIEnum createFromParcel(Parcel source) {
            // There are eight constants, so valid stored ints are 0 to 7, for example 5 gives H5;
            // any other int throws ArrayIndexOutOfBoundsException.
            return values()[source.readInt()];
        }

        @Override
        public LinkUIEnum[] newArray(int size) {
            return new LinkUIEnum[size];
        }
    };
}
