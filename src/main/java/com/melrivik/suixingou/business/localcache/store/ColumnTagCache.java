/*
 * Static entry points over ColumnCacheManager for storing a base channel list and for seeding or
 * reading per-account lists. Several methods use a null or empty account, which the manager maps
 * to the bare key prefix, as a shared slot.
 */
package com.melrivik.suixingou.business.localcache.store;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.business.localcache.help.ColumnCacheManager;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.List;

public class ColumnTagCache {

    /**
     * 存储原始频道列表
     */
    public static void saveColumns(List<ColumnTag> columnTagList) {
        if (ObjectUtils.isEmpty(columnTagList)) {
            return;
        }

        // Stored under the key built from ORIGIN_COLUMNS_KEY, a different row from the bare-prefix
        // slot that getOriginColumns reads.
        ColumnCacheManager.getInstance().saveColumns(columnTagList, ColumnCacheManager.ORIGIN_COLUMNS_KEY);
    }

    /**
     * 用原始频道覆盖空账号下的频道缓存
     */
    public static void clearColumns(String accountId) {
        // accountId only gates the call: the base list is written to the null-account slot, not to
        // this account, and an empty base list leaves that slot unchanged.
        if (StringUtils.isEmpty(StringUtils.trim(accountId)))
            return;

        ColumnCacheManager columnCacheManager = ColumnCacheManager.getInstance();
        List<ColumnTag> columns = columnCacheManager.getColumns(ColumnCacheManager.ORIGIN_COLUMNS_KEY);
        columnCacheManager.writeColumns(columns, null);
    }

    /**
     * 如果没有 账号缓存 则创建
     *
     * @param accountId 账号id
     */
    public static void clearColumnsIfEmpty(String accountId) {
        if (StringUtils.isEmpty(StringUtils.trim(accountId)))
            return;

        ColumnCacheManager columnCacheManager = ColumnCacheManager.getInstance();
        List<ColumnTag> columns = columnCacheManager.getColumns(accountId);
        // The copy goes to the account held by UserManager, not necessarily to accountId.
        if (ObjectUtils.isEmpty(columns)) {
            columns = columnCacheManager.getColumns(null);
            columnCacheManager.storeUserColumns(columns);
        }
    }

    /**
     * 获取主页展示的频道
     */
    public static List<ColumnTag> getColumns(String columnKey) {
        return ColumnCacheManager.getInstance().getVisibleColumns(columnKey);
    }

    /**
     * 获取空账号键下缓存的频道信息
     */
    public static List<ColumnTag> getOriginColumns() {
        // An empty account maps to the bare prefix, the same slot that clearColumns writes.
        return ColumnCacheManager.getInstance().getColumns("");
    }

    public static boolean hasOriginColumns() {
        return !ObjectUtils.isEmpty(getOriginColumns());
    }
}
