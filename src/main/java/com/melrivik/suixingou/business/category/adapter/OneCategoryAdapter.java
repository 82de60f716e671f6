/*
 * Binds first-level category rows from the item_one_category layout: convert casts each item to
 * ColumnTag, and bindTag writes its title and selected flag into one TextView, so the row's
 * selected look follows the data.
 */
package com.melrivik.suixingou.business.category.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.base.CustomerBaseQuickAdapter;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.List;

public class OneCategoryAdapter extends CustomerBaseQuickAdapter {
    public OneCategoryAdapter(@Nullable List data) {
        super(R.layout.item_one_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a ColumnTag throws ClassCastException here.
        ColumnTag columnTag = (ColumnTag) item;
        bindTag(helper, columnTag);
    }

    protected void bindTag(BaseViewHolder holder, ColumnTag data) {
        TextView tvTitle = holder.getView(R.id.tv_one_category);
        tvTitle.setSelected(data.isSelected());
        tvTitle.setText(data.getTitle());
    }
}
