/*
 * Extends Type with account money figures, all held as strings, plus a recharge flag, a nested
 * list of TransactionAccount and a list of PresentAccount. Parcel round trips first let Type
 * handle its own fields and then process this class's fields in one fixed order, used by both the
 * constructor and writeToParcel. Both lists start empty, so their getters return non-null lists
 * until a setter or a Parcel read replaces them.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class TransactionAccount extends Type {
    //可提现金额
    protected String availablePresentMoney;
    //交易金额
    protected String transactionMoney;
    //已提现
    protected String presentedMoney;
    //已到账
    protected String cashReceived;
    //手续费
    protected String fee;
    //是否为充值
    protected boolean recharge;
    /**
     * Nested entries of this same type; writeList sends each element through its own
     * writeToParcel, so the nesting can be any depth.
     */
    protected ArrayList<TransactionAccount> tempList = new ArrayList<>();
    //提现账号列表
    protected ArrayList<PresentAccount> accountList = new ArrayList<>();

    public TransactionAccount() {
    }

    /**
     * Must mirror writeToParcel: Type's fields first, then recharge, then the five money strings,
     * then tempList and accountList. Reading out of order corrupts every later field.
     */
    public TransactionAccount(Parcel in) {
        super(in);
        recharge = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        availablePresentMoney = in.readString();
        transactionMoney = in.readString();
        presentedMoney = in.readString();
        cashReceived = in.readString();
        fee = in.readString();
        // readArrayList replaces the empty list set by the field initializer. It uses the element
        // classes' loaders so the nested Parcelables can be found.
        tempList = in.readArrayList(TransactionAccount.class.getClassLoader());
        accountList = in.readArrayList(PresentAccount.class.getClassLoader());
    }

    public String getAvailablePresentMoney() {
        return availablePresentMoney;
    }

    public void setAvailablePresentMoney(String availablePresentMoney) {
        this.availablePresentMoney = availablePresentMoney;
    }

    public String getTransactionMoney() {
        return transactionMoney;
    }

    public void setTransactionMoney(String transactionMoney) {
        this.transactionMoney = transactionMoney;
    }

    public String getPresentedMoney() {
        return presentedMoney;
    }

    public void setPresentedMoney(String presentedMoney) {
        this.presentedMoney = presentedMoney;
    }

    public String getCashReceived() {
        return cashReceived;
    }

    public void setCashReceived(String cashReceived) {
        this.cashReceived = cashReceived;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public ArrayList<TransactionAccount> getTempList() {
        return tempList;
    }

    public void setTempList(ArrayList<TransactionAccount> tempList) {
        this.tempList = tempList;
    }

    public ArrayList<PresentAccount> getAccountList() {
        return accountList;
    }

    public void setAccountList(ArrayList<PresentAccount> accountList) {
        this.accountList = accountList;
    }

    public boolean isRecharge() {
        return recharge;
    }

    public void setRecharge(boolean recharge) {
        this.recharge = recharge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Type's part must be written first because the Parcel constructor calls super(in) before
     * reading anything here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(recharge);
        dest.writeString(availablePresentMoney);
        dest.writeString(transactionMoney);
        dest.writeString(presentedMoney);
        dest.writeString(cashReceived);
        dest.writeString(fee);
        dest.writeList(tempList);
        dest.writeList(accountList);
    }

    /**
     * Without this own CREATOR, Parcel would use the inherited Type.CREATOR and rebuild the object
     * as a plain Type, losing the account fields.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TransactionAccount> CREATOR = new Parcelable.Creator<TransactionAccount>() {
        @Override
        public TransactionAccount[] newArray(int size) {
            return new TransactionAccount[size];
        }

        @Override
        public TransactionAccount createFromParcel(Parcel in) {
            return new TransactionAccount(in);
        }
    };

    /**
     * Lists only this class's fields and does not append super.toString(), so Type's fields are
     * missing from the output.
     */
    @Override
    public String toString() {
        return "TransactionAccount{" +
                ", accountList=" + accountList +
                ", availablePresentMoney='" + availablePresentMoney + '\'' +
                ", transactionMoney='" + transactionMoney + '\'' +
                ", presentedMoney='" + presentedMoney + '\'' +
                ", cashReceived='" + cashReceived + '\'' +
                ", fee='" + fee + '\'' +
                ", recharge=" + recharge +
                ", tempList=" + tempList +
                '}';
    }
}
