/*
 * Fills the wide featured commodity row. The row has a rounded picture, a title with a source
 * icon, a sized price span, a struck-through original price and a sold count. The coupon badge and
 * commission tag are shown only when they have values. The list's multi-type adapter calls
 * convert, onClick and onLongClick with one Commodity per row. Those calls go to bindCommodity and
 * to handlers that only log the item. viewType 200 keeps this row apart from the square provider's
 * 100.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.simplifyspan.SpanBuilder;
import com.melrivik.core.common.widget.simplifyspan.unit.TextSpanUnit;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.image.RoundedCornersTransformation;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.TextViewUtils;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.DensityUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

public class FeaturedRectangleProvider extends CommodityProviderBase<Commodity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder viewHolder, Commodity data, int position) {
        bindCommodity(viewHolder, data, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, Commodity data, int position) {
        handleClick(helper, data, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Commodity data, int position) {
        return handleLongClick(helper, data, position);
    }

    /**
     * Must stay distinct from the other providers' view types (100 for the square provider), or
     * rows would bind with the wrong layout.
     */
    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_featured_rectangle;
    }

    /**
     * Fills every view in the row on each bind. Recycled holders keep whatever they showed before,
     * so each visibility and text is set again here.
     */
    public void bindCommodity(BaseViewHolder viewHolder, Commodity item, int position) {
        // The app context is used only to read strings. The image load uses the provider's
        // mContext.
        Context context = CommodityUtils.getAppContext();
        ImageView pic = viewHolder.getView(R.id.riv_pic);
        // All four corners are rounded by 6dp, converted to pixels for this screen. The
        // placeholder shows while the URL loads.
        ImageLoader.loadRoundedImage(mContext, pic, item.getPicUrl(), R.drawable.ic_placeholder_conner_1_1, DensityUtils.dp2px(6.0F), RoundedCornersTransformation.CornerType.ALL);

        TextView tvTitle = viewHolder.getView(R.id.tv_title);

        // With no source icon, the title is made INVISIBLE rather than GONE. It keeps its space,
        // so the layout below does not shift.
        if (getTagIconRes(item) != -1) {
            tvTitle.setVisibility(View.VISIBLE);
            // The two leading spaces put a gap between the inline icon and the title text.
            TextViewUtils.setTextWithIcon(tvTitle, "  " + item.getTitle(), getTagIconRes(item));
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }

        String coupon = item.getCoupon();

        // The currency unit is drawn at 12 and the discounted price at 18, so the price stands out
        // next to its unit.
        SpanBuilder spcdis = new SpanBuilder();
        spcdis
                .append(new TextSpanUnit(context.getString(R.string.featured_price_unit)).setTextSize(12.0F))
                .append(new TextSpanUnit(item.getPriceDiscount()).setTextSize(18.0F));
        ((TextView) viewHolder.getView(R.id.tv_price_discount)).setText(spcdis.build());

        TextView tvPriceOriginal = viewHolder.getView(R.id.tv_price_original);
        viewHolder.setText(R.id.tv_price_original_prom, context.getString(R.string.featured_taobao_price_prom));
        viewHolder.setText(R.id.tv_price_original, String.format(context.getString(R.string.featured_price), item.getPriceOriginal()));
        // Strikes through the original price, since the discounted price above replaces it.
        TextViewUtils.applyStrikeThrough(tvPriceOriginal);

        viewHolder.setText(R.id.tv_sold_count, String.format(context.getString(R.string.featured_sold_count), getSoldCountText(context, item)));

        TextView tvCoupon = viewHolder.getView(R.id.tv_coupon);
        TextView vPlace = viewHolder.getView(R.id.v_place);
        // The coupon badge and the v_place spacer take turns. For a coupon of "0", the badge is
        // GONE and the spacer is VISIBLE. For "5", the badge is VISIBLE and the spacer is GONE.
        // The badge text is still set when it is hidden.
        tvCoupon.setVisibility(DateUtils.toFloat(coupon) == 0.0F ? View.GONE : View.VISIBLE);
        vPlace.setVisibility(DateUtils.toFloat(coupon) == 0.0F ? View.VISIBLE : View.GONE);
        tvCoupon.setText(String.format(context.getString(R.string.featured_coupon), coupon));

        String commission = item.getCommission();
        TextView tvCommission = viewHolder.getView(R.id.tv_commission);
        // An empty commission makes the tag INVISIBLE, so its space stays reserved.
        tvCommission.setVisibility(StringUtils.isEmpty(commission) ? View.INVISIBLE : View.VISIBLE);
        tvCommission.setText(String.format(context.getString(R.string.featured_commission), commission));
    }

    public void handleClick(BaseViewHolder helper, Commodity data, int position) {
        AppLog.logVerboseObject(data);
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    public boolean handleLongClick(BaseViewHolder helper, Commodity data, int position) {
        AppLog.logVerboseObject(data);
        return true;
    }

}
