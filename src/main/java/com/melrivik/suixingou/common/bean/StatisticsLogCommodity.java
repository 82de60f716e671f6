/*
 * Carries the statistics context of a commodity entry as a Parcelable: source IDs, extra text,
 * main and sub column types, page, position in the list, search words and hot/recommend flags.
 * Every static factory overload delegates to the nine-argument one and fills missing text values
 * with the literal string "null", not a null reference. The Parcel constructor and writeToParcel
 * must keep the same field order. Two static helpers attach an instance to a Commodity through its
 * StatisticsLog and create a new log when the commodity has none.
 */
package com.melrivik.suixingou.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrivik.core.common.util.ValidateUtils;

public class StatisticsLogCommodity implements Parcelable {
    /**
     * Same value the one- and two-argument factories pass as idx, so those entries carry position
     * Integer.MAX_VALUE rather than a real list slot.
     */
    public final static int IDX_BANNER_PUSH = Integer.MAX_VALUE;
    /**
     * Default page for the no-argument constructor and the shorter factories.
     */
    public static final int PAGE = 1;
    /**
     * Default idx for the no-argument constructor only; the factories without an idx argument pass
     * Integer.MAX_VALUE instead.
     */
    public static final int IDX = 1;

    /**
     * getStatisticsLogCommodity("A") yields subStatisticsId, both column types and searchWords
     * equal to the four-character string "null", page 1, idx Integer.MAX_VALUE and both flags
     * false.
     */
    public static StatisticsLogCommodity getStatisticsLogCommodity(String sourceStatisticsId) {
        return getStatisticsLogCommodity(sourceStatisticsId, "null", "null", "null", PAGE, Integer.MAX_VALUE, "null", false, false);
    }

    /**
     * Same as the one-argument form, but keeps the given sub ID.
     */
    public static StatisticsLogCommodity getStatisticsLogCommodity(String sourceStatisticsId, String subStatisticsId) {
        return getStatisticsLogCommodity(sourceStatisticsId, subStatisticsId, "null", "null", PAGE, Integer.MAX_VALUE, "null", false, false);
    }

    /**
     * The caller chooses page and idx here; column types and search words still become the string
     * "null".
     */
    public static StatisticsLogCommodity getStatisticsLogCommodity(String sourceStatisticsId, String subStatisticsId, int page, int idx) {
        return getStatisticsLogCommodity(sourceStatisticsId, subStatisticsId, "null", "null", page, idx, "null", false, false);
    }

    public static StatisticsLogCommodity getStatisticsLogCommodity(String sourceStatisticsId, String subStatisticsId, String mainColumnType, String subColumnType, int page, int idx) {
        return getStatisticsLogCommodity(sourceStatisticsId, subStatisticsId, mainColumnType, subColumnType, page, idx, "null", false, false);
    }

    /**
     * Only the hot and recommend flags are defaulted, both to false.
     */
    public static StatisticsLogCommodity getStatisticsLogCommodity(String sourceStatisticsId, String subStatisticsId, String mainColumnType, String subColumnType, int page, int idx, String searchWords) {
        return getStatisticsLogCommodity(sourceStatisticsId, subStatisticsId, mainColumnType, subColumnType, page, idx, searchWords, false, false);
    }


    /**
     * Target of every other overload; it sets nine fields but leaves source and subExtra null,
     * since no factory takes them.
     */
    public static StatisticsLogCommodity getStatisticsLogCommodity(String sourceStatisticsId, String subStatisticsId, String mainColumnType, String subColumnType, int page, int idx, String searchWords, boolean isHot, boolean isRecommend) {
        StatisticsLogCommodity commodity = new StatisticsLogCommodity();
        commodity.sourceStatisticsId = sourceStatisticsId;
        commodity.subStatisticsId = subStatisticsId;
        commodity.mainColumnType = mainColumnType;
        commodity.subColumnType = subColumnType;
        commodity.page = page;
        commodity.idx = idx;
        commodity.searchWords = searchWords;
        commodity.isHot = isHot;
        commodity.isRecommend = isRecommend;
        return commodity;
    }

    // 来源
    private String source;
    // 固定来源ID
    private String sourceStatisticsId;
    // 附加信息
    private String subExtra;
    // 固定子来源ID
    private String subStatisticsId;
    // 商品列表大分类ID
    private String mainColumnType;
    // 商品列表子分类ID
    private String subColumnType;
    // 商品列表页数
    private int page = PAGE;
    // 商品列表位置
    private int idx = IDX;
    // 搜索关键字
    private String searchWords;
    // 是否热销
    private boolean isHot;
    // 是否系统推荐
    private boolean isRecommend;

