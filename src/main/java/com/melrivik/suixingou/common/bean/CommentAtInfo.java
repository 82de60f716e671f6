package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 评论中 @ 的对象；调用方只随评论一起打包传递它，不读写其中的值
 */
public class CommentAtInfo implements Parcelable {

    public CommentAtInfo() {
    }

    protected CommentAtInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
