/*
 * Holds one channel entry and its nested sub-channels in a form that can travel in a Parcel or be
 * turned into JSON for the local cache. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, nested list included, because a Parcel carries no field names.
 * ColumnTagConverter copies values between this class and ColumnTag in both directions.
 */
package com.melrivik.suixingou.business.localcache.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 频道下的子对象 (可序列化对象)
 */
public class ColumnTagTrans implements Parcelable {
    private int parentPosition;
    private String parentId;
    private String columnId;
    private String rowId;
    private String rowKey;
    private String title;
    private String type;
    private String desc;
    private String createTime;
    private String picUrl;

    private boolean selected;
    /**
     * The explicit false matches the default of the other flags, so a freshly built object has
     * every flag off.
     */
    private boolean response = false;
    private String tag;
    private boolean subscription;
    private boolean up;                 // 是否在首页展示
    private boolean fromLocalCache;   // 本地缓存数据
    /**
     * Starts as an empty list so a new object never hands back null from the getter; the Parcel
     * constructor and the setter replace it with whatever they are given.
     */
    private ArrayList<ColumnTagTrans> subTypeColumnTagList = new ArrayList<>();

    /**
     * Android uses this static CREATOR to rebuild objects of this class from a Parcel; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<ColumnTagTrans> CREATOR = new Creator<ColumnTagTrans>() {

        @Override
        public ColumnTagTrans createFromParcel(Parcel parcel) {
            return new ColumnTagTrans(parcel);
        }

        @Override
        public ColumnTagTrans[] newArray(int i) {
            return new ColumnTagTrans[i];
        }
    };

    public ColumnTagTrans() {
    }

    /**
     * Reads in the order writeToParcel writes, where desc and createTime come before type, unlike
     * the field declarations. Reordering either side shifts every later value into the wrong
     * field.
     */
    public ColumnTagTrans(Parcel in) {
        parentPosition = in.readInt();
        parentId = in.readString();
        columnId = in.readString();
        rowId = in.readString();
        rowKey = in.readString();
        title = in.readString();
        desc = in.readString();
        createTime = in.readString();
        type = in.readString();
        picUrl = in.readString();
        // Each flag was written with writeValue, so it comes back as a boxed Boolean and the cast
        // unboxes it; the order of the five flags and the tag must match the write side.
        selected = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        response = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        tag = in.readString();
        subscription = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        up = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        fromLocalCache = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // The nested list is read with this class's loader so its elements, written by writeList,
        // come back as ColumnTagTrans through CREATOR.
        subTypeColumnTagList = in.readArrayList(ColumnTagTrans.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the Parcel format; keep it in step with the Parcel
        // constructor.
        dest.writeInt(parentPosition);
        dest.writeString(parentId);
        dest.writeString(columnId);
        dest.writeString(rowId);
        dest.writeString(rowKey);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(createTime);
        dest.writeString(type);
        dest.writeString(picUrl);
        dest.writeValue(selected);
        dest.writeValue(response);
        dest.writeString(tag);
        dest.writeValue(subscription);
        dest.writeValue(up);
        dest.writeValue(fromLocalCache);
        // writeList writes each sub-channel as a Parcelable, so nested levels go through this same
        // method.
        dest.writeList(subTypeColumnTagList);
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public boolean isFromLocalCache() {
        return fromLocalCache;
    }

    public void setFromLocalCache(boolean fromLocalCache) {
        this.fromLocalCache = fromLocalCache;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the live list, not a copy; changes made through it alter this object.
     */
    public ArrayList<ColumnTagTrans> getSubTypeColumnTagList() {
        return subTypeColumnTagList;
    }

    public void setSubTypeColumnTagList(ArrayList<ColumnTagTrans> subTypeColumnTagList) {
        this.subTypeColumnTagList = subTypeColumnTagList;
    }

    @Override
    public String toString() {
        // The columnId field is printed under the label "id".
        return "ColumnTagTrans{" +
                "parentPosition=" + parentPosition +
                ", parentId='" + parentId + '\'' +
                ", id='" + columnId + '\'' +
                ", rowId='" + rowId + '\'' +
                ", rowKey='" + rowKey + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", createTime='" + createTime + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", selected=" + selected +
                ", isResponse=" + response +
                ", tag='" + tag + '\'' +
                ", subscription=" + subscription +
                ", isUp=" + up +
                ", isFromLocalCache=" + fromLocalCache +
                ", subTypeColumnTagList=" + subTypeColumnTagList +
                '}';
    }
}
