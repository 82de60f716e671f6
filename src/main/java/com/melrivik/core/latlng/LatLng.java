/*
 * Holds a position as latitude and longitude strings plus a province and a city name, all plain
 * mutable fields. A nested builder fills a private working instance and hands out copies, and
 * toString prints all four values.
 */
package com.melrivik.core.latlng;

public class LatLng {
    private String latitude;// 纬度
    private String longitude;// 经度
    private String province;// 省份
    private String city;// 市区

    public LatLng() {
    }

    /**
     * Copies the four field references from the source; a null source throws.
     */
    public LatLng(LatLng latLng) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
        this.province = latLng.province;
        this.city = latLng.city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }


    @Override
    public String toString() {
        return "LatLng{" +
                "lat='" + latitude + '\'' +
                ", lng='" + longitude + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    /**
     * Each with-call writes into one working instance that is kept across build calls.
     */
    public static class Builder {
        private LatLng latLng;

        public Builder() {
            latLng=new LatLng();
        }

        public Builder withLatitude(String latitude) {
            latLng.setLatitude(latitude);
            return this;
        }

        public Builder withLongitude(String longitude) {
            latLng.setLongitude(longitude);
            return this;
        }

        public Builder withProvince(String province) {
            latLng.setProvince(province);
            return this;
        }

        public Builder withCity(String city) {
            latLng.setCity(city);
            return this;
        }

        public LatLng build() {
            // Returns a copy, so later with-calls on this builder do not change a LatLng already
            // built; e.g. building after withCity("A"), then calling withCity("B") and building
            // again, yields two objects with cities A and B.
            return new LatLng(latLng);
        }
    }
}
