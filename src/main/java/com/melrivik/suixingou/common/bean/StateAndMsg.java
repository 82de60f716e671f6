/*
 * Holds a numeric stat, a message, a code and a text status as four independent Serializable
 * fields. None is derived from another, so stat and status may disagree and each must be read on
 * its own.
 */
package com.melrivik.suixingou.common.bean;

import java.io.Serializable;

/**
 * 状态与提示信息
 */
public class StateAndMsg implements Serializable {
    private int stat;
    private String msg;
    private String code;
    private String status;

    public int getStat() {
        return stat;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
