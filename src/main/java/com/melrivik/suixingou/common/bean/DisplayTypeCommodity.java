package com.melrivik.suixingou.common.bean;

/**
 * <p>资讯列表显示UI类型
 */

public interface DisplayTypeCommodity {
    /**
     * 普通资讯类型
     */
    int DISPLAY_TYPE_COMMODITY = 0;

    /**
     * 提示类型
     */
    int DISPLAY_TYPE_TIPS = 1;
    /**
     * 社区商品
     */
    int DISPLAY_COMMUNITY_COMMODITY = 1000;
}
