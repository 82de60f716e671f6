/*
 * Describes one withdrawal record on top of BaseOrder: its method, target account, status,
 * description and processing time, all held as strings. It is carried between components as a
 * Parcel through CREATOR, the Parcel constructor and writeToParcel. The parcel order is account
 * before method, which differs from the field declaration order. The constructor and writeToParcel
 * agree on that order and must keep agreeing.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 提现记录
 */

public class Withdrawals extends BaseOrder {

    /* 提现方式 */
    private String withdrawalsMethod;
    /* 提现账号 */
    private String withdrawalsAccount;
    /* 提现状态 */
    private String withdrawalsStatus;
    /* 描述 */
    private String des;
    /* 处理时间 */
    private String processingTime;

    public String getWithdrawalsAccount() {
        return withdrawalsAccount;
    }

    public void setWithdrawalsAccount(String withdrawalsAccount) {
        this.withdrawalsAccount = withdrawalsAccount;
    }

    public String getWithdrawalsMethod() {
        return withdrawalsMethod;
    }

    public void setWithdrawalsMethod(String withdrawalsMethod) {
        this.withdrawalsMethod = withdrawalsMethod;
    }

    public String getWithdrawalsStatus() {
        return withdrawalsStatus;
    }

    public void setWithdrawalsStatus(String withdrawalsStatus) {
        this.withdrawalsStatus = withdrawalsStatus;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(String processingTime) {
        this.processingTime = processingTime;
    }

    public Withdrawals() {
    }

    public static final Parcelable.Creator<Withdrawals> CREATOR = new Parcelable.Creator<Withdrawals>() {
        @Override
        public Withdrawals[] newArray(int size) {
            return new Withdrawals[size];
        }

        @Override
        public Withdrawals createFromParcel(Parcel source) {
            return new Withdrawals(source);
        }
    };


    /**
     * Reads account, then method, then status, description and processing time, which is the order
     * writeToParcel writes them, not the order the fields are declared; swapping account and
     * method here alone would put each value into the other field.
     */
    public Withdrawals(Parcel source) {
        super(source);
        this.withdrawalsAccount = source.readString();
        this.withdrawalsMethod = source.readString();
        this.withdrawalsStatus = source.readString();
        this.des = source.readString();
        this.processingTime = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseOrder's data goes first, so super(source) in the parcel constructor finds it at the
        // start.
        super.writeToParcel(dest, flags);
        dest.writeString(withdrawalsAccount);
        dest.writeString(withdrawalsMethod);
        dest.writeString(withdrawalsStatus);
        dest.writeString(des);
        dest.writeString(processingTime);
    }

    @Override
    public String toString() {
        // The superclass text comes after the closing brace and a space, so the output looks like
        // Withdrawals{...} followed by BaseOrder's own toString.
        return "Withdrawals{" +
                "withdrawalsMethod='" + withdrawalsMethod + '\'' +
                ", withdrawalsAccount='" + withdrawalsAccount + '\'' +
                ", withdrawalsStatus='" + withdrawalsStatus + '\'' +
                ", des='" + des + '\'' +
                ", processingTime='" + processingTime + '\'' +
                "} " + super.toString();
    }
}
