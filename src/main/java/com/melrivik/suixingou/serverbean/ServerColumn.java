/*
 * Describes a column tree in which one class plays every role: labels, main types and sub types
 * are all ServerColumn. mainType holds one object while maintype holds a list, and subTypes and
 * subtype differ in the same way, so these are four separate fields distinguished only by case or
 * plural.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerColumn implements Serializable {
    public String info;
    public String status;
    public String fix;
    public List<ServerColumn> labels;
    public ServerColumn mainType;
    public List<ServerColumn> subTypes;
    public List<ServerColumn> maintype;
    public List<ServerColumn> subtype;
    public String commStr;
    public String typeCode;
    public String typeLogo;
    public String typeStr;
    public String commCode;

    /**
     * Leaves out commStr and commCode.
     */
    @Override
    public String toString() {
        return "ServerColumn{" +
                "info='" + info + '\'' +
                ", status='" + status + '\'' +
                ", fix='" + fix + '\'' +
                ", labels=" + labels +
                ", mainType=" + mainType +
                ", subTypes=" + subTypes +
                ", maintype=" + maintype +
                ", subtype=" + subtype +
                ", typeCode='" + typeCode + '\'' +
                ", typeLogo='" + typeLogo + '\'' +
                ", typeStr='" + typeStr + '\'' +
                '}';
    }
}
