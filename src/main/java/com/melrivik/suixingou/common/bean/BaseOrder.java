package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单与收支记录的公共字段
 */
public abstract class BaseOrder implements Parcelable {

    /**
     * 订单状态：PAID、SETTLED、SUCCESS、EXPIRED
     */
    public @interface AStatus {
    }

    private String sn;//订单号
    private String title;//标题
    private String commission;//佣金
    private String totalPrice;//订单金额
    private String createTime;//创建时间
    @AStatus
    private String status;//订单状态

    public BaseOrder() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public BaseOrder(Parcel in) {
        sn = in.readString();
        title = in.readString();
        commission = in.readString();
        totalPrice = in.readString();
        createTime = in.readString();
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sn);
        dest.writeString(title);
        dest.writeString(commission);
        dest.writeString(totalPrice);
        dest.writeString(createTime);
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

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BaseOrder{sn='" + sn + "', title='" + title + "', commission='" + commission + "', totalPrice='"
                + totalPrice + "', createTime='" + createTime + "', status='" + status + "'}";
    }
}
