/*
 * Parcelable banner that adds a location, a forward URL and an open type to the Type fields; the
 * Parcel constructor reads the Type part first and then these three strings, in the same order
 * writeToParcel writes them.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;

public class Banner extends Type {


    /**
     * Package-private, so other classes in this package can read these fields directly.
     */
    String location;
    String forwardUrl;
    /**
     * AOpenType marks the open type field and its setter parameter; the annotation declares no
     * members or retention, so it is not visible to reflection at run time and checks nothing.
     */
    @AOpenType
    String openType;


    public Banner() {
    }

    public Banner(Parcel in) {
        super(in);
        this.location = in.readString();
        this.forwardUrl = in.readString();
        this.openType = in.readString();
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getForwardUrl() {
        return forwardUrl;
    }

    public void setForwardUrl(String forwardUrl) {
        this.forwardUrl = forwardUrl;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(@AOpenType String openType) {
        this.openType = openType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.location);
        dest.writeString(this.forwardUrl);
        dest.writeString(this.openType);
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }

        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }
    };

    @Override
    public String toString() {
        return "Banner{" +
                "location='" + location + '\'' +
                ", forwardUrl='" + forwardUrl + '\'' +
                ", openType='" + openType + '\'' +
                "} " + super.toString();
    }

    public @interface AOpenType {
    }

}