    /**
     * Leaves page at PAGE and idx at IDX (both 1), the strings null and the flags false.
     */
    public StatisticsLogCommodity() {

    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceStatisticsId() {
        return sourceStatisticsId;
    }

    public void setSourceStatisticsId(String sourceStatisticsId) {
        this.sourceStatisticsId = sourceStatisticsId;
    }

    public String getSubExtra() {
        return subExtra;
    }

    public void setSubExtra(String subExtra) {
        this.subExtra = subExtra;
    }

    public String getSubStatisticsId() {
        return subStatisticsId;
    }

    public void setSubStatisticsId(String subStatisticsId) {
        this.subStatisticsId = subStatisticsId;
    }

    public String getMainColumnType() {
        return mainColumnType;
    }

    public void setMainColumnType(String mainColumnType) {
        this.mainColumnType = mainColumnType;
    }

    public String getSubColumnType() {
        return subColumnType;
    }

    public void setSubColumnType(String subColumnType) {
        this.subColumnType = subColumnType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch shifts every later field. The
     * two flags come back as boxed values from readValue and are unboxed by the cast.
     */
    public StatisticsLogCommodity(Parcel in) {
        source = in.readString();
        sourceStatisticsId = in.readString();
        subExtra = in.readString();
        subStatisticsId = in.readString();
        mainColumnType = in.readString();
        subColumnType = in.readString();
        page = in.readInt();
        idx = in.readInt();
        searchWords = in.readString();
        isHot = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
        isRecommend = (boolean) in.readValue(ClassLoader.getSystemClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags go through writeValue as boxed Booleans, which the Parcel constructor reads back
     * with readValue.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(sourceStatisticsId);
        dest.writeString(subExtra);
        dest.writeString(subStatisticsId);
        dest.writeString(mainColumnType);
        dest.writeString(subColumnType);
        dest.writeInt(page);
        dest.writeInt(idx);
        dest.writeString(searchWords);
        dest.writeValue(isHot);
        dest.writeValue(isRecommend);
    }

    /**
     * Parcel uses this to rebuild instances through the Parcel constructor.
     */
    @SuppressWarnings("unused")
    public static final Creator<StatisticsLogCommodity> CREATOR = new Creator<StatisticsLogCommodity>() {
        @Override
        public StatisticsLogCommodity createFromParcel(Parcel in) {
            return new StatisticsLogCommodity(in);
        }

        @Override
        public StatisticsLogCommodity[] newArray(int size) {
            return new StatisticsLogCommodity[size];
        }
    };

    @Override
    public String toString() {
        return "StatisticsLogCommodity{" +
                "source='" + source + '\'' +
                ", sourceStatisticsId='" + sourceStatisticsId + '\'' +
                ", subExtra='" + subExtra + '\'' +
                ", subStatisticsId='" + subStatisticsId + '\'' +
                ", mainColumnType='" + mainColumnType + '\'' +
                ", subColumnType='" + subColumnType + '\'' +
                ", page='" + page + '\'' +
                ", idx='" + idx + '\'' +
                ", searchWords='" + searchWords + '\'' +
                ", isHot=" + isHot +
                ", isRecommend=" + isRecommend +
                '}';
    }

    /**
     * Returns without change when either argument is empty according to ValidateUtils.isEmpty.
     * Otherwise it reuses the commodity's log or makes a new one. It overwrites the passed
     * object's page and idx with the log's page and relative index, so the caller's instance is
     * mutated. It then attaches that object and stores the log back on the commodity, which is
     * needed when the log was newly created.
     */
    public static void setCommodityStatisticsLogCommodity(Commodity commodity,
                                                          StatisticsLogCommodity statisticsLogCommodity) {
        if (ValidateUtils.isEmpty(commodity) || ValidateUtils.isEmpty(statisticsLogCommodity)) return;
        StatisticsLog log = commodity.getStatisticsLog();
        if (ValidateUtils.isEmpty(log)) {
            log = new StatisticsLog();
        }
        statisticsLogCommodity.setPage(log.getPage());
        statisticsLogCommodity.setIdx(log.getRelativeIndex());
        log.setStatisticsLogCommodity(statisticsLogCommodity);
        commodity.setStatisticsLog(log);
    }

    /**
     * Like setCommodityStatisticsLogCommodity, but the object's own page and idx are kept rather
     * than copied from the log.
     */
    public static void setCommoditySimpleStatisticsLogCommodity(Commodity commodity, StatisticsLogCommodity statisticsLogCommodity) {
        if (ValidateUtils.isEmpty(commodity) || ValidateUtils.isEmpty(statisticsLogCommodity)) return;
        StatisticsLog log = commodity.getStatisticsLog();
        if (ValidateUtils.isEmpty(log)) {
            log = new StatisticsLog();
        }
        log.setStatisticsLogCommodity(statisticsLogCommodity);
        commodity.setStatisticsLog(log);
    }
}
