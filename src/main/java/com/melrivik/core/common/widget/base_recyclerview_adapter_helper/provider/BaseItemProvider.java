package com.melrivik.core.common.widget.base_recyclerview_adapter_helper.provider;

import android.content.Context;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;

/**
 * One row type of a MultipleItemRvAdapter: its view type, its layout, how a row is bound and
 * what a click on it does.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    /**
     * The context of the RecyclerView, set by the adapter before a row is bound.
     */
    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void onClick(V helper, T data, int position) {
    }

    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
