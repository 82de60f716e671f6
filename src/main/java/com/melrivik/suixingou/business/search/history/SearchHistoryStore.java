/*
 * Keeps search-related strings in one private SharedPreferences file. The history is stored as a
 * single JSON array of ColumnTag under one key, and Gson converts it on every read and write. The
 * clip data and last-copy strings are stored as plain values under their own keys. Writes use
 * apply, so they update the in-memory preferences at once and reach disk later.
 */
package com.melrivik.suixingou.business.search.history;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryStore {
    private static final String PREFS_NAME = "search_prefs";
    private static final String KEY_CLIPDATA = "search_clipdata";
    private static final String KEY_HISTORY = "search_history";
    private static final String KEY_LAST_COPY = "last_copy_data";
    /**
     * This limit is not enforced here; callers trim the list before saving it.
     */
    public static final int MAX_HISTORY_SIZE = 20;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void saveHistory(Context context, String jsons) {
        prefs(context).edit().putString(KEY_HISTORY, jsons).apply();
    }

    private static String loadHistory(Context context) {
        return prefs(context).getString(KEY_HISTORY, "");
    }

    public static void saveHistoryTags(Context context, List<ColumnTag> list) {
        // An empty or null list clears the key instead of storing an empty JSON array.
        if (ValidateUtils.isEmpty(list)) {
            clearHistory(context);
            return;
        }
        try {
            saveHistory(context, new Gson().toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list when nothing is stored or when the stored text fails to parse.
     */
    public static List<ColumnTag> getHistoryTags(Context context) {
        String loadHistory = loadHistory(context);
        List<ColumnTag> list = new ArrayList<>();
        if (!ValidateUtils.isEmpty(loadHistory)) {
            try {
                list = new Gson().fromJson(loadHistory, new TypeToken<List<ColumnTag>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static void clearHistory(Context context) {
        prefs(context).edit().putString(KEY_HISTORY, "").apply();
    }

    public static void saveClipData(Context context, String key) {
        prefs(context).edit().putString(KEY_CLIPDATA, key).apply();
    }

    public static String getClipData(Context context) {
        return prefs(context).getString(KEY_CLIPDATA, "");
    }

    public static void saveLastCopyData(Context context, String key) {
        prefs(context).edit().putString(KEY_LAST_COPY, key).apply();
    }

    public static String getLastCopyData(Context context) {
        return prefs(context).getString(KEY_LAST_COPY, "");
    }
}
