/*
 * Hot-keyword data that nests through data and list, both of this type. Unlike most of these
 * holders it does not implement Serializable, and its stat is a string rather than an int.
 */
package com.melrivik.suixingou.serverbean;

import java.util.List;

public class ServerHotKeyWord {

    public String stat;
    public String msg;
    public ServerHotKeyWord data;
    public List<ServerHotKeyWord> list;
    public String striking;
    public String sort;
    public String openUrl;
    public String subjectId;
    public String keyword;
    public String openType;//界面标识
    public String productId;

    /**
     * Prints data and list recursively through their own toString.
     */
    @Override
    public String toString() {
        return "ServerHotKeyWord{" +
                "stat='" + stat + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", list=" + list +
                ", striking='" + striking + '\'' +
                ", sort='" + sort + '\'' +
                ", openUrl='" + openUrl + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", keyword='" + keyword + '\'' +
                ", openType='" + openType + '\'' +
                ", productId='" + productId + '\'' +
                '}';
    }
}
