/*
 * Holds behaviour log codes as five-digit string constants grouped by hundreds. PushSimpleActivity
 * passes CODE_10400 with CODE_10401 when its push dialog is confirmed and with CODE_10402 when it
 * is cancelled, both through ClickLogReporter.reportClick.
 */
package com.melrivik.suixingou.business.statcode;

/**
 * 行为日志编码
 *
 */
public class StatCodes {
    public static final String CODE_10100 = "10100";
    public static final String CODE_10101 = "10101";
    public static final String CODE_10102 = "10102";

    public static final String CODE_10200 = "10200";
    /**
     * Declaration order has no effect here: each constant is independent, so 10202 appearing
     * before 10201 changes nothing.
     */
    public static final String CODE_10202 = "10202";
    public static final String CODE_10201 = "10201";

    public static final String CODE_10300 = "10300";
    public static final String CODE_10301 = "10301";
    public static final String CODE_10302 = "10302";
    public static final String CODE_10303 = "10303";
    public static final String CODE_10304 = "10304";

    //推送弹框
    public static final String CODE_10400 = "10400";
    //跳转内容
    public static final String CODE_10401 = "10401";
    //稍后
    public static final String CODE_10402 = "10402";

    public static final String CODE_10500 = "10500";

    public static final String CODE_10600 = "10600";

    public static final String CODE_10700 = "10700";
    public static final String CODE_10701 = "10701";
    public static final String CODE_10702 = "10702";
    public static final String CODE_10703 = "10703";

    public static final String CODE_10800 = "10800";

    public static final String CODE_10900 = "10900";

}
