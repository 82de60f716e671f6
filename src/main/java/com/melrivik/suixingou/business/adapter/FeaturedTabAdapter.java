/*
 * Binds the hot/new tab buttons: each ColumnTag gets an icon and a title. A valid local resource
 * id wins over the picture URL. The URL is loaded only when no valid resource id is set and the
 * trimmed URL is non-empty.
 */
package com.melrivik.suixingou.business.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.CheckUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.image.ImageLoader;

import java.util.List;

/**
 * 爆款新品的按钮 适配器
 */
public class FeaturedTabAdapter extends BaseQuickAdapter {

    public FeaturedTabAdapter(@Nullable List data) {
        super(R.layout.item_featured_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTag(holder, (ColumnTag) item);
    }

    protected void bindTag(BaseViewHolder holder, ColumnTag tag) {
        int resId = tag.getResId();

        ImageView ivFeatures = holder.getView(R.id.iv_features);

        // The resource is set as the view's background, while a URL goes through the image loader.
        // When neither source is usable, the image view is left as the recycled row had it.
        if (CheckUtils.isValidResId(resId)) {
            ivFeatures.setBackgroundResource(resId);
        } else if (!StringUtils.isEmpty(StringUtils.trim(tag.getPicUrl()))){
            ImageLoader.load(ivFeatures.getContext(), ivFeatures, tag.getPicUrl());
        }

        holder.setText(R.id.tv_features, tag.getTitle());
    }
}
