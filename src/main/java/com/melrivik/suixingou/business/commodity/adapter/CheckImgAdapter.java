package com.melrivik.suixingou.business.commodity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.commodity.util.CommodityImageUtils;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;

import java.util.ArrayList;

/**
 * Grid of share pictures, each with a check mark. A tap on the mark is reported to the listener
 * as onItemEvent(position, pic, markView); a tap on the picture goes to the item click listener.
 */
public class CheckImgAdapter extends BaseQuickAdapter<Pic, BaseViewHolder> {

    private final OnItemEventListener listener;

    public CheckImgAdapter(ArrayList<Pic> data, OnItemEventListener listener) {
        super(R.layout.item_check_img, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Pic pic) {
        ImageView ivPic = holder.getView(R.id.iv_pic);
        ImageLoader.load(mContext, ivPic, CommodityImageUtils.getImageUrl(pic), R.drawable.ic_placeholder_1_1);
        ImageView ivCheck = holder.getView(R.id.iv_check);
        ivCheck.setSelected(pic.isSelected());
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemEvent(holder.getAdapterPosition(), pic, v);
                }
            }
        });
    }
}
