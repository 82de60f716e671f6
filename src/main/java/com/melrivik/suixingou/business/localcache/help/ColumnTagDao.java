/*
 * Keeps cached column-tag data in the SQLite table COLUMN_TAG_DB, reading rows into CacheEntry
 * objects and writing CacheEntry fields back as the CACHE_ID, USER_ID and COLUMN_TAG_JSON_LIST
 * columns. A single instance from getInstance owns one ColumnDBHelper and shares one database
 * handle through a reference count. The methods open the handle, do their work, and call
 * closeDatabase in a finally block, and the real close happens only when the count drops back to
 * zero. Writes run in a transaction that is committed only when the write changed what it
 * expected, and the batch methods commit nothing unless all entries succeeded. Caught SQLite
 * errors are not rethrown; the methods return an empty list, false, -1 or 0 instead.
 */
package com.melrivik.suixingou.business.localcache.help;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.business.localcache.bean.CacheEntry;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 数据访问对象(Data Access Object)
 */
public class ColumnTagDao {

    private static final String TAG = ColumnTagDao.class.getSimpleName();
    /**
     * Created once in the constructor and used only to obtain the shared handle on the first open.
     */
    private ColumnDBHelper dbHelper;
    /**
     * Counts open calls not yet matched by closeDatabase. It moves 0 to 1 when the handle is
     * obtained and 1 to 0 when it is closed, so nested opens reuse one handle.
     */
    private AtomicInteger refCount = new AtomicInteger();
    /**
     * Shared by all instance methods. Each method reassigns it from an open call, so it always
     * points at the handle the reference count is tracking.
     */
    private SQLiteDatabase database;

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed object.
     */
    private static volatile ColumnTagDao instance;

    // 定义一个信号量
    private Semaphore dbLock = new Semaphore(1);

