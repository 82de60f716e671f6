/*
 * Renders filter options: each Type item becomes an item_common_filter_composite row that shows
 * its title and a check image whose selected state mirrors the item.
 */
package com.melrivik.suixingou.business.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Type;

import java.util.List;

/**
 * 通用的筛选条件
 */
public class CommonFilterCompositeAdapter extends BaseQuickAdapter {

    public CommonFilterCompositeAdapter(@Nullable List data) {
        super(R.layout.item_common_filter_composite, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindType(holder, (Type) item);
    }

    protected void bindType(BaseViewHolder holder, Type type) {
        holder.setText(R.id.tv_title, type.getTitle());
        ImageView ivSelected = holder.getView(R.id.iv_selected);
        // The selected flag is written on every bind, whether true or false, so a recycled row
        // never keeps a previous option's check state. Toggling an option means changing the Type
        // and rebinding the row.
        ivSelected.setSelected(type.isSelected());
    }
}
