/*
 * StatisticsLog gathers what is needed to report a statistics event for one item. That covers the
 * commodity, the page and list position, recommendation and push details, ad batch ids, and the
 * URLs to hit for inview, show, click, download and install events. It also keeps flags recording
 * which of show, inview and click have been marked. writeToParcel writes every field in one fixed
 * sequence and the Parcel constructor reads them back in exactly that sequence, so adding,
 * removing or reordering a field means changing both. Most of the rest is getters and setters over
 * the fields.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndex;

import java.util.ArrayList;

/**
 * 描述统计日志数据的bean
 */

public class StatisticsLog implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested objects go through writeParcelable with the literal flag 1 instead of the
        // incoming flags; a null commodity is recorded as null and read back as null.
        dest.writeParcelable(statisticsLogCommodity, 1);
        // page, index and relativeIndex are written as raw ints; a page that was never set reaches
        // the parcel as its default of 1.
        dest.writeInt(page);
        dest.writeInt(index);
        dest.writeInt(relativeIndex);
        dest.writeString(pageType);
        dest.writeString(position);
        dest.writeString(recommendType);
        dest.writeString(recommendUrl);
        dest.writeString(hotNews);
        dest.writeString(isPush);
        dest.writeString(supTop);
        dest.writeString(subType);
        dest.writeParcelable(fromNews, 1);
        dest.writeParcelable(netPageIndex, 1);
        // Booleans go through writeValue, which boxes them and tags them with a type marker, so
        // the constructor must read them with readValue. Writing one with writeInt instead would
        // shift every later field.
        dest.writeValue(isClickStaticWork);
        dest.writeValue(isNeedFilterClickStatic);
        dest.writeValue(isClientReport);
        dest.writeString(reportUrl);
        // Each URL list is written with writeList; a null list is recorded as null and comes back
        // from readArrayList as null, not as the empty list the field starts with.
        dest.writeList(inviewReportUrlList);
        dest.writeList(showReportUrlList);
        dest.writeList(clickReportUrlList);
        dest.writeList(startDownloadReportUrlList);
        dest.writeList(finishDownloadrepReportUrlList);
        dest.writeList(startInstallReportUrlList);
        dest.writeList(finishInstallReportUrlList);
        dest.writeString(accurateUrl);
        dest.writeString(pushts);
        dest.writeString(pushLabel);
        // The show, inview and click flags travel with the object, so a log restored from a parcel
        // keeps which events were already marked.
        dest.writeValue(isHaveShow);
        dest.writeValue(isHaveInview);
        dest.writeValue(isHaveClick);
        dest.writeString(batchId);
        dest.writeString(batchIndex);
        dest.writeString(bigPic);
    }

    /**
     * Android calls CREATOR to rebuild a StatisticsLog from a parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Creator<StatisticsLog> CREATOR = new Creator<StatisticsLog>() {
        @Override
        public StatisticsLog createFromParcel(Parcel in) {
            return new StatisticsLog(in);
        }

        @Override
        public StatisticsLog[] newArray(int size) {
            return new StatisticsLog[size];
        }
    };

    /**
     * Leaves the defaults in place: page 1, a fresh NetPageIndex, empty URL lists, click reporting
     * on and click filtering off.
     */
    public StatisticsLog() {

    }

    public StatisticsLog(Parcel in) {
        // The read order here must match writeToParcel item by item; reading one field out of
        // place makes every later field decode from the wrong bytes.
        this.statisticsLogCommodity = in.readParcelable(StatisticsLogCommodity.class.getClassLoader());
        this.page = in.readInt();
        this.index = in.readInt();
        this.relativeIndex = in.readInt();
        this.pageType = in.readString();
        this.position = in.readString();
        this.recommendType = in.readString();
        this.recommendUrl = in.readString();
        this.hotNews = in.readString();
        this.isPush = in.readString();
        this.supTop = in.readString();
        this.subType = in.readString();
        // fromNews is resolved with Commodity's class loader and netPageIndex with NetPageIndex's,
        // so each nested object is rebuilt by its own CREATOR.
        this.fromNews = in.readParcelable(Commodity.class.getClassLoader());
        this.netPageIndex = in.readParcelable(NetPageIndex.class.getClassLoader());
        // Each boolean was written by writeValue from a primitive field, so readValue returns a
        // non-null Boolean that the cast unboxes. The system class loader suffices because Boolean
        // is a platform class.
        this.isClickStaticWork = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isNeedFilterClickStatic = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isClientReport = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.reportUrl = in.readString();
        // readArrayList yields an untyped ArrayList that is assigned to ArrayList<String>; the
        // String class loader is used to resolve the elements.
        this.inviewReportUrlList = in.readArrayList(String.class.getClassLoader());
        this.showReportUrlList = in.readArrayList(String.class.getClassLoader());
        this.clickReportUrlList = in.readArrayList(String.class.getClassLoader());
        this.startDownloadReportUrlList = in.readArrayList(String.class.getClassLoader());
        this.finishDownloadrepReportUrlList = in.readArrayList(String.class.getClassLoader());
        this.startInstallReportUrlList = in.readArrayList(String.class.getClassLoader());
        this.finishInstallReportUrlList = in.readArrayList(String.class.getClassLoader());
        this.accurateUrl = in.readString();
        this.pushts = in.readString();
        this.pushLabel = in.readString();
        this.isHaveShow = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isHaveInview = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.isHaveClick = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        this.batchId = in.readString();
        this.batchIndex = in.readString();
        // The three trailing strings close the sequence; a new field appended after bigPic in
        // writeToParcel must be read after this line.
        this.bigPic = in.readString();
    }

    private StatisticsLogCommodity statisticsLogCommodity;//商品对象
    /**
     * Starts as a new NetPageIndex, so getNetPageIndex is non-null unless a setter or a parcel
     * supplies null.
     */
    protected NetPageIndex netPageIndex = new NetPageIndex();//当前分页索引值
    /**
     * Page numbering starts at 1 by default, unlike index and relativeIndex, which start at 0.
     */
    private int page = 1;//当前页数
    private int index;//垂直方向索引值
    private int relativeIndex;//相对索引值--在所有的类型子数据中的索引值
    private String pageType;//页面的类型
    private String position;//位置描述
    private String recommendType;//推荐类型
    private String recommendUrl;//推荐链接
    private String hotNews;//对应详情页的sourceApp，一条新闻的来源应用
    protected String isPush;//对应详情页的channalIn，是否为推送
    protected String supTop;//对应详情页的supTop，编辑的推荐指数
    protected String subType;//详情页的subType，客户端子类型
    protected Commodity fromNews;//从小图资讯进来的商品

    /**
     * Each of these three starts false and changes only through its setter or when restored from a
     * parcel.
     */
    private boolean isHaveShow = false;
    private boolean isHaveInview = false;
    private boolean isHaveClick = false;


    //item的点击动作是否上报
    private boolean isClickStaticWork = true;
    //是否需要过滤点击统计
    private boolean isNeedFilterClickStatic = false;

    private boolean isClientReport;//是否本地上报
    private String reportUrl;//需要上报的链接

    /**
     * Each URL list starts empty rather than null, so callers can add to the list returned by its
     * getter without a null check. That live list is what writeToParcel sends.
     */
    private ArrayList<String> inviewReportUrlList = new ArrayList<>();//inview上报链接
    private ArrayList<String> showReportUrlList = new ArrayList<>();//展示上报链接
    private ArrayList<String> clickReportUrlList = new ArrayList<>();//点击上报链接

    private ArrayList<String> startDownloadReportUrlList = new ArrayList<>();//开始下载上报链接
    private ArrayList<String> finishDownloadrepReportUrlList = new ArrayList<>();//下载完成上报链接
    private ArrayList<String> startInstallReportUrlList = new ArrayList<>();//开始安装上报链接
    private ArrayList<String> finishInstallReportUrlList = new ArrayList<>();//安装完成上报链接

    private String accurateUrl;//对应的外部广告精准统计上报
    protected String pushts;//对应详情页的推送时间
    protected String pushLabel;//消息中心：对应推送展示的标题，后台给的，若是标题为空，即标题被替换了，替换为时分，若是标题不为空，则用标题
    private String batchId;//对应广告位类型ID
    private String batchIndex;//对应广告位广告序号ID
    private String bigPic;//广告点击详情页大图

    /**
     * Returns the commodity as stored; it stays null until it is set or read from a non-null
     * parcel slot.
     */
    public StatisticsLogCommodity getStatisticsLogCommodity() {
        return statisticsLogCommodity;
    }

    public void setStatisticsLogCommodity(StatisticsLogCommodity statisticsLogCommodity) {
        this.statisticsLogCommodity = statisticsLogCommodity;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    public String getHotNews() {
        return hotNews;
    }

    public void setHotNews(String hotNews) {
        this.hotNews = hotNews;
    }

    public String getIsPush() {
        return isPush;
    }

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public String getSupTop() {
        return supTop;
    }

    public void setSupTop(String supTop) {
        this.supTop = supTop;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public Commodity getFromNews() {
        return fromNews;
    }

    public void setFromNews(Commodity fromNews) {
        this.fromNews = fromNews;
    }

    /**
     * Returns the live NetPageIndex; the setter replaces it outright, and a null set there is
     * written to the parcel as null.
     */
    public NetPageIndex getNetPageIndex() {
        return netPageIndex;
    }

    public void setNetPageIndex(NetPageIndex netPageIndex) {
        this.netPageIndex = netPageIndex;
    }

    public int getPage() {
        return page;
    }

    /**
     * No range check is made: any int, including 0 or a negative, is stored and parceled as given.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getRelativeIndex() {
        return relativeIndex;
    }

    public void setRelativeIndex(int relativeIndex) {
        this.relativeIndex = relativeIndex;
    }

    /**
     * The filter flag defaults to false and the click-work flag defaults to true; within this
     * class both are only stored, printed and parceled.
     */
    public boolean isNeedFilterClickStatic() {
        return isNeedFilterClickStatic;
    }

    public void setNeedFilterClickStatic(boolean needFilterClickStatic) {
        isNeedFilterClickStatic = needFilterClickStatic;
    }

    public boolean isClientReport() {
        return isClientReport;
    }

    public void setClientReport(boolean clientReport) {
        isClientReport = clientReport;
    }

    public boolean isClickStaticWork() {
        return isClickStaticWork;
    }

    public void setClickStaticWork(boolean clickStaticWork) {
        isClickStaticWork = clickStaticWork;
    }

    public String getPushts() {
        return pushts;
    }

    public void setPushts(String pushts) {
        this.pushts = pushts;
    }

    public String getPushLabel() {
        return pushLabel;
    }

    public void setPushLabel(String pushLabel) {
        this.pushLabel = pushLabel;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isHaveShow() {
        return isHaveShow;
    }

    /**
     * Plain setter with no guard, so a flag can be set back to false.
     */
    public void setHaveShow(boolean haveShow) {
        isHaveShow = haveShow;
    }

    public boolean isHaveInview() {
        return isHaveInview;
    }

    public void setHaveInview(boolean haveInview) {
        isHaveInview = haveInview;
    }

    public boolean isHaveClick() {
        return isHaveClick;
    }

    public void setHaveClick(boolean haveClick) {
        isHaveClick = haveClick;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getBatchIndex() {
        return batchIndex;
    }

    public void setBatchIndex(String batchIndex) {
        this.batchIndex = batchIndex;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * Returns the stored list itself, so additions made through it appear in later parcels and in
     * toString output.
     */
    public ArrayList<String> getInviewReportUrlList() {
        return inviewReportUrlList;
    }

    /**
     * Replaces the list reference; passing null makes the getter return null and the parcel carry
     * a null list.
     */
    public void setInviewReportUrlList(ArrayList<String> inviewReportUrlList) {
        this.inviewReportUrlList = inviewReportUrlList;
    }

    public ArrayList<String> getShowReportUrlList() {
        return showReportUrlList;
    }

    public void setShowReportUrlList(ArrayList<String> showReportUrlList) {
        this.showReportUrlList = showReportUrlList;
    }

    public ArrayList<String> getClickReportUrlList() {
        return clickReportUrlList;
    }

    public void setClickReportUrlList(ArrayList<String> clickReportUrlList) {
        this.clickReportUrlList = clickReportUrlList;
    }

    public ArrayList<String> getStartDownloadReportUrlList() {
        return startDownloadReportUrlList;
    }

    public void setStartDownloadReportUrlList(ArrayList<String> startDownloadReportUrlList) {
        this.startDownloadReportUrlList = startDownloadReportUrlList;
    }

    public ArrayList<String> getFinishDownloadrepReportUrlList() {
        return finishDownloadrepReportUrlList;
    }

    public void setFinishDownloadrepReportUrlList(ArrayList<String> finishDownloadrepReportUrlList) {
        this.finishDownloadrepReportUrlList = finishDownloadrepReportUrlList;
    }

    public ArrayList<String> getStartInstallReportUrlList() {
        return startInstallReportUrlList;
    }

    public void setStartInstallReportUrlList(ArrayList<String> startInstallReportUrlList) {
        this.startInstallReportUrlList = startInstallReportUrlList;
    }

    public ArrayList<String> getFinishInstallReportUrlList() {
        return finishInstallReportUrlList;
    }

    public void setFinishInstallReportUrlList(ArrayList<String> finishInstallReportUrlList) {
        this.finishInstallReportUrlList = finishInstallReportUrlList;
    }

    public String getAccurateUrl() {
        return accurateUrl;
    }

    public void setAccurateUrl(String accurateUrl) {
        this.accurateUrl = accurateUrl;
    }

    @Override
    public String toString() {
        // Prints most fields but leaves out netPageIndex and fromNews; lists print in ArrayList's
        // bracketed form.
        return "StatisticsLog{" +
                "statisticsLogCommodity='" + statisticsLogCommodity + '\'' +
                "recommendType='" + recommendType + '\'' +
                ", recommendUrl='" + recommendUrl + '\'' +
                ", hotNews='" + hotNews + '\'' +
                ", isPush='" + isPush + '\'' +
                ", pushts='" + pushts + '\'' +
                ", pushLabel='" + pushLabel + '\'' +
                ", supTop='" + supTop + '\'' +
                ", subType='" + subType + '\'' +
                ", page=" + page +
                ", index=" + index +
                ", relativeIndex=" + relativeIndex +
                ", pageType='" + pageType + '\'' +
                ", position='" + position + '\'' +
                ", isClickStaticWork=" + isClickStaticWork +
                ", isNeedFilterClickStatic=" + isNeedFilterClickStatic +
                ", isClientReport=" + isClientReport +
                ", reportUrl='" + reportUrl + '\'' +
                ", inviewReportUrlList=" + inviewReportUrlList +
                ", showReportUrlList=" + showReportUrlList +
                ", clickReportUrlList=" + clickReportUrlList +
                ", startDownloadReportUrlList=" + startDownloadReportUrlList +
                ", finishDownloadrepReportUrlList=" + finishDownloadrepReportUrlList +
                ", startInstallReportUrlList=" + startInstallReportUrlList +
                ", finishInstallReportUrlList=" + finishInstallReportUrlList +
                ", accurateUrl=" + accurateUrl +
                ", isHaveShow=" + isHaveShow +
                ", isHaveInview=" + isHaveInview +
                ", isHaveClick=" + isHaveClick +
                ", batchId=" + batchId +
                ", batchIndex=" + batchIndex +
                ", bigPic=" + bigPic +
                "}";
    }
}
