/*
 * Copies channel data field by field between ColumnTag and ColumnTagTrans, recursing into
 * sub-channel lists, and rebuilds ColumnTag lists from a cache entry's JSON. The list methods skip
 * null or empty elements, so output can be shorter than input but is never null.
 * ColumnCacheManager calls toTransList before serializing a list for storage.
 */
package com.melrivik.suixingou.business.localcache.help;

import com.gx.dfttsdk.components.json.TypeToken;
import com.gx.dfttsdk.components.json.JsonConverter;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.sdk.MelrivikSdk;
import com.melrivik.suixingou.business.localcache.bean.CacheEntry;
import com.melrivik.suixingou.business.localcache.bean.ColumnTagTrans;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;
import java.util.List;

public class ColumnTagConverter {

    /**
     * A null or empty input gives an empty list; elements that convert to null are dropped.
     */
    public static ArrayList<ColumnTagTrans> toTransList(List<ColumnTag> columnTagList) {
        ArrayList<ColumnTagTrans> result = new ArrayList<>();

        if (ObjectUtils.isEmpty(columnTagList)) {
            return result;
        }

        for (ColumnTag columnTag : columnTagList) {
            ColumnTagTrans columnTagTrans = toTrans(columnTag);

            if (!ObjectUtils.isEmpty(columnTagTrans)) {
                result.add(columnTagTrans);
            }
        }

        return result;
    }

    public static ArrayList<ColumnTag> toColumnTagList(List<ColumnTagTrans> columnTagTransList) {
        ArrayList<ColumnTag> result = new ArrayList<>();

        if (ObjectUtils.isEmpty(columnTagTransList)) {
            return result;
        }

        for (ColumnTagTrans columnTag : columnTagTransList) {
            ColumnTag columnTagTrans = toColumnTag(columnTag);

            if (!ObjectUtils.isEmpty(columnTagTrans)) {
                result.add(columnTagTrans);
            }
        }

        return result;
    }

    public static ColumnTagTrans toTrans(ColumnTag columnTag) {
        // The new object is built before the emptiness test, so on empty input it is discarded and
        // null is returned.
        ColumnTagTrans columnTagTrans = new ColumnTagTrans();

        if (ObjectUtils.isEmpty(columnTag)) {
            return null;
        }

        columnTagTrans.setColumnId(columnTag.getId());
        columnTagTrans.setParentId(columnTag.getParentId());
        columnTagTrans.setParentPosition(columnTag.getParentPosition());
        columnTagTrans.setRowId(columnTag.getRowId());
        columnTagTrans.setRowKey(columnTag.getRowKey());
        columnTagTrans.setTitle(columnTag.getTitle());
        columnTagTrans.setType(columnTag.getType());
        columnTagTrans.setPicUrl(columnTag.getPicUrl());
        columnTagTrans.setDesc(columnTag.getDesc());
        columnTagTrans.setCreateTime(columnTag.getCreateTime());
        columnTagTrans.setSelected(columnTag.isSelected());
        columnTagTrans.setResponse(columnTag.isResponse());
        columnTagTrans.setTag(columnTag.getTag());
        columnTagTrans.setSubscription(columnTag.isSubscription());
        columnTagTrans.setUp(columnTag.isUp());
        columnTagTrans.setFromLocalCache(columnTag.isFromLocalCache());

        // Recurses through toTransList for each nesting level; an empty result is not set, so the
        // new object keeps its own initial empty list.
        ArrayList<ColumnTagTrans> subTypeColumnTagList = toTransList(columnTag.getSubTypeColumnTagList());
        if (!ObjectUtils.isEmpty(subTypeColumnTagList)) {
            columnTagTrans.setSubTypeColumnTagList(subTypeColumnTagList);
        }

        return columnTagTrans;
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<ColumnTag> fromCacheEntry(CacheEntry cacheEntry) {

        // Without a JSON helper nothing can be parsed, so an empty list returns before the entry
        // is even checked.
        JsonConverter jsonHelper = MelrivikSdk.getJsonHelper();

        if (jsonHelper == null)
            return new ArrayList<>();

        ArrayList<ColumnTag> result = new ArrayList<>();
        if (ObjectUtils.isEmpty(cacheEntry))
            return result;

        String trans = cacheEntry.getColumnTagJsonList();
        ArrayList<ColumnTagTrans> cacheList = new ArrayList<>();

        // TypeToken carries the full generic list type to the parser; a null result leaves
        // cacheList empty, so the loop below does nothing.
        Object parsed = jsonHelper.fromJson(trans, new TypeToken<ArrayList<ColumnTagTrans>>() {
        }.getType());
        if (parsed != null) {
            cacheList = (ArrayList<ColumnTagTrans>) parsed;
        }

        // Null elements in the parsed list are skipped, as are any that fail conversion.
        for (ColumnTagTrans columnTagTrans : cacheList) {

            if (!ObjectUtils.isEmpty(columnTagTrans)) {
                ColumnTag columnTag = toColumnTag(columnTagTrans);
                if (!ObjectUtils.isEmpty(columnTag)) {
                    result.add(columnTag);
                }
            }
        }

        return result;
    }

    public static ColumnTag toColumnTag(ColumnTagTrans trans) {

        ColumnTag columnTag = new ColumnTag();

        if (ObjectUtils.isEmpty(trans))
            return null;

        // The one renamed field: the trans columnId becomes the tag's id, mirroring toTrans.
        columnTag.setId(trans.getColumnId());
        columnTag.setParentId(trans.getParentId());
        columnTag.setParentPosition(trans.getParentPosition());
        columnTag.setRowId(trans.getRowId());
        columnTag.setRowKey(trans.getRowKey());
        columnTag.setTitle(trans.getTitle());
        columnTag.setType(trans.getType());
        columnTag.setPicUrl(trans.getPicUrl());
        columnTag.setDesc(trans.getDesc());
        columnTag.setCreateTime(trans.getCreateTime());
        columnTag.setSelected(trans.isSelected());
        columnTag.setResponse(trans.isResponse());
        columnTag.setTag(trans.getTag());
        columnTag.setSubscription(trans.isSubscription());
        columnTag.setUp(trans.isUp());
        columnTag.setFromLocalCache(trans.isFromLocalCache());
        // Sub-channels convert recursively; an empty result is not set, so the new ColumnTag keeps
        // whatever sub list it starts with.
        ArrayList<ColumnTag> subTypeColumnTagList = toColumnTagList(trans.getSubTypeColumnTagList());
        if (!ObjectUtils.isEmpty(subTypeColumnTagList)) {
            columnTag.setSubTypeColumnTagList(subTypeColumnTagList);
        }

        return columnTag;
    }
}
