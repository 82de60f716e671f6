/*
 * City type that adds no fields to Type: its Parcel constructor and writeToParcel defer entirely
 * to Type, so a City round-trips exactly the Type fields, and toString puts an empty City block in
 * front of the Type description.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;

public class City extends Type {

    public City() {
    }

    public City(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City[] newArray(int size) {
            return new City[size];
        }

        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }
    };

    @Override
    public String toString() {
        return "City{} " + super.toString();
    }
}
