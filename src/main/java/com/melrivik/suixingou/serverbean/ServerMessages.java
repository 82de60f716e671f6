/*
 * Message feed in which the reply and each message share this class, with data listing the
 * messages. currenttime and pushtime are longs that read 0 when not set, while amounts such as
 * commission and ordermoney stay strings.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerMessages implements Serializable {

    public String status;
    public long currenttime;
    public String startkey;
    public String passback;
    public List<ServerMessages> data;
    public String content;
    public String commission;//返佣金额
    public String orderid;
    public String ordermoney;
    public String ordertype;
    public long pushtime;//推送时间
    public String title;

    /**
     * Prints currenttime and pushtime as raw longs, not formatted dates.
     */
    @Override
    public String toString() {
        return "ServerMessages{" +
                "status='" + status + '\'' +
                ", currenttime=" + currenttime +
                ", startkey='" + startkey + '\'' +
                ", passback='" + passback + '\'' +
                ", data=" + data +
                ", content='" + content + '\'' +
                ", commission='" + commission + '\'' +
                ", orderid='" + orderid + '\'' +
                ", ordermoney='" + ordermoney + '\'' +
                ", ordertype='" + ordertype + '\'' +
                ", pushtime=" + pushtime +
                ", title='" + title + '\'' +
                '}';
    }

}
