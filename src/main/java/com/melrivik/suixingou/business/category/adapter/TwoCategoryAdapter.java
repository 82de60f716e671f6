/*
 * Binds second-level category rows from the item_two_category layout: convert casts each item to
 * ColumnTag, and bindTag sets the title text and loads the picture URL into the row's image.
 */
package com.melrivik.suixingou.business.category.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.base.CustomerBaseQuickAdapter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.image.ImageLoader;

import java.util.List;

public class TwoCategoryAdapter extends CustomerBaseQuickAdapter {

    public TwoCategoryAdapter(@Nullable List data) {
        super(R.layout.item_two_category, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Items of any other type throw ClassCastException at this cast.
        ColumnTag columnTag = (ColumnTag) item;
        bindTag(holder, columnTag);
    }

    protected void bindTag(BaseViewHolder holder, ColumnTag data) {
        ImageView imgLogo = holder.getView(R.id.iv_two_category);
        TextView tvTitle = holder.getView(R.id.tv_two_category);
        tvTitle.setText(data.getTitle());
        // mContext comes from the base adapter; the ic_placeholder_1_1 drawable is handed to
        // ImageLoader along with the URL.
        ImageLoader.load(mContext, imgLogo, data.getPicUrl(), R.drawable.ic_placeholder_1_1);
    }
}
