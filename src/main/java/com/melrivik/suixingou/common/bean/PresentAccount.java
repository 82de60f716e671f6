/*
 * PresentAccount holds the details of a withdrawal account: the holder's name, ID number and
 * phone, the account name and number, the bank and branch names, and an AccountType. It extends
 * Type and moves through Android parcels. writeToParcel writes the Type fields, then the
 * AccountType through its own writeToParcel, then the seven strings. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order. clear() blanks the object so it can
 * be filled again.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.suixingou.common.bean.enumparams.AccountType;

public class PresentAccount extends Type implements Parcelable {


    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 用户身份证
     */
    private String userIdNumber;

    /**
     * 用户电话
     */
    private String mobile;

    /**
     * 提现账户名称
     */
    private String presentAccountName;

    /**
     * 提现账号
     */
    private String account;

    /**
     * 开户银行名称
     */
    private String accountBankName;

    /**
     * 银行支行名称
     */
    private String accountBankChildName;

    /**
     * 账户类型
     */
    private AccountType accountType = AccountType.NONE;

    /**
     * Leaves every string null and accountType at NONE, whereas clear() sets empty strings and a
     * null type.
     */
    public PresentAccount() {
    }

    public PresentAccount(Parcel in) {
        super(in);
        // Reads the AccountType right after the Type fields, matching the write order, and decodes
        // it through AccountType.CREATOR.
        this.accountType = AccountType.CREATOR.createFromParcel(in);
        this.userName = in.readString();
        this.userIdNumber = in.readString();
        this.mobile = in.readString();
        this.presentAccountName = in.readString();
        this.account = in.readString();
        this.accountBankName = in.readString();
        this.accountBankChildName = in.readString();
    }

    /**
     * 获取用户姓名
     *
     * @return 用户姓名
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 设置用户姓名
     *
     * @param userName 用户姓名
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 获取用户身份证
     *
     * @return 用户身份证
     */
    public String getUserIdNumber() {
        return userIdNumber;
    }

    /**
     * 设置用户身份证
     *
     * @param userIdNumber 用户身份证
     */
    public void setUserIdNumber(String userIdNumber) {
        this.userIdNumber = userIdNumber;
    }

    /**
     * 获取电话
     *
     * @return 电话
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * 设置电话
     *
     * @param mobile 电话
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 获取提现账户名称
     *
     * @return 提现账户名称
     */
    public String getPresentAccountName() {
        return presentAccountName;
    }

    /**
     * 设置提现账户名称
     *
     * @param presentAccountName 提现账户名称
     */
    public void setPresentAccountName(String presentAccountName) {
        this.presentAccountName = presentAccountName;
    }

    /**
     * 获取提现账户
     *
     * @return 提现账户
     */
    public String getAccount() {
        return account;
    }

    /**
     * 设置提现账户
     *
     * @param account 提现账户
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * 获取开户银行名称
     *
     * @return 开户银行名称
     */
    public String getAccountBankName() {
        return accountBankName;
    }

    /**
     * 设置开户银行名称
     *
     * @param accountBankName 开户银行名称
     */
    public void setAccountBankName(String accountBankName) {
        this.accountBankName = accountBankName;
    }

    /**
     * 获取银行支行名称
     *
     * @return 银行支行名称
     */
    public String getAccountBankChildName() {
        return accountBankChildName;
    }

    /**
     * 设置银行支行名称
     *
     * @param accountBankChildName 银行支行名称
     */
    public void setAccountBankChildName(String accountBankChildName) {
        this.accountBankChildName = accountBankChildName;
    }

    /**
     * 获取账户类型
     *
     * @return 账户类型
     */
    public AccountType getAccountType() {
        return accountType;
    }

    /**
     * 设置账户类型
     *
     * @param accountType 账户类型
     */
    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    /**
     * Strings become empty rather than null, while accountType becomes null rather than NONE.
     * Because writeToParcel dereferences accountType, setAccountType has to be called again before
     * this object is parceled.
     */
    public void clear() {
        this.accountType = null;
        this.userName = "";
        this.userIdNumber = "";
        this.mobile = "";
        this.presentAccountName = "";
        this.account = "";
        this.accountBankName = "";
        this.accountBankChildName = "";
    }


    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The account type is written by calling its own writeToParcel, so accountType must be
        // non-null here; the constructor reads it back with AccountType.CREATOR at this same
        // position.
        this.accountType.writeToParcel(dest, flags);
        // The seven strings follow in a fixed order that the Parcel constructor mirrors;
        // writeString accepts null, so unset fields come back as null.
        dest.writeString(userName);
        dest.writeString(userIdNumber);
        dest.writeString(mobile);
        dest.writeString(presentAccountName);
        dest.writeString(account);
        dest.writeString(accountBankName);
        dest.writeString(accountBankChildName);
    }

    /**
     * Rebuilds instances from parcels through the Parcel constructor; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<PresentAccount> CREATOR = new Creator<PresentAccount>() {
        @Override
        public PresentAccount createFromParcel(Parcel in) {
            return new PresentAccount(in);
        }

        @Override
        public PresentAccount[] newArray(int size) {
            return new PresentAccount[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field, including the ID number and phone, followed by Type's toString.
        return "PresentAccount{" +
                "accountType=" + accountType +
                ", userName='" + userName + '\'' +
                ", userIdNumber='" + userIdNumber + '\'' +
                ", mobile='" + mobile + '\'' +
                ", presentAccountName='" + presentAccountName + '\'' +
                ", account='" + account + '\'' +
                ", accountBankName='" + accountBankName + '\'' +
                ", accountBankChildName='" + accountBankChildName + '\'' +
                "} " + super.toString();
    }
}
