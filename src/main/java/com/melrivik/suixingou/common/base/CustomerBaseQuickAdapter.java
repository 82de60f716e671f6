/*
 * Abstract adapter base over BaseQuickAdapter that adds no state or behaviour of its own; its
 * three constructors forward the item layout resource id, the initial data list, or both, straight
 * to the parent, and the data list may be null.
 */
package com.melrivik.suixingou.common.base;

import android.support.annotation.Nullable;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;

import java.util.List;

public abstract class CustomerBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public CustomerBaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public CustomerBaseQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public CustomerBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
}
