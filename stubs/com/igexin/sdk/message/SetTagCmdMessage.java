/*
 * Stand-in for the push SDK's set-tag result (com.igexin.sdk), which no registry here serves.
 */
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10009;

    private final String sn;
    private final String code;

    public SetTagCmdMessage(String sn, String code) {
        super(ACTION);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
