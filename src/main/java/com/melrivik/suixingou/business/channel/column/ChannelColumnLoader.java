/*
 * Loads the channel tag list from the server and reconciles it with the user's locally stored
 * column order before handing it to a SimpleResultListener. loadColumns picks a cache mode from a
 * saved preference and the column cache, then posts the request. On the full result it saves the
 * server list, merges it with the user columns through publishColumns, mergeLocalColumns and
 * mergeColumnLists, and records whether the list came back empty for the next call. Failures reach
 * the listener as an empty result rather than as an error.
 */
package com.melrivik.suixingou.business.channel.column;

import android.content.Context;
import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.request.PostRequest;
import com.gx.easttv.core_framework.utils.CacheKeyUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.localcache.help.ColumnCacheManager;
import com.melrivik.suixingou.business.localcache.store.ColumnTagCache;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.AppPrefs;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 频道列表加载
 */
public class ChannelColumnLoader extends CommodityListParser{

    public static ChannelColumnLoader getInstance() {
        return create(ChannelColumnLoader.class);
    }


    public void loadColumns(Object tag, final SimpleResultListener<ServerColumn, List<ColumnTag>> listener){
        boolean has = ColumnTagCache.hasOriginColumns();
        final Context context = CommodityUtils.getAppContext();
        // 上次频道列表不为空且本地没有频道缓存时，先读缓存
        int flag = !ValidateUtils.isEmpty(context)
                ? !AppPrefs.getBoolean(context, "com_cyralin_melrivik_channel_list_status", true) && !has ? 0 : 1
                : 1;
        // params is shared state inherited from CommodityListParser. It is cleared so entries from
        // an earlier call are not sent again, and member_level is added only when the level is
        // non-empty.
        params.clear();
        String level = UserManager.getInstance().getLevel();
        if (!StringUtils.isEmpty(level)){
            params.put("member_level", level);
        }
        // Worked case: with a context, a saved flag of false (the last list was non-empty) and no
        // cached origin columns, flag is 0 and the request uses IF_NONE_CACHE_REQUEST. Every other
        // case gives 1 and REQUEST_FAILED_READ_CACHE. The value 86400000 ms is a 24-hour cache
        // lifetime.
        PostRequest r = OkHttpUtils.post(ApiUrls.labelTypeUrl)
                .tag(tag)
                .cacheKey(CacheKeyUtils.urlKey(ApiUrls.labelTypeUrl))
                .cacheTime(86400000L)
                .cacheMode(flag == 0 ? CacheMode.IF_NONE_CACHE_REQUEST: CacheMode.REQUEST_FAILED_READ_CACHE).params(params);
        r.execute(new JsonCallbackCtx<ServerColumn>(){


            // This path converts the list and forwards it without saving or merging it, and only
            // the empty-list preference is updated afterwards.
            @Override
            public void onSuccess(final ServerColumn dat, Call call) {
                final ArrayList<ColumnTag> labels = ServerBeanConverter.toLabelColumnTags(dat);
                listener.onResult(labels, dat, null);
                if (!ValidateUtils.isEmpty(context)){
                    boolean empy = ValidateUtils.isEmpty(labels);
                    AppPrefs.setBoolean(context, "com_cyralin_melrivik_channel_list_status", empy);
                }
            }


            // The server list is stored in ColumnTagCache before merging, while the listener
            // receives the merged list. The emptiness flag is computed after publishColumns, so it
            // reflects the list as merged in place.
            @Override
            public void onResult(final ServerColumn dat, Call call, final Response response) {
                final ArrayList<ColumnTag> labels = ServerBeanConverter.toLabelColumnTags(dat);
                ColumnTagCache.saveColumns(labels);
                publishColumns(labels, new ColumnCallback<List<ColumnTag>>() {
                    @Override
                    public void onResult(List<ColumnTag> t) {
                        listener.onResult(t, dat, response);
                    }
                });
                if (!ValidateUtils.isEmpty(context)){
                    boolean empy = ValidateUtils.isEmpty(labels);
                    AppPrefs.setBoolean(context, "com_cyralin_melrivik_channel_list_status", empy);
                }
            }

            @Override
            public void onFailure(String code, String msg, Call call,@Nullable Response response,@Nullable Exception e) {
                // A failure is reported as a result with an empty list and null server data, so
                // listeners never see onFailure from this call.
                listener.onResult(new ArrayList<ColumnTag>(), null, null);

            }
        });
    }

