/*
 * Feed data in which the reply and each post share this class: data lists posts, each post's
 * goodslist lists goods, and goodsOriImgs and goodsImgList hold image entries that are themselves
 * ServerCommunity objects. Counts, times and prices such as forwardnum, pushtime and couponPrice
 * are all strings. A nested element can carry its own lists, so the depth is set only by the
 * content.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerCommunity implements Serializable {

    /**
     * currenttime is a string here, while ServerMessages keeps a field of the same name as a long.
     */
    public String currenttime;
    public String passback;
    public String startkey;
    public String status;
    public List<ServerCommunity> data;
    public String acchead;
    public String accid;
    public String accname;
    public String cexpected;
    public String comment;
    public String content;
    public String forwardnum;
    public String pushtime;
    public String tplv001;
    public String tplv001id;
    public String tplv002;
    public String tplv002id;
    public List<ServerCommunity> goodslist;
    public String couponPrice;
    public String goodsId;
    public String goodsTitle;
    public String none;
    public String originalPrice;
    public String rebatePrice;
    public String shopType;
    public List<ServerCommunity> goodsOriImgs;
    public List<ServerCommunity> goodsImgList;
    public String url;//图片链接
    public String rowkey;

    /**
     * Prints goodslist under the label goodsList and leaves out rowkey, so a search of the output
     * for either exact name finds nothing.
     */
    @Override
    public String toString() {
        return "ServerCommunity{" +
                "currenttime='" + currenttime + '\'' +
                ", passback='" + passback + '\'' +
                ", startkey='" + startkey + '\'' +
                ", status='" + status + '\'' +
                ", data=" + data +
                ", acchead='" + acchead + '\'' +
                ", accid='" + accid + '\'' +
                ", accname='" + accname + '\'' +
                ", cexpected='" + cexpected + '\'' +
                ", comment='" + comment + '\'' +
                ", content='" + content + '\'' +
                ", forwardnum='" + forwardnum + '\'' +
                ", pushtime='" + pushtime + '\'' +
                ", tplv001='" + tplv001 + '\'' +
                ", tplv001id='" + tplv001id + '\'' +
                ", tplv002='" + tplv002 + '\'' +
                ", tplv002id='" + tplv002id + '\'' +
                ", goodsList=" + goodslist +
                ", couponPrice='" + couponPrice + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", none='" + none + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", rebatePrice='" + rebatePrice + '\'' +
                ", shopType='" + shopType + '\'' +
                ", goodsOriImgs=" + goodsOriImgs +
                ", goodsImgList=" + goodsImgList +
                ", url='" + url + '\'' +
                '}';
    }


}
