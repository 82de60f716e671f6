package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

/**
 * Plain status answer. stat 0 means success; msg carries the server's message otherwise.
 */
public class ServerStateAndMsg implements Serializable {
    public static final long serialVersionUID = 5021968763405132127L;

    public int stat;
    public String msg;
    public String code;
    public String status;

    public int getStat() {
        return stat;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
