/*
 * Parcelable value holder for one notification's fields. PushNotificationManager fills it from
 * server JSON and puts it as an extra on the click and delete intents. The Parcel constructor
 * reads the twelve strings in the same order writeToParcel writes them, and CREATOR rebuilds
 * instances through that constructor, so adding a field means changing both methods in step.
 */
package com.cyralin.components.push.business;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationMsg implements Parcelable {
    private String id;
    /**
     * show and the receiver service skip any message whose type is null (show also skips an empty
     * type), so this field decides whether anything is displayed.
     */
    private String type;
    private String title;
    private String content;
    /**
     * fillFromServer never sets the ticker; show uses the content as its ticker text instead.
     */
    private String ticker;
    protected String createTime;
    /**
     * Holds the raw payload string. parseNotification sets it before converting, so it survives a
     * failed or skipped JSON parse.
     */
    protected String originData;
    private String url;
    private String picUrl;

    /**
     * Copied unchanged from the server bean, like pushts and pushLabel; nothing in this class
     * reads them.
     */
    protected String ispush;
    protected String pushts;
    protected String pushLabel;

    /**
     * The read order must match writeToParcel exactly, or the values land in the wrong fields.
     */
    protected NotificationMsg(Parcel in) {
        id = in.readString();
        type = in.readString();
        title = in.readString();
        content = in.readString();
        ticker = in.readString();
        createTime = in.readString();
        originData = in.readString();
        url = in.readString();
        picUrl = in.readString();
        ispush = in.readString();
        pushts = in.readString();
        pushLabel = in.readString();
    }

    public NotificationMsg() {
    }

    /**
     * Android uses CREATOR to rebuild a NotificationMsg from a parcel, for example when an
     * activity reads it back from an intent extra.
     */
    public static final Creator<NotificationMsg> CREATOR = new Creator<NotificationMsg>() {
        @Override
        public NotificationMsg createFromParcel(Parcel in) {
            return new NotificationMsg(in);
        }

        @Override
        public NotificationMsg[] newArray(int size) {
            return new NotificationMsg[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getIspush() {
        return ispush;
    }

    public void setIspush(String ispush) {
        this.ispush = ispush;
    }

    public String getPushts() {
        return pushts;
    }

    public void setPushts(String pushts) {
        this.pushts = pushts;
    }

    public String getPushLabel() {
        return pushLabel;
    }

    public void setPushLabel(String pushLabel) {
        this.pushLabel = pushLabel;
    }

    @Override
    public String toString() {
        // Includes all twelve fields. The receiver service logs this on the dispatcher callback
        // path.
        return "NotificationMsg{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", ticker='" + ticker + '\'' +
                ", url='" + url + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", createTime='" + createTime + '\'' +
                ", originData='" + originData + '\'' +
                ", ispush='" + ispush + '\'' +
                ", pushts='" + pushts + '\'' +
                ", pushLabel='" + pushLabel + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout that the Parcel constructor reads back.
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(this.content);
        dest.writeString(ticker);
        dest.writeString(createTime);
        dest.writeString(originData);
        dest.writeString(url);
        dest.writeString(picUrl);
        dest.writeString(ispush);
        dest.writeString(pushts);
        dest.writeString(pushLabel);
    }
}
