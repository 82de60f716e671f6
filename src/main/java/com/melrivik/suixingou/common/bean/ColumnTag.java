/*
 * Parcelable column tag that extends Type with a tag string, flags for subscription, up state,
 * local cache, null and network origin, and a nested list of sub tags. The Parcel constructor must
 * read the fields in the order writeToParcel writes them, with the sub tag list last. Two checks
 * report an incomplete tag: isEmpty needs title, id, type and tag, while isEmptyOutTag ignores the
 * tag.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;

import java.util.ArrayList;

public class ColumnTag extends Type {
    public static final String TAG_FEATURED = "FEATURED";//特色
    public static final String TAG_COMMON = "COMMON";//普通
    private String tag;
    private boolean isNull = false;
    private boolean isNetData = false;

    private boolean subscription;//是否订阅


    /**
     * Starts as an empty list rather than null; the setter may replace it with any list, including
     * null.
     */
    protected ArrayList<ColumnTag> subTypeColumnTagList = new ArrayList<ColumnTag>();

    private boolean isUp;
    private boolean isFromLocalCache;

    public ColumnTag() {
    }

    public ColumnTag(Parcel in) {
        super(in);
        this.tag = in.readString();
        // Each flag was written with writeValue as a boxed Boolean, so readValue plus a cast reads
        // them back in the same order.
        this.isUp = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isFromLocalCache = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isNull = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isNetData = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.subscription=(boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // Passing the ColumnTag class loader lets nested ColumnTag entries be rebuilt from the
        // parcel; a list written as null reads back as null.
        this.subTypeColumnTagList = in.readArrayList(ColumnTag.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tag);
        dest.writeValue(this.isUp);
        dest.writeValue(this.isFromLocalCache);
        dest.writeValue(this.isNull);
        dest.writeValue(this.isNetData);
        dest.writeValue(this.subscription);
        // The list goes last; writeList writes each element through writeValue, so nested
        // ColumnTags are written through this method again.
        dest.writeList(this.subTypeColumnTagList);
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public boolean isFromLocalCache() {
        return isFromLocalCache;
    }

    public void setFromLocalCache(boolean fromLocalCache) {
        isFromLocalCache = fromLocalCache;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull(boolean aNull) {
        isNull = aNull;
    }

    public boolean isNetData() {
        return isNetData;
    }

    public void setNetData(boolean netData) {
        isNetData = netData;
    }

    public boolean isSubscription() {
        return subscription;
    }

    public void setSubscription(boolean subscription) {
        this.subscription = subscription;
    }

    public ArrayList<ColumnTag> getSubTypeColumnTagList() {
        return subTypeColumnTagList;
    }

    public void setSubTypeColumnTagList(ArrayList<ColumnTag> subTypeColumnTagList) {
        this.subTypeColumnTagList = subTypeColumnTagList;
    }

    public static final Creator<ColumnTag> CREATOR = new Creator<ColumnTag>() {
        @Override
        public ColumnTag[] newArray(int size) {
            return new ColumnTag[size];
        }

        @Override
        public ColumnTag createFromParcel(Parcel source) {
            return new ColumnTag(source);
        }
    };

    @Override
    public String toString() {
        return "ColumnTag{" +
                "tag='" + tag + '\'' +
                ", subscription=" + subscription +
                ", isUp=" + isUp +
                ", isFromLocalCache=" + isFromLocalCache +
                ", isNull=" + isNull +
                ", isNetData=" + isNetData +
                ", subTypeColumnTagList=" + subTypeColumnTagList +
                "} " + super.toString();
    }

    /**
     * True when any of title, id, type or tag is empty; title, id, type and the isEmpty(String)
     * check are all inherited from Type.
     */
    public boolean isEmpty() {
        return isEmpty(title) || isEmpty(id) || isEmpty(type) || isEmpty(tag);
    }

    /**
     * Same test without the tag, for callers that accept a column with no tag.
     */
    public boolean isEmptyOutTag() {
        return isEmpty(title) || isEmpty(id) || isEmpty(type);
    }
}
