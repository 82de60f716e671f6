/*
 * Holds an order's six string fields and writes them to a Parcel in a fixed order, which the
 * Parcel constructor reads back in the same order. The class is abstract and does not implement
 * describeContents or CREATOR. Each concrete subclass supplies them and extends the write and read
 * sequences after these fields.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单基本信息：单号、标题、佣金、创建时间、金额、状态。
 * 子类在 writeToParcel 里先调用 super，再写自己的字段；Parcel 构造同序读取。
 */
public abstract class BaseOrder implements Parcelable {

    public static final String STATUS_PAID = "PAID";
    public static final String STATUS_SETTLED = "SETTLED";
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_EXPIRED = "EXPIRED";

    /**
     * With source retention, the status constants are checked only by lint at compile time;
     * setStatus accepts any string at runtime, including null.
     */
    @StringDef({STATUS_PAID, STATUS_SETTLED, STATUS_SUCCESS, STATUS_EXPIRED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AStatus {
    }

    /* 单号 */
    private String sn;
    /* 标题 */
    private String title;
    /* 佣金 */
    private String commission;
    /* 创建时间 */
    private String createTime;
    /* 金额 */
    private String totalPrice;
    /* 状态 */
    @AStatus
    private String status;

    public BaseOrder() {
    }

    protected BaseOrder(Parcel in) {
        // Reading must match writeToParcel field for field; inserting or reordering one here
        // without the same change there shifts every later value.
        sn = in.readString();
        title = in.readString();
        commission = in.readString();
        createTime = in.readString();
        totalPrice = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A subclass that appends its own fields must call this first, because its constructor
        // reads its fields after super(in) has consumed these six strings.
        dest.writeString(sn);
        dest.writeString(title);
        dest.writeString(commission);
        dest.writeString(createTime);
        dest.writeString(totalPrice);
        dest.writeString(status);
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    @AStatus
    public String getStatus() {
        return status;
    }

    public void setStatus(@AStatus String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints only the base fields, under the BaseOrder name, even for a subclass instance
        // unless the subclass overrides this.
        return "BaseOrder{" +
                "sn='" + sn + '\'' +
                ", title='" + title + '\'' +
                ", commission='" + commission + '\'' +
                ", createTime='" + createTime + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
