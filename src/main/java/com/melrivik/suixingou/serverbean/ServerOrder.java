/*
 * Order reply in which data lists order entries of the same class; tkStatus and apMemberType are
 * ints that read 0 when not set, and prices, commission, apTkRate and times are strings.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerOrder implements Serializable {

    public static final long serialVersionUID = -4421511794422316663L;

    public int stat;
    public String msg;
    public List<ServerOrder> data;
    public String tradeId;
    public String itemTitle;
    public String itemNum;
    public String numIid;
    public String payPrice;
    public String price;
    public String commission;
    public int tkStatus;
    public String orderType;
    public String createTime;
    public String earningTime;
    public String apAccid;
    public int apMemberType;
    public String apMemberLevel;
    public String apTkRate;
    public String img;
}
