/*
 * Enumerates request categories that tell list, column, search-result, news-detail and ad-detail
 * requests apart.
 */
package com.melrivik.core.common.base.bean.enumparams;

/**
 * <p>
 * 用于区分请求的职责类型
 */
public enum RequestViewExpansionEnum {


    /**
     * LIST
     */
    LIST,


    COLUMN,


    /**
     * 搜索结果
     */
    SEARCH_RESULT,

    /**
     * 新闻详情
     */
    NEWS_DETAILS_NORMAL,
    ADS_DETAILS_NORMAL

}
