/*
 * Base list adapter over a context, a data list, an optional extra value and string tags; count,
 * items and positional ids all come from that list. getView fires the load-more FinishCallback
 * when the bound row sits a set distance before the list's end, unless a subclass turns load-more
 * off or changes the distance. dispatchItemClick maps a data id to a visible row and passes the
 * click to the listener kept in that row's tag.
 */
package com.melrivik.core.common.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.callback.FinishCallback;
import com.melrivik.core.common.refresh_load.api.DataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的列表Adapter.
 *
 * @param <T> 列表数据源的对象类型
 * @param <Q> 附加内容的类型.
 */
public abstract class BaseListAdapter<T, Q> extends com.gx.easttv.core.common.base.BaseListAdapter<T, Q> implements DataAdapter<T> {
    /**
     * Default distance from the end of the list at which getView asks for the next page.
     */
    private static final int PRELOAD_COUNT = 3;
    protected List<String> itemTags;
    protected FinishCallback loadMoreListener;
    public Context adapterContext;
    public List<T> itemList;
    public Q extraData;

    /**
     * Leaves adapterContext and itemList null, so getCount returns 0 until itemList is set.
     */
    public BaseListAdapter() {
        itemTags = new ArrayList<>();
        initialize();
    }

    /**
     * 通用的列表Adapter.
     *
     * @param context Context实例 在UI中可以传入 Activity 或 Fragment
     * @param items   数据源(对象的集合类型)
     */
    public BaseListAdapter(Context context, List<T> items) {
        adapterContext = context;
        itemList = items;
        itemTags = new ArrayList<>();
        initialize();
    }

    /**
     * 通用的列表Adapter.
     *
     * @param context Context实例 在UI中可以传入 Activity 或 Fragment
     * @param items   数据源(对象的集合类型)
     * @param extra   附加内容
     */
    public BaseListAdapter(Context context, List<T> items, Q extra) {
        adapterContext = context;
        itemList = items;
        extraData = extra;
        itemTags = new ArrayList<>();
        initialize();
    }

    /**
     * 初始化操作（供如初始化设置颜色或者图片等操作）
     */
    @Override
    protected void initialize() {
    }

    public void setItemTags(List<String> itemTags) {
        this.itemTags = itemTags;
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public View getView(int position, View wrapper, final ViewGroup parent) {
        int preLoadCount = getPreloadCount();
        // A negative value from an override is clamped to zero.
        preLoadCount = Math.max(0, preLoadCount);

        if (!ObjectUtils.isEmpty(itemList)) {
            //如果不允许翻页数据则不执行翻页的逻辑
            if (itemList.size() - preLoadCount == position && isLoadMoreEnabled()) {
                if (!ObjectUtils.isEmpty(loadMoreListener)) {
                    loadMoreListener.onFinish();
                }
            }
        }

        return null;
    }

    protected int getPreloadCount() {
        return PRELOAD_COUNT;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    public void setLoadMoreListener(FinishCallback ce) {
        loadMoreListener = ce;
    }

    @Override
    public T getItem(int i) {
        // Throws if itemList is null or i is out of range.
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    public void dispatchItemClick(long id, T data, ListView listView) {
        // Header views shift list positions, so with 1 header a data id of 5 becomes list position
        // 6; if the first visible position is 4, the child at index 2 is used.
        int position = (int) (id + listView.getHeaderViewsCount());
        try {
            // 获取ListView可视item中的第一项的位置
            int first = listView.getFirstVisiblePosition();
            // 获取ListView可视item中的最后一项的位置
            int last = listView.getLastVisiblePosition();
            // Rows scrolled off screen have no child view, so their clicks are dropped.
            if (position >= first && position <= last) {// 当前项未移出屏幕
                View parentView = listView.getChildAt(position - first);
                Object tag = parentView.getTag();
                if (tag instanceof OnItemChildClickListener) {
                    ((OnItemChildClickListener) tag).onItemChildClick(position, id, data);
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a failed dispatch never reaches the
            // caller.
            e.printStackTrace();
        }
    }
}
