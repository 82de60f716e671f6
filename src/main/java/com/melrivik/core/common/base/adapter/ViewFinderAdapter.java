/*
 * BaseListAdapter subclass that adds a typed view lookup; its constructors only forward to the
 * matching parent constructors.
 */
package com.melrivik.core.common.base.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;

import java.util.List;

/**
 * 一个带有组件查找方法的BaseListAdapter。使用方式和BaseListAdapter一样。
 * @param <T> 列表数据源的对象类型
 * @param <Q> 附加内容的类型.
 */
public abstract class ViewFinderAdapter<T,Q> extends BaseListAdapter<T, Q> {

    public ViewFinderAdapter() {
    }

    public ViewFinderAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public ViewFinderAdapter(Context context, List<T> data, Q extra) {
        super(context, data, extra);
    }

    @NonNull
    protected final <E extends View> E findView(@NonNull View container, @IdRes int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (E)container.findViewById(id);
    }

}
