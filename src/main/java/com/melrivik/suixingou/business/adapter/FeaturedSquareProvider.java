/*
 * Fills the square featured commodity row, with the picture rounded only on its top corners. Like
 * the rectangle provider, it shows a source-icon title, a coupon badge or spacer, a commission
 * tag, a price span, a struck-through original price and a sold count. convert passes each
 * Commodity to bindCommodity. Click and long click only log the item. viewType 100 keeps this
 * layout apart from the rectangle provider's 200 when both share one list.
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

public class FeaturedSquareProvider extends CommodityProviderBase<Commodity, BaseViewHolder> {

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

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_featured_square;
    }

    /**
     * Sets every view's visibility and text on each bind, because the holders it gets are recycled
     * ones.
     */
    public void bindCommodity(BaseViewHolder viewHolder, Commodity item, int position) {
        Context context = CommodityUtils.getAppContext();
        ImageView pic = viewHolder.getView(R.id.riv_pic);
        // Only the top corners are rounded (6dp in pixels), since the square card's lower half
        // holds text. The placeholder is the top-rounded variant to match.
        ImageLoader.loadRoundedImage(mContext, pic, item.getPicUrl(), R.drawable.ic_placeholder_conner_tl_tr_1_1, DensityUtils.dp2px(6.0F), RoundedCornersTransformation.CornerType.TOP);

        TextView tvTitle = viewHolder.getView(R.id.tv_title);

        // Without a source icon the title becomes INVISIBLE, keeping its height. With one, the
        // icon sits right before the title with no padding spaces.
        if (getTagIconRes(item) != -1) {
            tvTitle.setVisibility(View.VISIBLE);
            TextViewUtils.setTextWithIcon(tvTitle, item.getTitle(), getTagIconRes(item));
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }

        String coupon = item.getCoupon();
        TextView tvCoupon = viewHolder.getView(R.id.tv_coupon);
        // A coupon that parses to 0 hides the badge. The text is still formatted, so the view
        // holds a value either way.
        tvCoupon.setVisibility(DateUtils.toFloat(coupon) == 0.0F ? View.GONE : View.VISIBLE);
        tvCoupon.setText(String.format(context.getString(R.string.featured_coupon), coupon));

        View vPlace = viewHolder.getView(R.id.v_place);
        // The spacer reads the badge's visibility, so this line must run after the badge's
        // visibility is set above. For coupon "0", the badge is GONE, which makes the spacer
        // VISIBLE.
        vPlace.setVisibility(tvCoupon.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

        String commission = item.getCommission();
        TextView tvCommission = viewHolder.getView(R.id.tv_commission);
        // An empty commission hides the tag with INVISIBLE, not GONE, so the row's layout keeps
        // its place.
        tvCommission.setVisibility(StringUtils.isEmpty(commission) ? View.INVISIBLE : View.VISIBLE);
        tvCommission.setText(String.format(context.getString(R.string.featured_commission), commission));

        viewHolder.setText(R.id.tv_price_discount, String.format(context.getString(R.string.featured_price), item.getPriceDiscount()));
        // Builds the price from a 12-size unit followed by the discounted price at 15, smaller
        // than the rectangle row's 18 to fit the narrow card.
        SpanBuilder spcdis = new SpanBuilder();
        spcdis
                .append(new TextSpanUnit(context.getString(R.string.featured_price_unit)).setTextSize(12.0F))
                .append(new TextSpanUnit(item.getPriceDiscount()).setTextSize(15.0F));
        ((TextView) viewHolder.getView(R.id.tv_price_discount)).setText(spcdis.build());

        TextView tvPriceOriginal = viewHolder.getView(R.id.tv_price_original);
        viewHolder.setText(R.id.tv_price_original, String.format(context.getString(R.string.featured_price), item.getPriceOriginal()));
        // Draws a line through the original price so it reads as replaced by the discounted one.
        TextViewUtils.applyStrikeThrough(tvPriceOriginal);

        viewHolder.setText(R.id.tv_sold_count, String.format(context.getString(R.string.featured_sold_count), getSoldCountText(context, item)));
    }

    public void handleClick(BaseViewHolder helper, Commodity data, int position) {
        AppLog.logVerboseObject(data);
    }

    /**
     * Returns true so the long press is consumed.
     */
    public boolean handleLongClick(BaseViewHolder helper, Commodity data, int position) {
        AppLog.logVerboseObject(data);
        return true;
    }

}
