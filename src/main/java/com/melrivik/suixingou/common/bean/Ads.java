/*
 * Parcelable description of one ad: its source type, where it sits on a page, download details,
 * cache timing, extra identity data, screen location and whether the ad label is shown. The class
 * is a plain holder; its only logic is the Parcel round trip, where the constructor reading a
 * Parcel must consume fields in exactly the order writeToParcel writes them. The string constants
 * name values for ad sources, page kinds and positions on a page.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.suixingou.common.bean.enumparams.AdsTypeEnum;

public class Ads implements Parcelable {

    public static final String TYPE_UNION = "union";
    public static final String TYPE_DSP = "dsp";
    public static final String TYPE_GDT_QQ = "gdtsdk";//广点通
    public static final String PAGE_TYPE_LIST = "list";
    public static final String PAGE_TYPE_DETAIL = "detail";
    public static final String POSITION_LIST = "list";
    public static final String POSITION_TOP = "top";
    public static final String POSITION_MIDDLE = "middle";
    public static final String POSITION_BOTTOM = "bottom";
    public static final String POSITION_VIDEO_PAUSE = "video";
    /**
     * One minute in milliseconds: 1000 * 60 = 60000.
     */
    public static final long CACHE_TIME_UNIT = 1000 * 60;

    /**
     * Starts as NONE rather than null because writeToParcel calls writeToParcel on it directly and
     * would fail on null.
     */
    private AdsTypeEnum adsTypeEnum = AdsTypeEnum.NONE;
    private boolean isDownload = false;
    private String downloadUrl;
    private String packageName;
    private int index;
    private String position;
    private String cacheTime;
    private String createTime;
    private AdsLocationPoint adsLocationPoint;
    private AdsExtra adsExtra;

    /**
     * The ad label is shown unless a caller turns it off.
     */
    private boolean isNeedShowAdTag = true;

    public Ads() {

    }

    /**
     * Reads in the order writeToParcel writes: index, position, type, extra, download flag, url,
     * package, cache time, create time, location, tag flag; changing one side alone shifts every
     * later field.
     */
    public Ads(Parcel in) {
        this.index = in.readInt();
        this.position = in.readString();
        // The type is written inline by its own writeToParcel rather than through writeParcelable,
        // so it is read back through its CREATOR with no class name in the stream.
        this.adsTypeEnum = AdsTypeEnum.CREATOR.createFromParcel(in);
        this.adsExtra = in.readParcelable(AdsExtra.class.getClassLoader());
        // readValue returns the boxed Boolean that writeValue stored, and the cast unboxes it.
        this.isDownload = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.downloadUrl = in.readString();
        this.packageName = in.readString();
        this.cacheTime = in.readString();
        this.createTime = in.readString();
        this.adsLocationPoint = in.readParcelable(AdsLocationPoint.class.getClassLoader());
        this.isNeedShowAdTag = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }
    public AdsTypeEnum getAdsTypeEnum() {
        return adsTypeEnum;
    }

    public void setAdsTypeEnum(AdsTypeEnum adsTypeEnum) {
        this.adsTypeEnum = adsTypeEnum;
    }

    public AdsExtra getAdsExtra() {
        return adsExtra;
    }

    public void setAdsExtra(AdsExtra adsExtra) {
        this.adsExtra = adsExtra;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public AdsLocationPoint getAdsLocationPoint() {
        return adsLocationPoint;
    }

    public void setAdsLocationPoint(AdsLocationPoint adsLocationPoint) {
        this.adsLocationPoint = adsLocationPoint;
    }

    public boolean isNeedShowAdTag() {
        return isNeedShowAdTag;
    }

    public void setNeedShowAdTag(boolean needShowAdTag) {
        isNeedShowAdTag = needShowAdTag;
    }

    @Override
    public String toString() {
        return "Ads{" +
                ", adsExtra=" + adsExtra +
                ", isDownload=" + isDownload +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", index=" + index +
                ", position='" + position + '\'' +
                ", cacheTime='" + cacheTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", adsLocationPoint=" + adsLocationPoint +
                ", isNeedShowAdTag=" + isNeedShowAdTag +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }

        @Override
        public Ads createFromParcel(Parcel source) {
            return new Ads(source);
        }
    };

    /**
     * Any field added here must be read at the same point in Ads(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.position);
        this.adsTypeEnum.writeToParcel(dest, flags);
        // writeParcelable stores the class name ahead of the data, which is why the constructor
        // passes a class loader to readParcelable; a null extra is written as null and read back
        // as null.
        dest.writeParcelable(this.adsExtra, 1);
        dest.writeValue(this.isDownload);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.packageName);
        dest.writeString(this.cacheTime);
        dest.writeString(this.createTime);
        dest.writeParcelable(this.adsLocationPoint, 1);
        dest.writeValue(this.isNeedShowAdTag);
    }

}
