/*
 * A Parcelable with no fields for an at-mentioned user: nothing is written to or read from the
 * Parcel, so a round trip yields a new empty instance built through CREATOR, as Parcelable
 * requires.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论中@的用户信息, 随评论一起传递(Parcel)
 */
public class CommentAtInfo implements Parcelable {

    public CommentAtInfo() {
    }

    protected CommentAtInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentAtInfo> CREATOR = new Creator<CommentAtInfo>() {
        @Override
        public CommentAtInfo createFromParcel(Parcel in) {
            return new CommentAtInfo(in);
        }

        @Override
        public CommentAtInfo[] newArray(int size) {
            return new CommentAtInfo[size];
        }
    };
}
