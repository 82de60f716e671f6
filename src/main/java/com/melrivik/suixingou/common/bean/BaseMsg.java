/*
 * Parcelable message base holding a single public type string; parcelling, equality and hashing
 * all rest on that one field.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseMsg implements Parcelable {

    public String type;

    public BaseMsg() {

    }

    public BaseMsg(Parcel in) {
        this.type = in.readString();
    }

    public static final Creator<BaseMsg> CREATOR = new Creator<BaseMsg>() {
        @Override
        public BaseMsg[] newArray(int size) {
            return new BaseMsg[size];
        }

        @Override
        public BaseMsg createFromParcel(Parcel source) {
            return new BaseMsg(source);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
    }

    /**
     * The hash is 31 + type.hashCode(), or 31 for a null type, which keeps it consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain BaseMsg, even with the same type.
        if (getClass() != obj.getClass())
            return false;
        BaseMsg other = (BaseMsg) obj;
        // Two null types count as equal.
        if (type == null) {
            if (other.type != null)
                return false;
        } else if (!type.equals(other.type))
            return false;
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BaseMsg [");
        sb.append("type=");
        sb.append(type);
        sb.append("]");
        return sb.toString();
    }

}
