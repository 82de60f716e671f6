/*
 * A Parcelable ad location with no fields: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so unparcelling yields a fresh instance built through CREATOR, the factory the
 * Parcelable contract looks up.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告的位置信息, 随广告一起传递(Parcel)
 */
public class AdsLocationPoint implements Parcelable {

    public AdsLocationPoint() {
    }

    protected AdsLocationPoint(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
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
