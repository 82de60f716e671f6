/*
 * Row holder that remembers each child view it has found by id, so repeated binds of a reused row
 * skip findViewById.
 */
package com.melrivik.core.common.widget.base_recyclerview_adapter_helper;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ViewHolder that caches the child views it has looked up by id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id caches null, which the check above treats as absent, so it is looked up
            // again next time.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        // Throws if the id is missing or does not name a TextView; returns this so calls can be
        // chained.
        view.setText(value);
        return this;
    }
}
