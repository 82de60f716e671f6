/*
 * Income summary whose balance, settled and estimated totals and order counts are all strings
 * rather than numbers, so sums or comparisons need parsing first.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerIncome implements Serializable {
    public static final long serialVersionUID = 7820636938258695977L;

    public int stat;
    public String msg;
    public String balance;
    public String incomeSettleTotal;
    public String incomeSettleLastmon;
    public String incomeEstimateLastmon;
    public String incomeEstimateThismon;
    public String incomeEstimateToday;
    public String incomeEstimateYesterday;
    public String orderCntToday;
    public String orderCntYesterday;


}
