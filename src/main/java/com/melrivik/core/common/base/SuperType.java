/*
 * Carries a generic list-item record: identity strings, display text, a type, three flags, a sort
 * key and a nested list of child records of the same class. For Android parcelling, writeToParcel
 * writes the fields in one fixed order and the Parcel constructor reads them back in that same
 * order. CREATOR is the entry point the platform uses to rebuild instances. Two protected helpers
 * let subclasses test strings for emptiness.
 */
package com.melrivik.core.common.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.util.ArrayList;

/**
 * 通用中间类
 */

public class SuperType implements Parcelable {

    /**
     * Written to the parcel as a plain int, so it is 0 when never set.
     */
    protected int parentPosition;
    protected String parentId;
    protected String id;
    protected String rowId;
    protected String rowKey;
    protected String title;
    protected String desc;
    protected String createTime;
    protected String type;
    protected boolean selected;
    protected boolean isResponse = false;
    protected boolean isRead = false;
    protected String sortLetters;
    /**
     * Starts as an empty list, but setSuperTypes can swap in any list the caller passes, and the
     * Parcel constructor replaces it with the list read back from the parcel.
     */
    protected ArrayList<SuperType> superTypes = new ArrayList<>();

    public SuperType() {
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public boolean isSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<SuperType> getSuperTypes() {
        return superTypes;
    }

    public void setSuperTypes(ArrayList<SuperType> superTypes) {
        this.superTypes = superTypes;
    }

    public boolean isResponse() {
        return isResponse;
    }

    public void setResponse(boolean response) {
        isResponse = response;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor below. Adding, removing or
        // reordering a field in one place but not the other shifts every later read onto the wrong
        // value.
        dest.writeInt(this.parentPosition);
        dest.writeString(this.parentId);
        dest.writeString(this.id);
        dest.writeString(this.rowId);
        dest.writeString(this.rowKey);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.createTime);
        dest.writeString(this.type);
        // The three flags are written as boxed values with writeValue, so the constructor must
        // read them back with readValue rather than with readInt.
        dest.writeValue(this.selected);
        dest.writeValue(this.isResponse);
        dest.writeValue(this.isRead);
        // writeList writes each child through writeValue, which for a Parcelable calls its
        // writeToParcel, so a tree of children is parcelled recursively.
        dest.writeList(this.superTypes);
        dest.writeString(this.sortLetters);
    }

    /**
     * Rebuilds an instance by reading the fields in exactly the order writeToParcel wrote them.
     * CREATOR calls this constructor.
     */
    public SuperType(Parcel in) {
        this.parentPosition = in.readInt();
        this.parentId = in.readString();
        this.id = in.readString();
        this.rowId = in.readString();
        this.rowKey = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.createTime = in.readString();
        this.type = in.readString();
        // Each flag comes back as the boxed Boolean that writeValue stored, and the cast unboxes
        // it.
        this.selected = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isResponse = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isRead = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // Passing the SuperType class loader lets the parcel resolve the child classes it stored
        // by name.
        this.superTypes = in.readArrayList(SuperType.class.getClassLoader());
        this.sortLetters = in.readString();
    }

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel to rebuild one
     * record and newArray to allocate typed arrays.
     */
    public static final Creator<SuperType> CREATOR = new Creator<SuperType>() {
        @Override
        public SuperType createFromParcel(Parcel source) {
            return new SuperType(source);
        }

        @Override
        public SuperType[] newArray(int size) {
            return new SuperType[size];
        }
    };

    @Override
    public String toString() {
        // superTypes is printed through ArrayList.toString, which calls each child's toString in
        // turn, so deep trees give long output.
        return "SuperType{" +
                "parentPosition=" + parentPosition +
                ", parentId='" + parentId + '\'' +
                ", id='" + id + '\'' +
                ", rowId='" + rowId + '\'' +
                ", rowKey='" + rowKey + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", createTime='" + createTime + '\'' +
                ", selected=" + selected +
                ", isResponse=" + isResponse +
                ", isRead=" + isRead +
                ", sortLetters='" + sortLetters + '\'' +
                ", superTypes=" + superTypes +
                '}';
    }

    /**
     * Delegates to the framework StringUtils check so subclasses can validate their string fields.
     */
    protected boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    /**
     * Returns true when the string is empty after StringUtils.trimToEmpty. The result is a boolean
     * test, not a trimmed string.
     */
    protected boolean trimToEmpty(String str) {
        return StringUtils.isEmpty(StringUtils.trimToEmpty(str));
    }

}
