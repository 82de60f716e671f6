/*
 * Models a feed item with content and links, image groups, video, tags and keywords, pricing and
 * sales figures, its comments, nested sub-items, an attached merchant and ad, and the state that
 * decides how a click is handled. It is a Parcelable bean. writeToParcel writes Type's fields and
 * then its own in a fixed sequence that the Parcel constructor mirrors, and CREATOR rebuilds an
 * instance from it. Comment and Commodity refer to each other, so a parcelled commodity carries
 * its comments, and those can carry commodities in turn. isAdsNews is the one method with logic,
 * and it reads only the preserved original link state.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.suixingou.common.bean.enumparams.LinkUIEnum;
import com.melrivik.suixingou.common.bean.source.ASource;

import java.util.ArrayList;

/**
 * Extends Type, so Type's parcel fields always come first and every field declared here follows
 * them in the same parcel.
 */
public class Commodity extends Type {

    //UI 布局类型
    private int displayType = DisplayTypeCommodity.DISPLAY_TYPE_COMMODITY;
    //相关实体bean跳转状态类型  影响点击UI响应
    private LinkUIEnum linkUIEnum = LinkUIEnum.NORMAL;
    //需要保留原始状态类型
    private LinkUIEnum originLinkUIEnum = LinkUIEnum.NORMAL;
    //该资讯评论列表
    private ArrayList<Comment> commentList = new ArrayList<>();
    //资讯列表
    private ArrayList<Commodity> commodityList = new ArrayList<>();
    //图片组
    private ArrayList<Pic> gallery = new ArrayList<>();
    //内容图片组
    private ArrayList<Pic> urlContentGallery = new ArrayList<>();
    //Tag-关键字数据
    private ArrayList<Type> tags = new ArrayList<>();
    //关键字列表
    private ArrayList<String> keywordList = new ArrayList<>();
    //是否强制置顶
    private boolean isForceInTop = false;
    //是否缓存
    private boolean isFromCache = false;
    //是否下架
    private boolean isSoldOut = false;
    @ASource
    private int source;
    private String content;
    private String detailLinkUrl;
    //发表时间
    private String publishTime;
    //阅读数
    private String readNum;
    //资讯 复制淘口令
    private String tkl;
    //评论数
    private String commentNum;
    //转发数
    private String forwardNum;
    //视频bean
    private Video video;
    //专栏Tag
    private ColumnTag columnTag;
    /**
     * 资讯绑定的商家条目
     */
    private User merchant;
    //图片数
    private String picNum;
    //广告
    private Ads ads;
    //等级
    private int groupId;
    //等级名称
    private String groupName;
    //    商品原价
    private String priceOriginal;
    //    商品折后价
    private String priceDiscount;
    //    优惠力度
    private String discount;
    //    优惠券金额
    private String coupon;
    //佣金信息
    private String commission;
    //商品已售出量
    private String soldCount;
    //商品预约量
    private String reserveCount;
    //返利
    private String rebatePrice;
    //评论
    private Comment comment;


    /**
     * Starts with displayType at DISPLAY_TYPE_COMMODITY (0), both link states at NORMAL, every
     * list empty, and the three boolean flags false.
     */
    public Commodity() {
    }

    public Commodity(Parcel in) {
        // Type's fields were written first, so they must be consumed before anything declared
        // here.
        super(in);
        // Reads follow writeToParcel's sequence, not the order the fields are declared in. For
        // example, source comes second and tkl comes last, so a new field has to go into the same
        // slot on both sides.
        displayType = in.readInt();
        source = in.readInt();
        content = in.readString();
        detailLinkUrl = in.readString();
        publishTime = in.readString();
        readNum = in.readString();
        commentNum = in.readString();
        // Comments are rebuilt with Comment's class loader. Each comment can hold a Commodity in
        // turn, so reading recurses through both types. A list written as null comes back as null
        // rather than empty.
        commentList = in.readArrayList(Comment.class.getClassLoader());
        commodityList = in.readArrayList(Commodity.class.getClassLoader());
        video = in.readParcelable(Video.class.getClassLoader());
        gallery = in.readArrayList(Pic.class.getClassLoader());
        urlContentGallery = in.readArrayList(Pic.class.getClassLoader());
        tags = in.readArrayList(Type.class.getClassLoader());
        columnTag = in.readParcelable(ColumnTag.class.getClassLoader());
        merchant = in.readParcelable(User.class.getClassLoader());
        picNum = in.readString();
        // The two link states carry no null marker. They are read straight through
        // LinkUIEnum.CREATOR, matching writeToParcel, which calls writeToParcel on each value
        // directly.
        linkUIEnum = LinkUIEnum.CREATOR.createFromParcel(in);
        originLinkUIEnum = LinkUIEnum.CREATOR.createFromParcel(in);
        ads = in.readParcelable(Ads.class.getClassLoader());
        // Boolean flags were written with writeValue as boxed values, so they are read with
        // readValue and unboxed here. The same holds for isFromCache and isSoldOut below.
        isForceInTop = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        groupId = in.readInt();
        groupName = in.readString();
        isFromCache = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // Rebuilds the keyword strings that writeList stored.
        keywordList = in.readArrayList(String.class.getClassLoader());
        priceOriginal = in.readString();
        priceDiscount = in.readString();
        discount = in.readString();
        coupon = in.readString();
        commission = in.readString();
        soldCount = in.readString();
        reserveCount = in.readString();
        rebatePrice = in.readString();
        isSoldOut = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        // A single Comment kept apart from commentList. It is read as a nested Parcelable, so it
        // can be null.
        comment = in.readParcelable(Comment.class.getClassLoader());
        forwardNum = in.readString();
        tkl = in.readString();
    }

