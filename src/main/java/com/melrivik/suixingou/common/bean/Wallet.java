/*
 * Holds a wallet's balance, virtual currency amount and ratio as strings on top of the fields it
 * inherits from TransactionAccount. All three values pass through a Parcel alongside the inherited
 * state. Wallet(Parcel) must read in exactly the order writeToParcel writes: superclass state
 * first, then balance, virtualCurrency and ratio.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 钱包
 */

public class Wallet extends TransactionAccount {

    /* 钱的 */
    private String balance;
    private String virtualCurrency;

    /**
     * Starts as the string "1000", the same digits as DEFAULT_RATIO, but a parcel read always
     * overwrites it, with null if null was written.
     */
    private String ratio = "1000";

    /**
     * Int counterpart of the ratio default; nothing shown here reads it or keeps it in step with
     * the ratio field.
     */
    public static final int DEFAULT_RATIO = 1000;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVirtualCurrency() {
        return virtualCurrency;
    }

    public void setVirtualCurrency(String virtualCurrency) {
        this.virtualCurrency = virtualCurrency;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public Wallet() {
    }

    public static final Parcelable.Creator<Wallet> CREATOR = new Parcelable.Creator<Wallet>() {
        @Override
        public Wallet[] newArray(int size) {
            return new Wallet[size];
        }

        @Override
        public Wallet createFromParcel(Parcel source) {
            return new Wallet(source);
        }
    };

    /**
     * super(source) consumes the TransactionAccount part first, so the three reads below line up
     * with the three writes after super.writeToParcel; adding or reordering a field on only one
     * side shifts every later value.
     */
    public Wallet(Parcel source) {
        super(source);
        balance = source.readString();
        virtualCurrency = source.readString();
        ratio = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass is written first because the parcel constructor calls super(source)
        // before reading Wallet's own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(this.balance);
        dest.writeString(this.virtualCurrency);
        dest.writeString(this.ratio);
    }

    @Override
    public String toString() {
        return "Wallet{" +
                "balance='" + balance + '\'' +
                ", virtualCurrency='" + virtualCurrency + '\'' +
                ", ratio='" + ratio + '\'' +
                '}';
    }
}
