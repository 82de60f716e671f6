/*
 * Topic data that nests one ServerSpecial in special and lists its products as ServerCommodity.
 * spGoodsList starts as an empty ArrayList, so it stays non-null until null is assigned, while
 * special and spImg start as null.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerSpecial implements Serializable {

    public int status;
    public String info;
    public ServerSpecial special;

    public String spId;
    public String spTitle;
    public List<String> spImg;
    public List<ServerCommodity> spGoodsList = new ArrayList<>();

    @Override
    public String toString() {
        return "ServerSpecial{" +
                "status=" + status +
                ", info='" + info + '\'' +
                ", special=" + special +
                ", spId='" + spId + '\'' +
                ", spImg=" + spImg +
                ", spTitle='" + spTitle + '\'' +
                ", spGoodsList=" + spGoodsList +
                '}';
    }

}
