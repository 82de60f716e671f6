/*
 * Type subclass describing a video: playback URL, cover image, a collected flag, upload time,
 * duration text and a playback position kept as a long. Parcel round trips let Type handle its
 * part first, then this class's six fields in one fixed order shared by the constructor and
 * writeToParcel. equals and hashCode combine the superclass result with the same six fields, so
 * two videos match only when all of them match.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Video extends Type {
    //视频播放地址
    private String url;
    //视频封面图片
    private String thumbUrl;
    //是否已收藏
    protected boolean isCollection = false;
    //视频上传时间
    private String upLoadTime;
    //视频时长
    private String duration;
    //SeekTo
    private long seekTo;

    public Video() {
    }

    /**
     * Reads isCollection first, although it is declared third, because writeToParcel writes it
     * first.
     */
    public Video(Parcel in) {
        super(in);
        isCollection = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        url = in.readString();
        thumbUrl = in.readString();
        upLoadTime = in.readString();
        duration = in.readString();
        // seekTo travels as a long through writeLong and readLong; using an int here would misread
        // it.
        seekTo = in.readLong();
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public String getUpLoadTime() {
        return upLoadTime;
    }

    public void setUpLoadTime(String upLoadTime) {
        this.upLoadTime = upLoadTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getSeekTo() {
        return seekTo;
    }

    public void setSeekTo(long seekTo) {
        this.seekTo = seekTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(isCollection);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(upLoadTime);
        dest.writeString(duration);
        dest.writeLong(seekTo);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }

        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }
    };

    /**
     * Requires exactly the same runtime class, so a Video never equals an instance of a Video
     * subclass. It defers to super.equals before comparing its own fields. String fields are
     * compared in a null-safe way, where two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Video video = (Video) o;

        if (isCollection != video.isCollection) return false;
        if (seekTo != video.seekTo) return false;
        if (url != null ? !url.equals(video.url) : video.url != null) return false;
        if (thumbUrl != null ? !thumbUrl.equals(video.thumbUrl) : video.thumbUrl != null)
            return false;
        if (upLoadTime != null ? !upLoadTime.equals(video.upLoadTime) : video.upLoadTime != null)
            return false;
        return duration != null ? duration.equals(video.duration) : video.duration == null;
    }

    /**
     * Starts from super.hashCode and then folds in each field with multiplier 31. The flag counts
     * as 1 or 0, and nulls count as 0. seekTo is folded by XOR-ing its high and low 32 bits:
     * seekTo = 4294967301 (2^32 + 5) gives 4294967301 ^ 1 = 4294967300, and the int cast keeps 4.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (isCollection ? 1 : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
        result = 31 * result + (upLoadTime != null ? upLoadTime.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (int) (seekTo ^ (seekTo >>> 32));
        return result;
    }

    /**
     * Prints this class's fields, then appends Type's toString.
     */
    @Override
    public String toString() {
        return "Video{" +
                "isCollection=" + isCollection +
                ", url='" + url + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", upLoadTime='" + upLoadTime + '\'' +
                ", duration='" + duration + '\'' +
                ", seekTo=" + seekTo +
                "} " + super.toString();
    }
}
