/*
 * Binds the home page channel entries: each ColumnTag yields an icon and a title. The icon comes
 * from a valid local resource id when present; otherwise it comes from the picture URL, if that
 * URL is non-blank after trimming.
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
 * 首页的频道 适配器
 */
public class HomeChannelDownAdapter extends BaseQuickAdapter {

    public HomeChannelDownAdapter(@Nullable List data) {
        super(R.layout.item_home_channel_down, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindTag(holder, (ColumnTag) item);
    }

    protected void bindTag(BaseViewHolder holder, ColumnTag tag) {
        int resId = tag.getResId();

        ImageView imageView = holder.getView(R.id.iv_channel);

        // A resource id is applied as background, whereas a URL is loaded into the view by the
        // image loader. If neither is usable, nothing is written and the recycled row keeps its
        // old image.
        if (CheckUtils.isValidResId(resId)) {
            imageView.setBackgroundResource(resId);
        } else if (!StringUtils.isEmpty(StringUtils.trim(tag.getPicUrl()))){
            ImageLoader.load(imageView.getContext(), imageView, tag.getPicUrl());
        }

        holder.setText(R.id.tv_title, tag.getTitle());
    }
}