    /**
     * A null list skips merging and is passed on as null. Otherwise the same list object is merged
     * in place and then given to the callback.
     */
    private void publishColumns(List<ColumnTag> columnTags, ColumnCallback<List<ColumnTag>> callback){
        if (columnTags == null){
            if (callback != null){
                callback.onResult(columnTags);
            }
            return;
        }
        mergeLocalColumns(columnTags);
        if (callback != null){
            callback.onResult(columnTags);
        }
    }

    /**
     * 将本地的数据和网络返回的最新频道数据合并
     */
    private void mergeLocalColumns(List<ColumnTag> netColumnTags) {
        // There are two outcomes. When stored user columns exist and the local-changed preference
        // is set, the merged list is stored and replaces the contents of the network list.
        // Otherwise the network list itself is saved as the user columns.
        if (netColumnTags == null)
            return;
        ColumnCacheManager manager = ColumnCacheManager.getInstance();
        List<ColumnTag> localColumnTags = manager.getUserColumns();
        boolean localColumnChanged = AppPrefs.isChannelUpdateLocalChanged(CommodityUtils.getAppContext());
        AppLog.logWarnObject(localColumnTags);
        AppLog.logWarn("localColumnChanged>>" + localColumnChanged);
        if (!ValidateUtils.isEmpty(localColumnTags) && localColumnChanged) {
            ArrayList<ColumnTag> mergeColumnTags = mergeColumnLists(localColumnTags, netColumnTags);
            manager.storeUserColumns(mergeColumnTags);
            netColumnTags.clear();
            if (!ValidateUtils.isEmpty(mergeColumnTags)) {
                netColumnTags.addAll(mergeColumnTags);
            }
        } else {
            if (netColumnTags != null) {
                if (ValidateUtils.isEmpty(localColumnTags)) {
                    if (netColumnTags.size() < 4) {
                        if (!ValidateUtils.isEmpty((Object) null)) {
                            netColumnTags.add(null);
                        }
                    } else {
                        if (!ValidateUtils.isEmpty((Object) null)) {
                            netColumnTags.add(4, null);
                        }
                    }
                }

                // This save runs before the fallback below, so the store receives the server list
                // as it came, even when that list is empty and the caller then gets the local
                // columns.
                manager.saveUserColumns(netColumnTags);

                if (ValidateUtils.isEmpty(netColumnTags) && !ValidateUtils.isEmpty(localColumnTags)) {
                    netColumnTags.addAll(localColumnTags);
                }
            }
        }
    }

