package com.melrivik.core.common.base.adapter;

/**
 * 子View点击接口
 * @param <T> 子View所属的对象类型
 */
public interface OnItemChildClickListener<T> {
    /**
     * 子元素的点击事件回调
     *
     * @param position 子View的位置标记
     * @param id       唯一标识
     * @param data     子View所属的对象
     */
    void onItemChildClick(int position, long id, T data);
}
