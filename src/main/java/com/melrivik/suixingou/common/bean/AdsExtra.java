/*
 * Ad extra data that adds one identifier, extraAdsId, to the Type fields. Identifiers are built as
 * "EAI_<cacheAdType>_<updateType>_" followed by the current time in milliseconds, an underscore
 * and a three-digit random number, so an id can later be matched to its cache ad type and update
 * type by prefix. The Parcel form writes the Type fields first, then the id.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;

import com.gx.easttv.core_framework.utils.text.StringUtils;

public class AdsExtra extends Type {

    //前缀，EAI==ExtraAdsId
    private static final String PREFIX="EAI";
    private String extraAdsId;

    public AdsExtra() {
        super();
    }

    public AdsExtra(Parcel in) {
        super(in);
        this.extraAdsId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.extraAdsId);
    }

    public static final Creator<AdsExtra> CREATOR = new Creator<AdsExtra>() {
        @Override
        public AdsExtra[] newArray(int size) {
            return new AdsExtra[size];
        }

        @Override
        public AdsExtra createFromParcel(Parcel source) {
            return new AdsExtra(source);
        }
    };

    public String getExtraAdsId() {
        return extraAdsId;
    }

    public void setExtraAdsId(String extraAdsId) {
        this.extraAdsId = extraAdsId;
    }

    @Override
    public String toString() {
        return "AdsExtra{" +
                "extraAdsId='" + extraAdsId + '\'' +
                "} " + super.toString();
    }

    /**
     * 判断本实例的extraAdsId是否以对应前缀开头
     */
    public boolean isFromExtraAdsIdPrefix(String cacheAdType, String updateType) {
        return isFromExtraAdsIdPrefix(this.extraAdsId, cacheAdType, updateType);
    }

    /**
     * 判断extraAdsId是否以对应前缀开头
     */
    public static boolean isFromExtraAdsIdPrefix(String extraAdsId, String cacheAdType, String updateType) {
        return StringUtils.startsWith(extraAdsId, getExtraAdsIdPrefix(cacheAdType, updateType));
    }

    /**
     * The trailing underscore keeps the prefix for update type "a" from matching ids made for
     * "ab"; for ("x", "y") the prefix is "EAI_x_y_", and a null argument is appended as the text
     * "null".
     */
    public static String getExtraAdsIdPrefix(String cacheAdType, String updateType) {
        StringBuilder builder = new StringBuilder();
        builder.append(PREFIX)
                .append("_");

        builder.append(cacheAdType).append("_");
        builder.append(updateType).append("_");
        return builder.toString();
    }

    public static String generateExtraAdsId(String cacheAdsType, String updateType) {
        StringBuilder builder = new StringBuilder();
        String EXTRA_ADS_ID_PREFIX = getExtraAdsIdPrefix(cacheAdsType, updateType);
        builder.append(EXTRA_ADS_ID_PREFIX);
        builder.append(System.currentTimeMillis());
        builder.append("_");
        // Math.random() * 900 lies in [0, 900); the cast truncates to 0..899 and adding 100 gives
        // 100..999, so ids look like EAI_x_y_<millis>_427.
        builder.append((long) (Math.random() * 900) + 100);
        return builder.toString();
    }

}
