/*
 * Holds behaviour-habit log codes as four-digit strings; as interface fields they are implicitly
 * public, static and final, and their order in the file does not follow numeric order.
 */
package com.melrivik.suixingou.business.statcode;

/**
 * 行为习惯日志编码
 */

public interface ActionCodes {

    String CODE_0010 = "0010";
    String CODE_0020 = "0020";
    String CODE_0030 = "0030";
    String CODE_0040 = "0040";
    String CODE_0050 = "0050";
    String CODE_0060 = "0060";
    String CODE_0070 = "0070";
    String CODE_0080 = "0080";
    String CODE_0090 = "0090";

    String CODE_1100 = "1100";

    String CODE_0031 = "0031";

    String CODE_0032 = "0032";


    String CODE_0033 = "0033";
    String CODE_0034 = "0034";

    String CODE_0061 = "0061";
    String CODE_0062 = "0062";
    String CODE_0063 = "0063";

}
