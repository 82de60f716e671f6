/*
 * Binds a list of Pic items to item_commodity_info_images rows. Each row loads its picture URL
 * into the row's single image view.
 */
package com.melrivik.suixingou.business.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;

import java.util.List;

/**
 * 选品详情的图片 适配器
 */
public class CommodityInfoImagesAdapter extends BaseQuickAdapter {

    public CommodityInfoImagesAdapter(@Nullable List data) {
        super(R.layout.item_commodity_info_images, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // The base adapter calls convert once per bound row. Every item must be a Pic, or the cast
        // throws ClassCastException.
        bindPic(holder, (Pic) item);
    }

    protected void bindPic(BaseViewHolder holder, Pic pic) {
        ImageView imageView = holder.getView(R.id.iv_pic);
        ImageLoader.load(imageView.getContext(), imageView, pic.getPicUrl());
    }
}
