/*
 * Opens the channel cache database and creates its single table, keyed by cache id, with user id
 * and JSON list columns.
 */
package com.melrivik.suixingou.business.localcache.help;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ColumnDBHelper extends SQLiteOpenHelper {

    public static final String LOG_TAG = ColumnDBHelper.class.getSimpleName();
    public static final String DB_NAME = "dfttsdk-db";
    public static int DB_VERSION = 1;
    /**
     * CACHE_ID is the primary key, so each cache key can hold only one row.
     */
    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS COLUMN_TAG_DB(CACHE_ID TEXT PRIMARY KEY NOT NULL, USER_ID TEXT, COLUMN_TAG_JSON_LIST TEXT)";
    static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS COLUMN_TAG_DB";
    public static final String TABLE_NAME = "COLUMN_TAG_DB";

    public ColumnDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops the table and rebuilds it empty, discarding every cached
        // channel list.
        db.execSQL(DROP_TABLE_SQL);
        onCreate(db);
    }
}
