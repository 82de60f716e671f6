/*
 * Abstract list adapter base holding a list, a context and an optional extra of type Q. Subclasses
 * supply getView and may override initialize, which every constructor calls last, after the fields
 * are assigned.
 */
package com.gx.easttv.core.common.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class BaseListAdapter<T, Q> extends BaseAdapter {

    public List<T> items;
    public Context context;
    public Q extra;

    public BaseListAdapter() {
        initialize();
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        initialize();
    }

    public BaseListAdapter(Context context, List<T> items,Q extra){
        this.context=context;
        this.items=items;
        this.extra=extra;
        initialize();
    }

    protected void initialize() {
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view does not request any items.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Expects a non-null list and a position below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id shifts when earlier items are inserted
        // or removed.
        return position;
    }
}
