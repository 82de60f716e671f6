/*
 * Holds code, msg and signStr, with data of the same type, so one class serves as both the outer
 * reply and the nested payload; toString prints the nested object recursively.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;

public class ServerAliPayData implements Serializable {

    private static final long serialVersionUID = -8312376271815657320L;
    public String code;
    public String msg;
    public String signStr;
    public ServerAliPayData data;

    @Override
    public String toString() {
        return "ServerAliPayData{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", signStr='" + signStr + '\'' +
                ", data=" + data +
                '}';
    }
}