    /**
     * 将从网络获取到的频道列表和本地的频道列表合并
     */
    private ArrayList<ColumnTag> mergeColumnLists(List<ColumnTag> localColumnTags, List<ColumnTag> netColumnTags) {
        // When either list is empty, returns a copy of whichever list is non-empty, preferring the
        // network list, or else an empty list. Otherwise local tags without a network match are
        // dropped, the rest keep their local order, and network tags missing locally are inserted
        // at their network index.
        ArrayList<ColumnTag> mergeColumnTags = new ArrayList<ColumnTag>();
        if (!ValidateUtils.isEmpty(localColumnTags) && !ValidateUtils.isEmpty(netColumnTags)) {
            AppLog.logWarnObject(netColumnTags);
            // 存储列表中包含的元素在网络返回的频道列表中位于的索引位置
            LinkedHashMap<ColumnTag, Integer> indexMap = new LinkedHashMap<>();
            for (ColumnTag localColumnInfo : localColumnTags) {
                if (!ValidateUtils.isEmpty(localColumnInfo)) {
                    ColumnTag columnTag = findCachedMatch(localColumnInfo, netColumnTags);
                    localColumnInfo.setNull(ValidateUtils.isEmpty(columnTag));
                }
            }
            // Example with no cached subscriptions: local [B, A, X] and network [A, C, B]. X has
            // no match and is dropped, giving [B, A]. C is new at index 1, so the result is [B, C,
            // A].
            for (int l = 0; l < localColumnTags.size(); l++) {
                ColumnTag localColumnInfo = localColumnTags.get(l);
                if (!localColumnInfo.isNull()) {
                    mergeColumnTags.add(localColumnInfo);
                }
            }
            // 遍历网络列表中的频道
            for (int netIndex = 0; netIndex < netColumnTags.size(); netIndex++) {
                ColumnTag netColumnInfo = netColumnTags.get(netIndex);
                if (ValidateUtils.isEmpty(netColumnInfo)) {
                    continue;
                }
                // 在本地当前的频道中查找
                ColumnTag columnTag = findSameTag(netColumnInfo, localColumnTags);
                // 本地列表中不包含该网络频道
                if (ValidateUtils.isEmpty(columnTag)) {
                    // 该网络频道之前的没有存储过
                    if (!indexMap.containsKey(netColumnInfo))
                        // 保存当前网络返回的频道的索引
                        indexMap.put(netColumnInfo, netIndex);
                }
                // The null flag is also set on network tags. It is true for tags not found
                // locally, and those are exactly the tags inserted below.
                netColumnInfo.setNull(ValidateUtils.isEmpty(columnTag));
            }
            AppLog.logWarnObject(indexMap);
            // 执行合并
            if (!ValidateUtils.isEmpty(indexMap)) {
                for (Map.Entry<ColumnTag, Integer> entry : indexMap.entrySet()) {
                    Integer targetIndex = entry.getValue();
                    ColumnTag value = entry.getKey();
                    // Insertion follows network order, so earlier inserts shift later targets. For
                    // local [A, B] and network [A, C, B, D], C goes to index 1 giving [A, C, B],
                    // and D's index 3 equals the size, so D is appended.
                    if (targetIndex >= mergeColumnTags.size()) {
                        mergeColumnTags.add(value);
                    } else {
                        mergeColumnTags.add(targetIndex, value);
                    }
                }
            }
        } else {
            // 本地存在，而网络返回列表不存在，使用本地的返回
            if (!ValidateUtils.isEmpty(localColumnTags)) {
                mergeColumnTags.clear();
                mergeColumnTags.addAll(localColumnTags);
            }
            // 网络返回列表存在，但是本地列表不存在
            if (!ValidateUtils.isEmpty(netColumnTags)) {
                mergeColumnTags.clear();
                mergeColumnTags.addAll(netColumnTags);
            }
        }

        return mergeColumnTags;
    }

    /**
     * 查找列表中相同的频道（根据类型和标题）；本地缓存的订阅频道取列表中的第一个
     */
    private ColumnTag findCachedMatch(ColumnTag localColumnInfo, List<ColumnTag> netColumnTags) {
        for (ColumnTag columnTag : netColumnTags) {
            if ((StringUtils.isEqual(localColumnInfo.getType(), columnTag.getType()) && StringUtils.isEqual(localColumnInfo.getTitle(), columnTag.getTitle())) ||
                    localColumnInfo.isFromLocalCache() && localColumnInfo.isSubscription()) {
                return columnTag;
            }
        }
        return null;
    }

    /**
     * 查找列表中相同的频道（根据类型和标题）
     */
    private ColumnTag findSameTag(ColumnTag columnInfo, List<ColumnTag> columnTagList) {
        for (ColumnTag item : columnTagList) {
            if (StringUtils.isEqual(columnInfo.getType(), item.getType()) && StringUtils.isEqual(columnInfo.getTitle(), item.getTitle())) {
                return item;
            }
        }
        return null;
    }


    public interface ColumnCallback<T>{
        void onResult(T t);
    }
}
