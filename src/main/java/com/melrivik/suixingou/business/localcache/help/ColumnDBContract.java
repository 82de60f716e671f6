/*
 * Names the three columns of the channel cache table, matching the create statement in
 * ColumnDBHelper.
 */
package com.melrivik.suixingou.business.localcache.help;

/**
 * 频道 表字段
 */
public class ColumnDBContract {
    public static final String CACHE_ID_COLUMN = "CACHE_ID";// 唯一id
    public static final String USER_ID_COLUMN = "USER_ID";// 用户id
    public static final String JSON_LIST_COLUMN = "COLUMN_TAG_JSON_LIST";// json数据

}
