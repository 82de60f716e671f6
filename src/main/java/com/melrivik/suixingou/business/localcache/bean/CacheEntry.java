/*
 * Plain holder for one cached row: the cache key, the owning account id, and the channel list
 * stored as JSON text.
 */
package com.melrivik.suixingou.business.localcache.bean;

public class CacheEntry {

    private String userId;
    private String cacheId;
    private String rowId;
    private String columnTagJsonList;

    public String getColumnTagJsonList() {
        return columnTagJsonList;
    }

    public void setColumnTagJsonList(String columnTagJsonList) {
        this.columnTagJsonList = columnTagJsonList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * The record id accessors read and write the rowId field; writeColumns never sets it, so
     * entries built there leave it null.
     */
    public String getRecordId() {
        return rowId;
    }

    public void setRecordId(String recordId) {
        this.rowId = recordId;
    }

    /**
     * Argument order is record id, cache key, user id, then JSON, which differs from the field
     * order.
     */
    public CacheEntry(String recordId, String cacheId, String userId, String columnTagJsonList) {
        this.rowId = recordId;
        this.cacheId = cacheId;
        this.userId = userId;
        this.columnTagJsonList = columnTagJsonList;
    }

    public CacheEntry() {
    }
}