    public int getSource() {
        return source;
    }

    public void setSource(@ASource int source) {
        this.source = source;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(String priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getReserveCount() {
        return reserveCount;
    }

    public void setReserveCount(String reserveCount) {
        this.reserveCount = reserveCount;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this commodity and
     * in any later parcel written from it.
     */
    public ArrayList<Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(ArrayList<Comment> commentList) {
        this.commentList = commentList;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public ArrayList<Pic> getGallery() {
        return gallery;
    }

    public void setGallery(ArrayList<Pic> gallery) {
        this.gallery = gallery;
    }

    public ArrayList<Type> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Type> tags) {
        this.tags = tags;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetailLinkUrl() {
        return detailLinkUrl;
    }

    public void setDetailLinkUrl(String detailLinkUrl) {
        this.detailLinkUrl = detailLinkUrl;
    }

    /**
     * isAdsNews never reads this value, only originLinkUIEnum, so changing the current state does
     * not change whether the item counts as an ad.
     */
    public LinkUIEnum getLinkUIEnum() {
        return linkUIEnum;
    }

    /**
     * The value must be non-null before the object is parcelled, because writeToParcel calls this
     * value's own writeToParcel directly.
     */
    public void setLinkUIEnum(LinkUIEnum linkUIEnum) {
        this.linkUIEnum = linkUIEnum;
    }

    public LinkUIEnum getOriginLinkUIEnum() {
        return originLinkUIEnum;
    }

    /**
     * The same non-null rule as for linkUIEnum applies, since this value is also written without a
     * null marker. This is the value isAdsNews checks.
     */
    public void setOriginLinkUIEnum(LinkUIEnum originLinkUIEnum) {
        this.originLinkUIEnum = originLinkUIEnum;
    }

    public String getTkl() {
        return tkl;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    public User getMerchant() {
        return merchant;
    }

    public void setMerchant(User merchant) {
        this.merchant = merchant;
    }

    public ArrayList<Commodity> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(ArrayList<Commodity> commodityList) {
        this.commodityList = commodityList;
    }

    public ArrayList<Pic> getUrlContentGallery() {
        return urlContentGallery;
    }

    public void setUrlContentGallery(ArrayList<Pic> urlContentGallery) {
        this.urlContentGallery = urlContentGallery;
    }

    public ColumnTag getColumnTag() {
        return columnTag;
    }

    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag = columnTag;
    }

    public String getPicNum() {
        return picNum;
    }

    public void setPicNum(String picNum) {
        this.picNum = picNum;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public boolean isForceInTop() {
        return isForceInTop;
    }

    public void setForceInTop(boolean forceInTop) {
        isForceInTop = forceInTop;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }

    public ArrayList<String> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(ArrayList<String> keywordList) {
        this.keywordList = keywordList;
    }

    public String getRebatePrice() {
        return rebatePrice;
    }

    public void setRebatePrice(String rebatePrice) {
        this.rebatePrice = rebatePrice;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public String getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(String forwardNum) {
        this.forwardNum = forwardNum;
    }

    /**
     * 是否是广告
     */
    public boolean isAdsNews() {
        // Reads the origin state through its getter. When ObjectUtils.isNull treats it as null,
        // the item is not an ad. Otherwise it is an ad only when the state is exactly
        // LinkUIEnum.AD, so NORMAL, the default, gives false.
        LinkUIEnum linkUIEnum = getOriginLinkUIEnum();
        if (ObjectUtils.isNull(linkUIEnum)) {
            return false;
        } else {

            return LinkUIEnum.AD == linkUIEnum;
        }
    }

    /**
     * Lists the fields declared here, with nested beans and lists shown through their own
     * toString, then appends Type's output after the closing brace.
     */
    @Override
    public String toString() {
        return "Commodity{" +
                "displayType=" + displayType +
                ", linkUIEnum=" + linkUIEnum +
                ", originLinkUIEnum=" + originLinkUIEnum +
                ", merchant=" + merchant +
                ", source=" + source +
                ", priceOriginal='" + priceOriginal + '\'' +
                ", priceDiscount='" + priceDiscount + '\'' +
                ", rebatePrice='" + rebatePrice + '\'' +
                ", discount='" + discount + '\'' +
                ", coupon='" + coupon + '\'' +
                ", commission='" + commission + '\'' +
                ", soldCount='" + soldCount + '\'' +
                ", reserveCount='" + reserveCount + '\'' +
                ", content='" + content + '\'' +
                ", detailLinkUrl='" + detailLinkUrl + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", readNum='" + readNum + '\'' +
                ", commentNum='" + commentNum + '\'' +
                ", commentList=" + commentList +
                ", commodityList=" + commodityList +
                ", video=" + video +
                ", gallery=" + gallery +
                ", urlContentGallery=" + urlContentGallery +
                ", tags=" + tags +
                ", keywordList=" + keywordList +
                ", picNum='" + picNum + '\'' +
                ", columnTag=" + columnTag +
                ", ads=" + ads +
                ", isForceInTop=" + isForceInTop +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", isFromCache=" + isFromCache +
                ", isSoldOut=" + isSoldOut +
                ", comment=" + comment +
                ", forwardNum=" + forwardNum +
                "} " + super.toString();
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type's part is written before anything of this class, matching super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.displayType);
        dest.writeInt(this.source);
        dest.writeString(this.content);
        dest.writeString(this.detailLinkUrl);
        dest.writeString(this.publishTime);
        dest.writeString(this.readNum);
        dest.writeString(this.commentNum);
        // writeList writes each element with writeValue, so the elements must be types Parcel can
        // write. A null list is written as a null marker and read back as null.
        dest.writeList(this.commentList);
        dest.writeList(this.commodityList);
        // Nested beans are written with a fixed flag value of 1 rather than the incoming flags. A
        // null reference is written as a null marker.
        dest.writeParcelable(this.video, 1);
        dest.writeList(this.gallery);
        dest.writeList(this.urlContentGallery);
        dest.writeList(this.tags);
        dest.writeParcelable(this.columnTag, 1);
        dest.writeParcelable(this.merchant, 1);
        dest.writeString(this.picNum);
        // Each link state writes itself with no null marker, matching the CREATOR reads in the
        // Parcel constructor.
        this.linkUIEnum.writeToParcel(dest, flags);
        this.originLinkUIEnum.writeToParcel(dest, flags);
        dest.writeParcelable(this.ads, 1);
        // Boxed Boolean written with writeValue, which the constructor reads back with readValue.
        dest.writeValue(this.isForceInTop);
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeValue(this.isFromCache);
        dest.writeList(this.keywordList);
        dest.writeString(this.priceOriginal);
        dest.writeString(this.priceDiscount);
        dest.writeString(this.discount);
        dest.writeString(this.coupon);
        dest.writeString(this.commission);
        dest.writeString(this.soldCount);
        dest.writeString(this.reserveCount);
        dest.writeString(this.rebatePrice);
        dest.writeValue(this.isSoldOut);
        dest.writeParcelable(this.comment, 1);
        // forwardNum and tkl close the parcel. A field appended after them here must also be read
        // after tkl in the constructor.
        dest.writeString(this.forwardNum);
        dest.writeString(this.tkl);
    }

    /**
     * Static CREATOR that rebuilds a Commodity through the Parcel constructor. Comment's
     * constructor uses it indirectly when it reads receiveNews.
     */
    public static final Parcelable.Creator<Commodity> CREATOR = new Parcelable.Creator<Commodity>() {
        @Override
        public Commodity createFromParcel(Parcel source) {
            return new Commodity(source);
        }

        @Override
        public Commodity[] newArray(int size) {
            return new Commodity[size];
        }
    };
}
