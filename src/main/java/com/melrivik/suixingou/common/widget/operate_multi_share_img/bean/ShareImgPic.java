/*
 * Describes one shareable picture by its id, its idSuffix, an operate picture URL and a
 * download-only flag. It parcels all four fields in a fixed order that the Parcel constructor
 * reads back in the same sequence.
 */
package com.melrivik.suixingou.common.widget.operate_multi_share_img.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareImgPic implements Parcelable {

    private String id;
    private String idSuffix;
    private String operatePicUrl;
    /**
     * Objects built with the no-argument constructor start as not download-only.
     */
    private boolean downloadOnly = false;

    public ShareImgPic() {}

    public ShareImgPic(Parcel in) {
        id = in.readString();
        idSuffix = in.readString();
        operatePicUrl = in.readString();
        // readValue returns an Object; the cast and unboxing depend on writeToParcel having stored
        // a Boolean as the last value.
        downloadOnly = (Boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdSuffix() {
        return idSuffix;
    }

    public void setIdSuffix(String idSuffix) {
        this.idSuffix = idSuffix;
    }

    public String getOperatePicUrl() {
        return operatePicUrl;
    }

    public void setOperatePicUrl(String operatePicUrl) {
        this.operatePicUrl = operatePicUrl;
    }

    public boolean isDownloadOnly() {
        return downloadOnly;
    }

    public void setDownloadOnly(boolean downloadOnly) {
        this.downloadOnly = downloadOnly;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idSuffix);
        dest.writeString(operatePicUrl);
        // writeValue boxes the flag and writes a type tag before it. It must stay last so that it
        // lines up with the readValue call in the Parcel constructor.
        dest.writeValue(downloadOnly);
    }

    @Override
    public String toString() {
        // id and idSuffix are printed back to back inside one quoted id value.
        return "ShareImgPic{" +
            "id='" + id + "" + idSuffix + '\'' +
            ", operatePicUrl='" + operatePicUrl + '\'' +
            ", isDownloadOnly=" + downloadOnly +
            '}';
    }

    public static final Parcelable.Creator<ShareImgPic> CREATOR = new Parcelable.Creator<ShareImgPic>() {
        public ShareImgPic createFromParcel(Parcel in) {

            return new ShareImgPic(in);
        }

        public ShareImgPic[] newArray(int size) {

            return new ShareImgPic[size];
        }
    };
}
