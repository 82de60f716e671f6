/*
 * Holds a snapshot of personal income figures: the balance, daily and monthly income, settled and
 * estimated commissions, and order counts for today and yesterday. Every figure is a String and
 * nothing here parses, formats or derives one from another. Values arrive only through setters or
 * Java serialization, and each stays null until set.
 */
package com.melrivik.suixingou.common.bean.temp;

import java.io.Serializable;

/**
 * 个人收入
 */

public class Income implements Serializable {

    /* 账户余额 元 */
    private String balance;
    /* 今日收入 元 */
    private String todayIncome;
    /* 上月结算收入 */
    private String settlementUpMonth;
    /* 本月预估收入 */
    private String estimatedCurrentMonth;
    /* 累计收益 */
    private String totalSettlementIncome;
    /* 昨日收入 元 */
    private String yesterdayIncome;
    /* 上月已结算 元 */
    private String settlementCommissionUpMonth;
    /* 本月预估佣金 */
    private String estimatedCommissionCurrentMonth;
    /* 上月预估佣金 */
    private String estimatedCommissionUpMonth;
    /* 今日订单付款 笔 */
    private String paymentCountToday;
    /* 今日其他订单 笔 */
    private String otherToday;
    /* 昨日订单付款 笔 */
    private String paymentCountYesterday;
    /* 昨日其他订单 笔 */
    private String otherYesterday;

    /**
     * Returns the balance exactly as stored; no unit conversion or rounding happens here.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    /**
     * Last month's settled income is a separate field from last month's settled commission;
     * neither is computed from the other or from the monthly estimates.
     */
    public String getSettlementUpMonth() {
        return settlementUpMonth;
    }

    public void setSettlementUpMonth(String settlementUpMonth) {
        this.settlementUpMonth = settlementUpMonth;
    }

    public String getEstimatedCurrentMonth() {
        return estimatedCurrentMonth;
    }

    public void setEstimatedCurrentMonth(String estimatedCurrentMonth) {
        this.estimatedCurrentMonth = estimatedCurrentMonth;
    }

    /**
     * The cumulative total is stored as given, not summed from the daily or monthly fields, so it
     * can disagree with them.
     */
    public String getTotalSettlementIncome() {
        return totalSettlementIncome;
    }

    public void setTotalSettlementIncome(String totalSettlementIncome) {
        this.totalSettlementIncome = totalSettlementIncome;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getSettlementCommissionUpMonth() {
        return settlementCommissionUpMonth;
    }

    public void setSettlementCommissionUpMonth(String settlementCommissionUpMonth) {
        this.settlementCommissionUpMonth = settlementCommissionUpMonth;
    }

    public String getEstimatedCommissionCurrentMonth() {
        return estimatedCommissionCurrentMonth;
    }

    public void setEstimatedCommissionCurrentMonth(String estimatedCommissionCurrentMonth) {
        this.estimatedCommissionCurrentMonth = estimatedCommissionCurrentMonth;
    }

    public String getEstimatedCommissionUpMonth() {
        return estimatedCommissionUpMonth;
    }

    public void setEstimatedCommissionUpMonth(String estimatedCommissionUpMonth) {
        this.estimatedCommissionUpMonth = estimatedCommissionUpMonth;
    }

    /**
     * Order counts are strings too, so arithmetic needs parsing first; for example today's
     * payments "3" plus other orders "1" only gives 4 after Integer.parseInt on both.
     */
    public String getPaymentCountToday() {
        return paymentCountToday;
    }

    public void setPaymentCountToday(String paymentCountToday) {
        this.paymentCountToday = paymentCountToday;
    }

    public String getOtherToday() {
        return otherToday;
    }

    public void setOtherToday(String otherToday) {
        this.otherToday = otherToday;
    }

    public String getPaymentCountYesterday() {
        return paymentCountYesterday;
    }

    public void setPaymentCountYesterday(String paymentCountYesterday) {
        this.paymentCountYesterday = paymentCountYesterday;
    }

    public String getOtherYesterday() {
        return otherYesterday;
    }

    public void setOtherYesterday(String otherYesterday) {
        this.otherYesterday = otherYesterday;
    }

}
