/*
 * Base Parcelable bean built on SuperType. It holds a picture URL, a local image resource id, an
 * index as both int and string, a list of child types and a StatisticsLog. Subclasses such as
 * TransactionAccount and Video call super(in) and super.writeToParcel before handling their own
 * fields, so this class's read and write order sets up the start of theirs. sharePlatform is
 * neither written nor read, so it is null after a Parcel round trip.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.core.common.base.SuperType;

import java.util.ArrayList;

import net.jalvavan.easttv.thirdplatform.share.SharePlatform;

public class Type extends SuperType {
    /**
     * 分类
     */
    //分类图片地址
    protected String picUrl;
    //子分类列表
    protected ArrayList<? extends Type> subTypeList = new ArrayList();
    //分类图片（对应本地图片）
    protected int resId;
    //分享平台
    private SharePlatform sharePlatform;
    //游标
    protected int index;
    //游标(String)
    protected String indexStr;
    //统计
    private StatisticsLog statisticsLog;

    public Type() {
    }

    /**
     * Reads SuperType's part through super(in), then picUrl, index, indexStr, resId, the child
     * list and the log, matching writeToParcel step for step.
     */
    public Type(Parcel in) {
        super(in);
        picUrl = in.readString();
        index = in.readInt();
        indexStr = in.readString();
        resId = in.readInt();
        // Each element is rebuilt by the CREATOR of the class it was written as, so subclass
        // entries come back as those subclasses.
        subTypeList = in.readArrayList(Type.class.getClassLoader());
        statisticsLog = in.readParcelable(StatisticsLog.class.getClassLoader());
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public ArrayList<? extends Type> getSubTypeList() {
        return subTypeList;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIndexStr() {
        return indexStr;
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
    }

    /**
     * Accepts a list of any Type subclass; it replaces the reference, so later changes to the
     * caller's list show here.
     */
    public void setSubTypeList(ArrayList<? extends Type> subTypeList) {
        this.subTypeList = subTypeList;
    }

    public StatisticsLog getStatisticsLog() {
        return statisticsLog;
    }

    public void setStatisticsLog(StatisticsLog statisticsLog) {
        this.statisticsLog = statisticsLog;
    }

    public SharePlatform getSharePlatform() {
        return sharePlatform;
    }

    public void setSharePlatform(SharePlatform sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The statistics log is written as a nested Parcelable with its class name, so readParcelable
     * can find its CREATOR; a null log is written as null and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(picUrl);
        dest.writeInt(index);
        dest.writeString(indexStr);
        dest.writeInt(resId);
        dest.writeList(subTypeList);
        dest.writeParcelable(statisticsLog, PARCELABLE_WRITE_RETURN_VALUE);
    }

    /**
     * Subclasses declare their own CREATOR; this one always builds a plain Type.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Type> CREATOR = new Parcelable.Creator<Type>() {
        @Override
        public Type[] newArray(int size) {
            return new Type[size];
        }

        @Override
        public Type createFromParcel(Parcel in) {
            return new Type(in);
        }
    };

    /**
     * Appends SuperType's toString after this class's fields.
     */
    @Override
    public String toString() {
        return "Type{" +
                "picUrl='" + picUrl + '\'' +
                ", resId=" + resId +
                ", index=" + index +
                ", indexStr='" + indexStr + '\'' +
                ", subTypeList=" + subTypeList +
                ", sharePlatform=" + sharePlatform +
                ", statisticsLog=" + statisticsLog +
                "} " + super.toString();
    }
}