    /**
     * Builds the helper from the context passed to the first getInstance call.
     */
    private ColumnTagDao(Context context) {
        if (dbHelper == null) {
            dbHelper = new ColumnDBHelper(context);
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     * Contexts passed on later calls are ignored, because the first one built the helper.
     */
    public static ColumnTagDao getInstance(Context context) {
        if (instance == null) {
            synchronized (ColumnTagDao.class) {
                if (instance == null) {
                    instance = new ColumnTagDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * 打开数据库连接
     */
    private synchronized SQLiteDatabase openWritableDatabase() {
        // Only the call that lifts the count from 0 to 1 asks the helper for a handle. A later
        // call while the count is above zero returns the existing handle, whatever mode it was
        // opened in.
        if (refCount.incrementAndGet() == 1) {
            // Opening new database
            AppLog.logDebug("数据库开启");
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * 打开数据库连接
     */
    public synchronized SQLiteDatabase openReadableDatabase() {
        // Shares the count and handle with openWritableDatabase. If a writable handle is already
        // open, this returns that handle rather than a readable one.
        if (refCount.incrementAndGet() == 1) {
            // Opening new database
            database = dbHelper.getReadableDatabase();
        }
        return database;
    }

    /**
     * 关闭数据库
     */
    private synchronized void closeDatabase() {
        // Closes only when the last outstanding open is released. For example, two opens and one
        // close leave the count at 1 and the handle open.
        if (refCount.decrementAndGet() == 0) {
            if (null != database) {
                database.close();
                AppLog.logDebug("数据库关闭");
            }
        }
    }

    /**
     * 通过cacheId来查询缓存 <br>
     *
     */
    public synchronized List<CacheEntry> queryByCacheId(String cacheId) {
        // Returned as-is, and empty, for an empty id, for no matching rows, or when the query
        // throws.
        List<CacheEntry> cacheEntryList = new ArrayList<>();

        // Returns before opening, so an empty id never changes the reference count.
        if (StringUtils.isEmpty(cacheId)) {
            AppLog.logDebug("cacheId is null, please check your args!");
            return cacheEntryList;
        }
        database = openReadableDatabase();
        if (null != database) {
            Cursor cursor = null;
            try {
                dbLock.acquire();
                database.beginTransaction();
                // A null projection selects every column. The loop below picks out only the three
                // it knows.
                cursor = database.query("COLUMN_TAG_DB", null, "CACHE_ID = ?",
                        new String[]{cacheId}, null, null,  null);
                if (cursor != null && !cursor.isClosed()) {
                    // Despite its name, this holds the number of columns, which drives the inner
                    // loop over column names.
                    int rowCount = cursor.getColumnCount();
                    while (cursor.moveToNext()) {
                        CacheEntry entry = new CacheEntry();
                        for (int i = 0; i < rowCount; i++) {// 取值
                            switch (cursor.getColumnName(i)) {
                                case "CACHE_ID":
                                    entry.setCacheId(cursor.getString(cursor.getColumnIndex("CACHE_ID")));
                                    // recordId is copied from the stored id so updateAll can later
                                    // find this row by its original CACHE_ID, even after the
                                    // entry's cacheId is changed.
                                    entry.setRecordId(entry.getCacheId());
                                    break;
                                case "USER_ID":
                                    entry.setUserId(cursor.getString(cursor.getColumnIndex("USER_ID")));
                                    break;
                                case "COLUMN_TAG_JSON_LIST":
                                    entry.setColumnTagJsonList(cursor.getString(cursor.getColumnIndex("COLUMN_TAG_JSON_LIST")));
                                    break;
                                default:
                                    break;
                            }
                        }
                        cacheEntryList.add(entry);
                    }
                }
                // The read transaction is ended without being marked successful. Nothing was
                // written, so there is nothing to commit.
                database.endTransaction();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != cursor) {
                        cursor.close();
                    }
                    // Ends the transaction only if an exception skipped the normal endTransaction.
                    // Calling it twice would fail with no open transaction.
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                    if (dbLock != null) {
                        dbLock.release();
                    }
                    // Pairs with openReadableDatabase above; exceptions during cleanup are
                    // swallowed so the list is still returned.
                    closeDatabase();
                } catch (Exception ignore) {

                }
            }
        }
        return cacheEntryList;
    }

    /**
     * 查询所有的缓存对象 <br>
     *
     */
    public synchronized List<CacheEntry> queryAll() {
        List<CacheEntry> cacheEntryList = new ArrayList<>();
        // Unlike queryByCacheId there is no argument check, so this always opens the handle.
        database = openReadableDatabase();
        if (null != database) {
            Cursor cursor = null;
            try {
                dbLock.acquire();

                database.beginTransaction();
                // The explicit projection plus the null selection returns all rows, three columns
                // each. If an exception is thrown mid-loop, the entries read so far are still
                // returned.
                cursor = database.query("COLUMN_TAG_DB", new String[]{"CACHE_ID",
                        "USER_ID", "COLUMN_TAG_JSON_LIST"}, null, null, null, null,
                        null);
                if (cursor != null && !cursor.isClosed()) {
                    int rowCount = cursor.getColumnCount();
                    while (cursor.moveToNext()) {
                        CacheEntry entry = new CacheEntry();
                        for (int i = 0; i < rowCount; i++) {// 取值
                            switch (cursor.getColumnName(i)) {
                                case "CACHE_ID":
                                    entry.setCacheId(cursor.getString(cursor.getColumnIndex("CACHE_ID")));
                                    entry.setRecordId(entry.getCacheId());
                                    break;
                                case "USER_ID":
                                    entry.setUserId(cursor.getString(cursor.getColumnIndex("USER_ID")));
                                    break;
                                case "COLUMN_TAG_JSON_LIST":
                                    entry.setColumnTagJsonList(cursor.getString(cursor.getColumnIndex("COLUMN_TAG_JSON_LIST")));
                                    break;
                                default:
                                    break;
                            }
                        }
                        cacheEntryList.add(entry);
                    }
                }
                database.endTransaction();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (null != cursor) {
                        cursor.close();
                    }
                    if (database.inTransaction()) {
                        database.endTransaction();
                    }
                    if (dbLock != null) {
                        dbLock.release();
                    }
                    closeDatabase();
                } catch (Exception ignore) {

                }
            }
        }
        return cacheEntryList;
    }

    /**
     * 根据cacheId查询是否存在 <br>
     *
     */
    public synchronized boolean existsByCacheId(String cacheId) {
        // An empty id answers false without touching the database.
        if (TextUtils.isEmpty(cacheId)) {
            return false;
        } else {
            AppLog.logDebug("find ");
            boolean isExists = false;
            // Opens in writable mode even though it only reads. No transaction or semaphore is
            // used here, only the object monitor.
            database = openWritableDatabase();
            if (null == database) {
                return false;
            }
            Cursor cursor = null;
            try {
                cursor = database.query("COLUMN_TAG_DB", null, "CACHE_ID = ?",
                        new String[]{cacheId}, null, null, null);
                if (null != cursor && !cursor.isClosed()) {
                    // One matching row is enough. The cursor is not read further.
                    if (cursor.moveToNext()) {
                        isExists = true;
                    }
                }
            } catch (Exception ignore) {

            } finally {
                try {
                    if (null != cursor) {
                        cursor.close();
                    }
                    closeDatabase();
                } catch (Exception ignore) {

                }
            }
            return isExists;
        }

    }

    /**
     * 插入 <br>
     *
     */
    public synchronized long insert(final CacheEntry entry) {
        // -1 matches the failure value SQLiteDatabase.insert itself returns, so callers test one
        // value for both cases.
        if (null == entry) {
            return -1;
        }
        long results = -1;
        database = openWritableDatabase();
        if (null == database) {
            return results;
        }
        try {
            dbLock.acquire();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("CACHE_ID", entry.getCacheId());
            values.put("USER_ID", entry.getUserId());
            values.put("COLUMN_TAG_JSON_LIST", entry.getColumnTagJsonList());
            // Returns the new row ID, or -1 when SQLite rejects the row, for example on a
            // constraint violation.
            results = database.insert("COLUMN_TAG_DB", null, values);
            if (results == -1) {
                AppLog.logWarn("insert fail");
            } else {
                AppLog.logWarn("insert success ");
                // Only a successful insert is marked. endTransaction in finally then commits, or
                // rolls back when the mark is missing.
                database.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception ignore) {
            }
        }
        return results;
    }

    /**
     * 批量插入，如果中间有失败的话，就全部返回失败 <br>
     *
     */
    public synchronized long insertAll(final List<CacheEntry> list) {
        // An empty or null list returns 0 at once, which is the same value as a failed batch.
        if (ObjectUtils.isEmpty(list)) {
            return 0;
        }
        long results = 0;
        database = openWritableDatabase();
        if (null == database) {
            return results;
        }
        long size = list.size();
        try {
            dbLock.acquire();
            database.beginTransaction();
            for (int i = 0; i < size; i++) {
                CacheEntry entry = list.get(i);
                ContentValues values = new ContentValues();
                values.put("CACHE_ID", entry.getCacheId());
                values.put("USER_ID", entry.getUserId());
                values.put("COLUMN_TAG_JSON_LIST", entry.getColumnTagJsonList());
                // A failed row does not stop the loop, but it keeps results from ever reaching
                // size, so the batch cannot be marked successful.
                if (database.insert("COLUMN_TAG_DB", null, values) == -1) {
                    AppLog.logWarn("insert fail");
                    continue;
                }
                results += 1;
                AppLog.logWarn("insert success ");
                // Reached only after the last entry succeeds with all before it. For three entries
                // where the second fails, results ends at 2, the two inserted rows are rolled
                // back, and 0 is returned.
                if (results == size) {
                    database.setTransactionSuccessful();
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception ignore) {

            }
        }
        // All or nothing: either the full count or 0, never a partial count.
        return results == size ? results : 0;
    }

    /**
     * 更新 <br>
     *
     */
    public synchronized void update(final CacheEntry entry) {
        database = openWritableDatabase();
        if (null == database) {
            return;
        }

        try {
            dbLock.acquire();
            database.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("CACHE_ID", entry.getCacheId());
            values.put("USER_ID", entry.getUserId());
            values.put("COLUMN_TAG_JSON_LIST", entry.getColumnTagJsonList());
            // Matches rows by the entry's current cacheId and rewrites all three columns. If no
            // row matches, the count is 0 and the empty transaction is rolled back.
            int results = database.update("COLUMN_TAG_DB", values, "CACHE_ID= ?",
                    new String[]{entry.getCacheId()});
            if (results != 0) {
                database.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 批量更新，如果中间有失败的话，就全部返回失败 <br>
     *
     */
    public synchronized long updateAll(final List<CacheEntry> list) {
        // An empty or null list returns 0 without opening the database.
        if (ObjectUtils.isEmpty(list)) {
            return 0;
        }
        long results = 0;
        database = openWritableDatabase();
        if (null == database) {
            return results;
        }
        long size = list.size();
        try {
            dbLock.acquire();
            database.beginTransaction();
            for (int i = 0; i < size; i++) {
                CacheEntry entry = list.get(i);
                ContentValues values = new ContentValues();
                values.put("CACHE_ID", entry.getCacheId());
                values.put("USER_ID", entry.getUserId());
                values.put("COLUMN_TAG_JSON_LIST", entry.getColumnTagJsonList());

                // Matches by recordId, which queries set to the stored CACHE_ID, while writing the
                // entry's current cacheId. An entry whose cacheId was changed therefore renames
                // its row.
                long result = database.update("COLUMN_TAG_DB", values, "CACHE_ID= ?",
                        new String[]{entry.getRecordId()});
                // Zero rows updated counts as a failure for that entry. As in insertAll, one
                // failure leaves the whole batch uncommitted and makes the method return 0.
                if (result <= 0) {
                    AppLog.logWarn("update fail");
                    continue;
                }
                results += 1;
                AppLog.logWarn("update success ");
                if (results == size) {
                    database.setTransactionSuccessful();
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception ignore) {

            }
        }
        return results == size ? results : 0;
    }

    /**
     * 删除数据 <br>
     *
     */
    public synchronized void deleteByCacheId(final String cacheId) {
        AppLog.logDebug("remove");
        database = openWritableDatabase();
        if (null == database) {
            return;
        }
        try {
            dbLock.acquire();
            database.beginTransaction();

            // Removes every row with this CACHE_ID and returns how many were deleted.
            int results = database.delete("COLUMN_TAG_DB", "CACHE_ID = ?",
                    new String[]{cacheId});

            AppLog.logDebug(TAG, "results:" + results);
            // Zero deletions is logged as a failure and left uncommitted. Since nothing changed,
            // the rollback has no effect.
            if (results == 0) {
                AppLog.logDebug("删除失败");
            } else {
                AppLog.logDebug("删除成功");
                database.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                if (dbLock != null) {
                    dbLock.release();
                }
                closeDatabase();
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 删除全部 <br>
     *
     */
    public synchronized void deleteAll() {
        AppLog.logDebug(TAG, "remove");
        database = openWritableDatabase();
        if (null == database) {
            return;
        }
        try {
            // Unlike the other writers, this does not take dbLock, so it holds only the object
            // monitor.
            database.beginTransaction();
            // A null where clause deletes all rows and returns their count. An empty table gives
            // 0, which is logged as a failure and not committed.
            int results = database.delete("COLUMN_TAG_DB", null, null);
            if (results == 0) {
                AppLog.logDebug(TAG, "删除失败");
            } else {
                AppLog.logDebug(TAG, "删除成功");
                database.setTransactionSuccessful();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != database) {
                    database.endTransaction();
                }
                closeDatabase();
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 将CacheEntry实体类转为ColumnTag实体类
     */
    public static synchronized ArrayList<ColumnTag> toColumnTags(CacheEntry entry) {
        // Starts with an empty list, so an empty or null entry yields an empty list rather than
        // null. Being static synchronized, this locks the class object, not the DAO instance.
        ArrayList<ColumnTag> columnTags = new ArrayList<>();
        if (!ObjectUtils.isEmpty(entry)) {
            // The conversion itself is done by ColumnTagConverter. Its list replaces the empty
            // one.
            columnTags = ColumnTagConverter.fromCacheEntry(entry);
        }
        return columnTags;
    }

}
