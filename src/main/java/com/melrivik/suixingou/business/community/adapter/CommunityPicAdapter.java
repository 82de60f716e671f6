/*
 * Grid adapter for the pictures of one community post, used by both community providers inside a
 * 3-column grid. Each cell shows a rounded image, a price badge taken from the pic's title, and a
 * sold-out label driven by isResponse().
 */
package com.melrivik.suixingou.business.community.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.base.CustomerBaseQuickAdapter;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.image.RoundedCornersTransformation;

import java.util.List;

public class CommunityPicAdapter extends CustomerBaseQuickAdapter<Pic, BaseViewHolder> {

    /**
     * Column count shared with the providers' GridLayoutManager and spacing decoration, and used
     * here to size each cell.
     */
    public static final int GRID_SPAN_COUNT = 3;

    public CommunityPicAdapter(@Nullable List<Pic> data) {
        super(R.layout.item_community_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pic item) {
        convertPic(helper, item);
    }

    protected void convertPic(BaseViewHolder helper, Pic item) {
        //pic
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvSoldOut = helper.getView(R.id.tv_sold_out);

        // Cell height is (screen width − 60dp) / 3, while the width fills the column; e.g. 1080px
        // at density 3 gives (1080 − 180) / 3 = 300px.
        int picWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(60);
        int picSize = picWidth / GRID_SPAN_COUNT;
        ivPic.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , picSize));

        ImageLoader.loadRoundedImage(mContext, ivPic
                , item.getPicUrl()
                , R.drawable.ic_placeholder_conner_1_1
                , DisplayUtils.dp2px(4), RoundedCornersTransformation.CornerType.ALL);

        String couponPrice = item.getTitle();
        // The badge and the sold-out label never show together, since isResponse() hides the price
        // and shows the label; the price text is still formatted when hidden.
        tvPrice.setVisibility(StringUtils.isEmpty(couponPrice) || DateUtils.toFloat(couponPrice) <= 0 || item.isResponse() ? View.GONE : View.VISIBLE);
        tvPrice.setText(String.format(mContext.getString(R.string.coupon_price_num), couponPrice));

        tvSoldOut.setVisibility(item.isResponse() ? View.VISIBLE : View.GONE);
    }

}
