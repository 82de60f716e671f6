/*
 * Fills item_community_sku rows from ColumnTag items, one per row. The tag's picture URL goes to
 * the image view and its title goes to the title text.
 */
package com.melrivik.suixingou.business.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.image.ImageLoader;

import java.util.List;

/**
 * 商品SKU 适配器
 */
public class CommoditySkuAdapter extends BaseQuickAdapter {

    public CommoditySkuAdapter(@Nullable List data) {
        super(R.layout.item_community_sku, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every item must be a ColumnTag; any other type makes the cast throw.
        bindTag(holder, (ColumnTag) item);
    }

    protected void bindTag(BaseViewHolder holder, ColumnTag tag) {
        ImageView imageView = holder.getView(R.id.iv_pic);
        // Only the URL is used here. The tag's resource id is ignored, unlike in the tab and
        // channel adapters.
        ImageLoader.load(imageView.getContext(), imageView, tag.getPicUrl());

        holder.setText(R.id.tv_title, tag.getTitle());
    }
}
