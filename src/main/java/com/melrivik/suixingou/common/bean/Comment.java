/*
 * Holds one comment as a Parcelable bean: who sent it, who it answers, the commodity it is
 * attached to, its nested replies and @-mentions, counters, and display state such as pinned and
 * expanded. Instances are passed through a Parcel. writeToParcel lets Type write its part first
 * and then appends this class's fields. The Parcel constructor reads them back in the same
 * sequence, and CREATOR is the entry point that rebuilds an instance. Replies are Comment objects
 * themselves, so writing one comment writes its whole reply tree as well.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * <p>评论</p>
 */

public class Comment extends Type {
    /**
     * The commodity this comment belongs to. It is parcelled as a nested Parcelable, so a null
     * reference is written as a null marker and comes back as null.
     */
    private Commodity receiveNews;
    private User sendUser;
    private User receiveUser;
    //评论回复列表
    private ArrayList<Comment> commentList = new ArrayList<>();
    //@用户列表
    private ArrayList<CommentAtInfo> atList = new ArrayList<>();
    // 评论点赞数
    private int zanNum;
    /**
     * These flags are ints rather than booleans and are copied unchanged with writeInt and
     * readInt, so this class puts no range on their values.
     */
    private int isRoboot;
    private int isBan;
    private int isBlack;
    private int isSyncart;
    private int reviewNum;
    private String reviewTo;
    private long time;
    //评论类型
    private int commentFlag;
    //是否置顶评论
    private boolean isToped = false;
    //是否展开评论的状态
    private boolean isExpand = false;
    //用于计算新闻的评论行数（是否要展开按钮）
    private int commentTextLine;
    //评论的总条数
    private int totalRev;
    //评论的总赞数
    private int totalDing;
    //错误码
    private int code;
    //等级
    private int groupId;
    //等级名称
    private String groupName;




    /**
     * Leaves commentList and atList as empty lists and every other field at its default, for
     * callers that fill the bean through setters.
     */
    public Comment() {
    }

    public Comment(Parcel in) {
        // Type's part comes first in the parcel, so super(in) must run before any field here is
        // read.
        super(in);
        receiveNews = in.readParcelable(Commodity.class.getClassLoader());
        sendUser = in.readParcelable(User.class.getClassLoader());
        receiveUser = in.readParcelable(User.class.getClassLoader());
        // readArrayList returns a raw ArrayList whose elements are rebuilt with the given class
        // loader. A list that was written as null comes back as null and replaces the empty
        // default.
        commentList = in.readArrayList(Comment.class.getClassLoader());
        atList = in.readArrayList(CommentAtInfo.class.getClassLoader());
        zanNum = in.readInt();
        isRoboot = in.readInt();
        isBan = in.readInt();
        isBlack = in.readInt();
        isSyncart = in.readInt();
        reviewNum = in.readInt();
        reviewTo = in.readString();
        time = in.readLong();
        commentFlag = in.readInt();
        // The two flags were written with writeValue as boxed Booleans, so they are read back with
        // readValue and unboxed. Switching only one side to writeInt or readInt would shift every
        // field after them.
        isToped = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isExpand = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        commentTextLine = in.readInt();
        totalRev = in.readInt();
        totalDing = in.readInt();
        code = in.readInt();
        groupId = in.readInt();
        groupName = in.readString();
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this
     * comment.
     */
    public ArrayList<CommentAtInfo> getAtList() {
        return atList;
    }

    public void setAtList(ArrayList<CommentAtInfo> atList) {
        this.atList = atList;
    }

    public User getSendUser() {
        return sendUser;
    }

    public void setSendUser(User sendUser) {
        this.sendUser = sendUser;
    }

    public User getReceiveUser() {
        return receiveUser;
    }

    public void setReceiveUser(User receiveUser) {
        this.receiveUser = receiveUser;
    }

    public Commodity getReceiveNews() {
        return receiveNews;
    }

    public void setReceiveNews(Commodity receiveNews) {
        this.receiveNews = receiveNews;
    }

    public ArrayList<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public int getIsRoboot() {
        return isRoboot;
    }

    public void setIsRoboot(int isRoboot) {
        this.isRoboot = isRoboot;
    }

    public int getIsBan() {
        return isBan;
    }

    public void setIsBan(int isBan) {
        this.isBan = isBan;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public int getIsSyncart() {
        return isSyncart;
    }

    public void setIsSyncart(int isSyncart) {
        this.isSyncart = isSyncart;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public String getReviewTo() {
        return reviewTo;
    }

    public void setReviewTo(String reviewTo) {
        this.reviewTo = reviewTo;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public boolean isToped() {
        return isToped;
    }

    public void setToped(boolean toped) {
        isToped = toped;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCommentTextLine() {
        return commentTextLine;
    }

    public void setCommentTextLine(int commentTextLine) {
        this.commentTextLine = commentTextLine;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getTotalRev() {
        return totalRev;
    }

    public void setTotalRev(int totalRev) {
        this.totalRev = totalRev;
    }

    public int getTotalDing() {
        return totalDing;
    }

    public void setTotalDing(int totalDing) {
        this.totalDing = totalDing;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Prints every field declared here, with nested beans and lists shown through their own
     * toString, followed by Type's output after the closing brace.
     */
    @Override
    public String toString() {
        return "Comment{" +
                "receiveNews=" + receiveNews +
                ", sendUser=" + sendUser +
                ", receiveUser=" + receiveUser +
                ", commentList=" + commentList +
                ", atList=" + atList +
                ", zanNum=" + zanNum +
                ", isRoboot=" + isRoboot +
                ", isBan=" + isBan +
                ", isBlack=" + isBlack +
                ", isSyncart=" + isSyncart +
                ", reviewNum=" + reviewNum +
                ", reviewTo='" + reviewTo + '\'' +
                ", time=" + time +
                ", commentFlag=" + commentFlag +
                ", isToped=" + isToped +
                ", isExpand=" + isExpand +
                ", commentTextLine=" + commentTextLine +
                ", totalRev=" + totalRev +
                ", totalDing=" + totalDing +
                ", code=" + code +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                "} " + super.toString();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. The Parcel constructor reads the same fields in the
        // same sequence, so adding or moving a field means changing both places together.
        super.writeToParcel(dest, flags);
        // Nested beans are written with a fixed flag value of 1 rather than the incoming flags. A
        // null reference is written as a null marker.
        dest.writeParcelable(this.receiveNews, 1);
        dest.writeParcelable(this.sendUser, 1);
        dest.writeParcelable(this.receiveUser, 1);
        // writeList writes each element with writeValue, so every reply and @-mention must be a
        // type Parcel can write, such as a Parcelable.
        dest.writeList(this.commentList);
        dest.writeList(this.atList);
        dest.writeInt(this.zanNum);
        dest.writeInt(this.isRoboot);
        dest.writeInt(this.isBan);
        dest.writeInt(this.isBlack);
        dest.writeInt(this.isSyncart);
        dest.writeInt(this.reviewNum);
        dest.writeString(this.reviewTo);
        dest.writeLong(this.time);
        dest.writeInt(this.commentFlag);
        dest.writeValue(this.isToped);
        dest.writeValue(this.isExpand);
        dest.writeInt(this.commentTextLine);
        dest.writeInt(this.totalRev);
        dest.writeInt(this.totalDing);
        dest.writeInt(this.code);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
    }

    /**
     * Static CREATOR that rebuilds a Comment through the Parcel constructor. Reading a nested
     * reply or a parcelled Comment goes through it.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
