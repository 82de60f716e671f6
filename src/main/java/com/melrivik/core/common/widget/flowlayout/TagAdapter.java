package com.melrivik.core.common.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}. The list is read live, so a caller that
 * changes it calls {@link #notifyDataChanged()} to rebuild the tags.
 */
public abstract class TagAdapter<T> {
    private List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the tag starts out selected when the tags are (re)built.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }

    /**
     * Same question as {@link #setSelected(int, Object)}; the layout asks this one.
     */
    public boolean isSelected(int position, T t) {
        return setSelected(position, t);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
