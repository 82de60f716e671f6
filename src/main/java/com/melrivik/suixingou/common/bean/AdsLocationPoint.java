package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告的位置点；调用方只随广告一起打包传递它，不读写其中的值
 */
public class AdsLocationPoint implements Parcelable {

    public AdsLocationPoint() {
    }

    protected AdsLocationPoint(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<AdsLocationPoint> CREATOR = new Creator<AdsLocationPoint>() {
        @Override
        public AdsLocationPoint createFromParcel(Parcel in) {
            return new AdsLocationPoint(in);
        }

        @Override
        public AdsLocationPoint[] newArray(int size) {
            return new AdsLocationPoint[size];
        }
    };
}
