/*
 * Binds each ColumnTag in the list to one row inflated from item_search_record, and shows only the
 * tag's title in it.
 */
package com.melrivik.suixingou.business.search.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.base.CustomerBaseQuickAdapter;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.List;

/**
 * 搜索记录列表适配器
 */

public class SearchRecordAdapter extends CustomerBaseQuickAdapter<ColumnTag, BaseViewHolder> {

    /**
     * The list may be null, and it is passed on unchanged to the base adapter together with the
     * row layout.
     */
    public SearchRecordAdapter(@Nullable List<ColumnTag> data) {
        super(R.layout.item_search_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnTag item) {
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getTitle());
    }
}
