/*
 * Product data in which one class is both the list reply and each item. goodslist, hotsale and
 * recGoods hold further ServerCommodity objects, and goods holds a single one. Prices, counts and
 * amounts are strings, so arithmetic on them needs parsing first. goodsImgList, detailinfo and
 * detailimgList are plain string lists.
 */
package com.melrivik.suixingou.serverbean;

import java.io.Serializable;
import java.util.List;

public class ServerCommodity implements Serializable {

    public String status;
    public String info;
    public String passback;
    public List<ServerCommodity> goodslist;
    public List<ServerCommodity> hotsale;
    public String couponPrice;//券后价
    public String earnSum;//可赚
    public String goodsId;//商品id
    public String goodsImg;//商品主图
    public List<String> goodsImgList;//组图
    public String goodsTitle;//商品标题
    public String goodsTotal;//商品总数目
    public String originalPrice;//原销售价格
    public String purchaseNum;//已购数目
    public String rebatePrice;//回赠金额
    public String shopLogo;//logo
    public String shopName;//店铺名称
    public String shopType;//店铺类型
    public List<String> detailinfo;
    public List<ServerCommodity> recGoods;//为你推荐
    public List<String> detailimgList;//详情列表
    public ServerCommodity goods;

    /**
     * Leaves out detailimgList and goods, so a logged detail object does not show them.
     */
    @Override
    public String toString() {
        return "ServerCommodity{" +
                "status='" + status + '\'' +
                ", info='" + info + '\'' +
                ", passback='" + passback + '\'' +
                ", goodslist=" + goodslist +
                ", hotsale=" + hotsale +
                ", couponPrice='" + couponPrice + '\'' +
                ", earnSum='" + earnSum + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsImg='" + goodsImg + '\'' +
                ", goodsImgList=" + goodsImgList +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", goodsTotal='" + goodsTotal + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", purchaseNum='" + purchaseNum + '\'' +
                ", rebatePrice='" + rebatePrice + '\'' +
                ", shopLogo='" + shopLogo + '\'' +
                ", shopName='" + shopName + '\'' +
                ", shopType='" + shopType + '\'' +
                ", detailinfo=" + detailinfo +
                ", recGoods=" + recGoods +
                '}';
    }


}
