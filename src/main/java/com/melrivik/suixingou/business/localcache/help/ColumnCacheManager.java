/*
 * Keeps per-account channel lists in a local table through ColumnTagDao, one row per cache key,
 * each row holding the whole list as JSON. Account-level methods turn an account id into a key
 * with buildCacheKey, read the first matching row back into ColumnTag objects, and write by
 * converting to ColumnTagTrans, serializing, then updating or inserting the row. Add and remove
 * read the full list, change it in memory and write it back whole. The DAO and the JSON serializer
 * are fetched lazily, which is why many public methods begin with ensureInitialized.
 */
package com.melrivik.suixingou.business.localcache.help;

import com.gx.dfttsdk.components.json.JsonConverter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.sdk.MelrivikSdk;
import com.melrivik.suixingou.business.localcache.bean.CacheEntry;
import com.melrivik.suixingou.business.localcache.bean.ColumnTagTrans;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.util.CommodityUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 其中db_cache_key_prefix_ 是连接用户id和存储的频道信息
 */
public class ColumnCacheManager {

    public static final String ORIGIN_COLUMNS_KEY = "db_origin_columns";
    public static final String CACHE_KEY_PREFIX = "db_cache_key_prefix_";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile ColumnCacheManager instance;
    private ColumnTagDao cacheDao;
    /**
     * Starts null and is filled only by ensureInitialized; writeColumns does nothing while it is
     * still null.
     */
    private JsonConverter serializer;

    private ColumnCacheManager() {
        cacheDao = ColumnTagDao.getInstance(CommodityUtils.getAppContext());
    }

