/*
 * Base for parsers that read commodity lists: subclasses fill the shared request params and
 * headers, name the JSON fields they need through the key hooks, and use the helpers to pull
 * string fields out of a JSON text. Each helper swallows JSON errors and falls back to empty
 * strings, so callers get a value instead of an exception. loadCommodities reads a cached page
 * through the given PageTagCache, flags each item as coming from cache and never returns null.
 */
package com.melrivik.suixingou.common.base;

import com.gx.easttv.core_framework.common.locator.ServiceLocator;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpHeaders;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.refresh_load.cache.pagetag.base.PageTagCache;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CommodityListParser extends ServiceLocator {
    public static final String NO_VALUE = "-2147483647";
    /**
     * Per-instance request parameters and headers for subclasses to fill; both start empty.
     */
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    /**
     * Overridden by subclasses to name the JSON fields parseKeyPair reads; the base returns null
     * for both keys.
     */
    protected String getSecondaryKey() {
        return null;
    }

    protected String getPrimaryKey() {
        return null;
    }

    /**
     * Returns {primary value, secondary value}; a slot stays "" when its key is empty, the field
     * is absent, or data is not valid JSON.
     */
    protected String[] parseKeyPair(String data) {
        String[] tuple = new String[]{"", ""};
        String primaryKey = getPrimaryKey();
        String secondaryKey = getSecondaryKey();
        try {
            JSONObject json = new JSONObject(data);
            if (json.has(primaryKey) && !StringUtils.isEmpty(primaryKey)) {
                tuple[0] = json.optString(primaryKey);
            }

            if (json.has(secondaryKey) && !StringUtils.isEmpty(secondaryKey)) {
                tuple[1] = json.optString(secondaryKey);
            }
        } catch (JSONException e) {
        }

        return tuple;
    }

    /**
     * Note the order: the value of fieldSecond lands in slot 0 and fieldFirst in slot 1, e.g. data
     * {"a":"1","b":"2"} with fieldFirst "a" and fieldSecond "b" gives {"2","1"}.
     */
    protected String[] parseTwoFields(String data, String fieldFirst, String fieldSecond) {
        String[] tuple = new String[]{"", ""};
        try {
            JSONObject json = new JSONObject(data);
            if (json.has(fieldSecond) && !StringUtils.isEmpty(fieldSecond)) {
                tuple[0] = json.optString(fieldSecond);
            }

            if (json.has(fieldFirst) && !StringUtils.isEmpty(fieldFirst)) {
                tuple[1] = json.optString(fieldFirst);
            }
        } catch (JSONException e) {
        }

        return tuple;
    }

    /**
     * Single-field form of the helpers above, returning "" for an empty field name, an absent
     * field or malformed JSON.
     */
    protected String parseField(String data, String field) {
        String result = "";
        try {
            JSONObject json = new JSONObject(data);
            if (json.has(field) && !StringUtils.isEmpty(field)) {
                result = json.optString(field);
            }
        } catch (JSONException e) {
        }
        return result;
    }

    public List<Commodity> loadCommodities(ColumnTag cacheTag, String cacheTime, PageTagCache pageTagCache) {
        List<Commodity> result;
        // Without a cache or a cache time there is nothing to look up, so a fresh empty list is
        // returned.
        if (ObjectUtils.isEmpty(pageTagCache) || StringUtils.isEmpty(cacheTime)) {
            result = new LinkedList<>();
        } else {
            result = pageTagCache.loadCommodities(cacheTime, cacheTag);
            // Flags are set before the empty check; markFromCache itself skips a null or empty
            // list and any null entries.
            markFromCache(result, true);
            // Replaces a null or empty cache result, so the caller never receives null.
            if (ObjectUtils.isEmpty(result)) {
                result = new LinkedList<>();
            }
        }
        return result;
    }

    protected void markFromCache(List<Commodity> commodities, boolean fromCache) {
        if (!ObjectUtils.isEmpty(commodities)) {
            for (Commodity c : commodities) {
                if (!ObjectUtils.isEmpty(c)) {
                    c.setFromCache(fromCache);
                }
            }
        }
    }
}
