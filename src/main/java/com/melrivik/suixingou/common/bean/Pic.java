/*
 * Pic is a Type subclass that holds an image's pixel width and height and a rePicUrl string, and
 * carries them across Android parcels. writeToParcel lets Type write its own fields first and then
 * appends width, height and rePicUrl. The Parcel constructor reads them back in the same order, so
 * the two must be changed together.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Pic extends Type {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first because the Parcel constructor calls super(in) before
        // reading width, which keeps the bytes lined up.
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(rePicUrl);
    }

    public static final Parcelable.Creator<Pic> CREATOR = new Parcelable.Creator<Pic>() {
        @Override
        public Pic createFromParcel(Parcel in) {
            return new Pic(in);
        }

        @Override
        public Pic[] newArray(int size) {
            return new Pic[size];
        }
    };

    public Pic() {
    }

    public Pic(Parcel in) {
        super(in);
        this.width = in.readInt();
        this.height = in.readInt();
        this.rePicUrl = in.readString();
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRePicUrl() {
        return rePicUrl;
    }

    public void setRePicUrl(String rePicUrl) {
        this.rePicUrl = rePicUrl;
    }

    private int height;
    private String rePicUrl;

    @Override
    public String toString() {
        return "Pic{" +
                "width=" + width +
                ", height=" + height +
                ", rePicUrl='" + rePicUrl + '\'' +
                "} " + super.toString();
    }
}