    /**
     * Checks once without the lock and again inside it, so two threads racing here still create
     * only one manager.
     */
    public static ColumnCacheManager getInstance() {
        if (instance == null) {
            synchronized (ColumnCacheManager.class) {
                if (instance == null) {
                    instance = new ColumnCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 当前用户缓存的频道
     */
    public List<ColumnTag> getUserColumns() {
        ensureInitialized();

        // The key comes from the account currently held by UserManager, so results change when
        // that account changes.
        return getColumns(UserManager.getInstance().getAccountId());
    }

    /**
     * 获取指定账号缓存的频道列表。
     */
    public List<ColumnTag> getColumns(String accountId) {
        ensureInitialized();

        // buildCacheKey always returns at least the prefix, so the blank-key check in
        // queryColumnsByKey never trips on this path.
        return queryColumnsByKey(buildCacheKey(accountId));
    }

    public List<CacheEntry> getAllCacheEntries() {
        ensureInitialized();

        // A null from the DAO becomes an empty list so callers can iterate without a check.
        List<CacheEntry> all = cacheDao.queryAll();
        if (all == null)
            return new ArrayList<>();

        return all;
    }

    /**
     * 频道数据库操作。
     *
     * @return 缓存键对应的频道列表
     */
    public List<ColumnTag> queryColumnsByKey(String key) {
        List<CacheEntry> rows;
        ArrayList<ColumnTag> result;
        ensureInitialized();

        // A missing DAO or a blank key yields an empty list rather than null.
        if (cacheDao == null || StringUtils.isEmpty(StringUtils.trim(key))) {
            result = new ArrayList<>();
        } else {
            rows = cacheDao.queryByCacheId(key);
            if (rows != null && rows.size() > 0) {
                // Only the first row returned for the key is converted; any further rows are
                // ignored.
                result = ColumnTagDao.toColumnTags(rows.get(0));
            } else {
                result = new ArrayList<>();
            }
        }

        return result;
    }

    public LinkedList<ColumnTag> getUserVisibleColumns() {
        ensureInitialized();

        return getVisibleColumns(UserManager.getInstance().getAccountId());
    }

    /**
     * @return 有标签、有标题且标记为首页展示的频道
     */
    public LinkedList<ColumnTag> getVisibleColumns(String accountId) {
        // Keeps a column only if it is non-empty, has both a tag and a title, and isUp is true;
        // cache order is kept and an empty list comes back when nothing qualifies.
        LinkedList<ColumnTag> result = new LinkedList<>();

        List<ColumnTag> rawColumnTags = getColumns(accountId);

        if (!ObjectUtils.isEmpty(rawColumnTags)) {
            for (ColumnTag rawColumnTag : rawColumnTags) {
                if (!ObjectUtils.isEmpty(rawColumnTag)) {
                    if (!StringUtils.isEmpty(rawColumnTag.getTag())
                            && !StringUtils.isEmpty(rawColumnTag.getTitle())
                            && rawColumnTag.isUp()
                            ) {
                        result.add(rawColumnTag);
                    }
                }
            }
        }

        return result;
    }


    /**
     * 存储当前用户的频道信息到表中.
     */
    public void saveUserColumns(List<ColumnTag> columnTagList) {
        ensureInitialized();

        saveColumns(columnTagList, UserManager.getInstance().getAccountId());
    }

    public void saveColumns(List<ColumnTag> columnTagList, String key) {
        if (ObjectUtils.isEmpty(columnTagList))
            return;

        // Writes from a copy, so the caller's list is not touched; an empty or null list is a
        // no-op that leaves any existing cache in place.
        List<ColumnTag> transList = new ArrayList<>();
        transList.addAll(columnTagList);
        writeColumns(transList, key);
    }

    /**
     * 添加指定的新频道到用户订阅频道
     */
    public int addUserColumn(ColumnTag columnTag) {
        ensureInitialized();

        return addColumn(columnTag, UserManager.getInstance().getAccountId());
    }

    public int addColumn(ColumnTag columnTag, String key) {
        // -1 means nothing was written: a null column, one without a title, or one that
        // containsColumn already finds.
        int addIndex = -1;

        if (!ObjectUtils.isEmpty(columnTag)) {
            List<ColumnTag> columnTags = getColumns(key);
            // insertColumn changes the list just read, and that same list is then written back
            // whole.
            addIndex = insertColumn(columnTags, columnTag);
            if (addIndex != -1) {
                AppLog.d("index>>" + addIndex);
                AppLog.d(columnTags);
                writeColumns(columnTags, key);
            }
        }

        return addIndex;
    }

    /**
     * 存储当前用户的频道列表
     */
    public void storeUserColumns(List<ColumnTag> columnTags) {
        ensureInitialized();

        writeColumns(columnTags, UserManager.getInstance().getAccountId());
    }

    public void writeColumns(List<ColumnTag> columnTags, String key) {
        ensureInitialized();

        // An empty list returns early, so this method cannot clear a key; clearUserColumns or
        // deleteCacheKey does that.
        if (ObjectUtils.isEmpty(columnTags)) {
            return;
        }

        String cacheKey = buildCacheKey(key);
        if (StringUtils.isEmpty(cacheKey)) return;

        ArrayList<ColumnTagTrans> transList = ColumnTagConverter.toTransList(columnTags);
        if (ObjectUtils.isEmpty(transList))
            return;


        CacheEntry entry = new CacheEntry();
        entry.setCacheId(cacheKey);
        // The row's user id is the raw key argument, which may be null or blank even though the
        // cache id always carries the prefix; the record id is left unset.
        entry.setUserId(key);

        // Without a serializer the entry is dropped silently, after the conversion above has
        // already run.
        if (serializer == null) return;

        String trans2Json = serializer.toJson(transList);
        entry.setColumnTagJsonList(trans2Json);

        if (cacheDao != null) {
            // Updates when a row with this cache id exists and inserts otherwise, so each key
            // keeps a single row.
            if (cacheDao.existsByCacheId(cacheKey)) {
                cacheDao.update(entry);
            } else {
                cacheDao.insert(entry);
            }
        }
    }

    /**
     * 批量更新缓存记录
     */
    public long insertCacheEntries(List<CacheEntry> cacheEntries) {
        ensureInitialized();


        long result = 0;
        if (!ObjectUtils.isEmpty(cacheEntries)) {
            if (cacheDao != null) {
                // The entries are handed to the DAO's updateAll and its count returned; the result
                // stays 0 for an empty list or a missing DAO.
                result = cacheDao.updateAll(cacheEntries);
            }
        }

        return result;
    }

    public int removeUserColumn(ColumnTag columnTag) {
        ensureInitialized();

        return removeColumn(columnTag, UserManager.getInstance().getAccountId());
    }

    /**
     * 移除指定的用户订阅频道
     */
    public int removeColumn(ColumnTag columnTag, String key) {

        int removeIndex = -1;

        List<ColumnTag> columnTags = getColumns(key);
        if (ObjectUtils.isEmpty(columnTags)) {
            return removeIndex;
        }

        // Only a titled column marked as coming from the local cache can be removed; any other
        // request returns -1 without touching storage.
        if (ObjectUtils.isEmpty(columnTag) || StringUtils.isEmpty(columnTag.getTitle()) || !columnTag.isFromLocalCache()) {
            return removeIndex;
        }

        // Works on a copy so the list from getColumns is not altered; the loop breaks right after
        // removing, so the cached length never outruns the shrunken list.
        CopyOnWriteArrayList<ColumnTag> arrayList = new CopyOnWriteArrayList<>();
        arrayList.addAll(columnTags);
        boolean find = false;

        for (int i = 0, length = arrayList.size(); i < length; i++) {
            ColumnTag item = arrayList.get(i);

            // Matches by title among local-cache columns only. Example: stored [A, B, C] with B
            // from the local cache; removing a local-cache column titled B returns 1 and writes
            // back [A, C].
            if (item.isFromLocalCache() && StringUtils.isEquals(item.getTitle(), columnTag.getTitle())) {
                arrayList.remove(item);
                removeIndex = i;
                find = true;
                break;
            }
        }

        if (find) {
            ArrayList<ColumnTag> result = new ArrayList<>();
            result.addAll(arrayList);
            AppLog.d(result);

            // arrayList 为空，删除用户在表中对应的信息
            if (ObjectUtils.isEmpty(result)) {
                // Deleting the row is needed here because writeColumns ignores an empty list and
                // would leave the removed column stored.
                clearUserColumns(key);
            } else {
                writeColumns(result, key);
            }
        }

        return removeIndex;
    }

    /**
     * 删除指定账号的频道缓存
     */
    public void clearUserColumns(String accountId) {
        String key = buildCacheKey(accountId);
        if (!StringUtils.isEmpty(key)) {
            deleteCacheKey(key);
        }
    }

    public void deleteCacheKey(String key) {
        ensureInitialized();
        if (cacheDao != null && !StringUtils.isEmpty(key)) {
            cacheDao.deleteByCacheId(key);
        }
    }


    public void clearAll() {
        ensureInitialized();
        if (cacheDao != null) {
            cacheDao.deleteAll();
        }
    }

    public void deleteUserCache(String accountId) {
        ensureInitialized();
        if (!StringUtils.isEmpty(accountId)) {
            // The account id goes through buildCacheKey, so for a non-blank id this removes the
            // same row as clearUserColumns.
            cacheDao.deleteByCacheId(buildCacheKey(accountId));
        }
    }

    /**
     * Trims only to test for blank; the untrimmed id is appended. Example: " 42 " gives
     * "db_cache_key_prefix_ 42 ", while null, "" or "  " all give the bare prefix.
     */
    public String buildCacheKey(String accountId) {
        String temp = StringUtils.trim(accountId);
        String key;
        if (StringUtils.isEmpty(temp)) {
            key = CACHE_KEY_PREFIX;
        } else {
            key = CACHE_KEY_PREFIX + accountId;
        }
        return key;
    }

    public boolean containsColumn(List<ColumnTag> columnTags, ColumnTag columnTag) {
        boolean isExist = false;
        for (ColumnTag rawColumn : columnTags) {
            // Each row resets isExist, so the result depends only on whether some single row
            // matches.
            isExist = StringUtils.isEquals(columnTag.getTitle(), rawColumn.getTitle());
            // 固定频道（FEATURED、COMMON）同名即存在，其余频道仅在非本地缓存时算存在
            if (isExist
                    && !StringUtils.isEquals("FEATURED", rawColumn.getTag())
                    && !StringUtils.isEquals("COMMON", rawColumn.getTag())) {
                // Example: a stored "Sports" column with another tag that came from the local
                // cache does not count, so a new "Sports" can be added; with tag FEATURED it
                // counts and blocks the add.
                isExist = !rawColumn.isFromLocalCache();
            }

            if (isExist) return true;
        }

        return false;
    }

    /**
     * 将 添加到指定位置，返回添加到位置的索引。已经存在就不插入
     */
    private int insertColumn(List<ColumnTag> columnTags, ColumnTag columnTag) {

        int addIndex = -1;

        List<ColumnTag> toInsert = new ArrayList<>();

        if (ObjectUtils.isEmpty(columnTag) || StringUtils.isEmpty(columnTag.getTitle()))
            return addIndex;

        if (containsColumn(columnTags, columnTag))
            return addIndex;

        toInsert.add(columnTag);

        // 添加到指定标记新增位置
        if (columnTags.size() <= 1) {
            columnTags.addAll(toInsert);
            addIndex = columnTags.size() - 1;
        } else {
            columnTags.addAll(1, toInsert);
            AppLog.d(columnTags);
            addIndex = 1;
        }

        return addIndex;
    }

    /**
     * 保证 初始化。
     */
    public void ensureInitialized() {
        // Both are rechecked on every call, so a null from an earlier fetch is retried on the next
        // one.
        if (cacheDao == null)
            cacheDao = ColumnTagDao.getInstance(CommodityUtils.getAppContext());

        if (serializer == null)
            serializer = MelrivikSdk.getJsonHelper();
    }
}
