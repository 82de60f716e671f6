/*
 * Binds commodities for the hot/new product strip. Each row shows an image with rounded top
 * corners, the title, the discounted price and the original price. Price strings use the
 * application context, while the image load uses the adapter's context.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.image.RoundedCornersTransformation;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.TextViewUtils;

import java.util.List;

/**
 * 爆款新品的商品列表 适配器
 */
public class FeaturedSellTopAdapter extends BaseQuickAdapter {

    public FeaturedSellTopAdapter(@Nullable List data) {
        super(R.layout.item_featured_sell_top, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindCommodity(holder, (Commodity) item);
    }

    protected void bindCommodity(BaseViewHolder holder, Commodity commodity) {
        Context context = CommodityUtils.getAppContext();
        ImageView rivPic = holder.getView(R.id.riv_pic);
        // The corner radius is 6 dp converted to pixels and is applied to the top corners only,
        // with the matching top-corner placeholder.
        ImageLoader.loadRoundedCorners(mContext, rivPic, commodity.getPicUrl(),
                R.drawable.ic_placeholder_conner_tl_tr_1_1, SmartUtil.dp2px(6.0F), RoundedCornersTransformation.CornerType.TOP);
        holder.setText(R.id.tv_title, commodity.getTitle());
        holder.setText(R.id.tv_price_discount, String.format(context.getString(R.string.featured_price), commodity.getPriceDiscount()));

        TextView tvPriceOriginal = holder.getView(R.id.tv_price_original);
        // Both prices go through the same featured_price format. applyStrikeThrough then targets
        // only this original-price view, and it runs on every bind, recycled rows included.
        holder.setText(R.id.tv_price_original, String.format(context.getString(R.string.featured_price), commodity.getPriceOriginal()));
        TextViewUtils.applyStrikeThrough(tvPriceOriginal);
    }
}
