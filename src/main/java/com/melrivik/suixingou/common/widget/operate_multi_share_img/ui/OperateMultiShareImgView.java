/*
 * Builds a commodity share card from an inflated layout with a title, a picture, price rows, a QR
 * code and a long-press tip. bindCommodity fills the card from a Commodity and draws a QR code for
 * a share URL made from the account id, the QR text and the from value. Call setFrom before
 * bindCommodity, because that value is read when the URL is built. loadImages passes the card
 * container and a list of OperateMultiShareImg to the presenter to generate share images. It then
 * reports the results and their valid picture URLs through LoadImagesCallback. The save and share
 * clicks only switch the presenter's cancelled state.
 */
package com.melrivik.suixingou.common.widget.operate_multi_share_img.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ScreenUtils;
import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.core.common.util.ShareImageUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.util.BitmapUtils;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.QrCodeUtils;
import com.melrivik.suixingou.common.util.TextViewUtils;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.bean.OperateMultiShareImg;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.presenter.OperateMultiShareImgPresenter;
import com.melrivik.suixingou.global.AppConstants;

import java.util.ArrayList;

/**
 * The annotation names the presenter type that getPresenter() returns in this view.
 */
@RequiresPresenter(OperateMultiShareImgPresenter.class)
public class OperateMultiShareImgView extends FrameLayoutWrapper<OperateMultiShareImgPresenter> {

    /**
     * Both empty: the long-press tip is set from empty HTML, and the QR encoder receives an empty
     * hint.
     */
    public static final String PLACEHOLDER_TEXT = "";
    public static final String PLACEHOLDER_HINT = "";

    private RelativeLayout container;
    private TextView titleView;
    private ImageView picView;
    private View couponPriceLayout;
    private TextView couponPriceView;
    private View commissionLayout;
    private TextView commissionView;
    private View originPriceLayout;
    private TextView originPriceView;
    private ImageView qrView;
    private TextView longPressTip;
    /**
     * Appended as is to the end of the share URL; the empty default adds nothing.
     */
    private String from = "";

    public void setFrom(String from) {
        this.from = from;
    }

    public OperateMultiShareImgView(Context context) {
        super(context);
    }

    public OperateMultiShareImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OperateMultiShareImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OperateMultiShareImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        // Inflating with this view as root attaches the layout, and every findChildView lookup
        // below depends on it.
        layoutInflater.inflate(R.layout.layout_commodity_share, this);
        container = findChildView(this, R.id.osiv_rl_container);
        titleView = findChildView(this, R.id.osiv_tv_title);
        picView = findChildView(this, R.id.osiv_iv_pic_url);
        couponPriceLayout = findChildView(this, R.id.osiv_ll_coupon_price);
        couponPriceView = findChildView(this, R.id.osiv_tv_coupon_price);
        commissionLayout = findChildView(this, R.id.osiv_ll_commission);
        commissionView = findChildView(this, R.id.osiv_tv_commission);
        originPriceLayout = findChildView(this, R.id.osiv_ll_origin_price);
        originPriceView = findChildView(this, R.id.osiv_tv_origin_price);
        qrView = findChildView(this, R.id.osiv_iv_qr);
        longPressTip = findChildView(this, R.id.tv_long_press);
        // Picture height is 4/9 of the screen width, dividing first. A width of 1080 gives 120 * 4
        // = 480. A width of 1000 gives 111 * 4 = 444, because the remainder is truncated.
        int width = ScreenUtils.getScreenWidth(context);
        int height = width / 9 * 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        picView.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * loadImages uses T as the list of share items and Y as the list of valid picture URL strings.
     */
    public static interface LoadImagesCallback<T, Y> {
        void onSuccess(T t, Y y);

        void onFailure();
    }

    /**
     * An empty or null list fails at once without reaching the presenter. The callback may be null
     * and is checked before every use.
     */
    public void loadImages(ArrayList<OperateMultiShareImg> operateMultiShareImgArrayList,
                           LoadImagesCallback<ArrayList<OperateMultiShareImg>, ArrayList<String>> callback) {
        if (ValidateUtils.isEmpty(operateMultiShareImgArrayList)) {
            if (!ValidateUtils.isEmpty(callback)) {
                callback.onFailure();
            }
            return;
        }
        getPresenter().generateShareImages(container, operateMultiShareImgArrayList, new ShareImageUtils.ResultCallback<ArrayList<OperateMultiShareImg>>() {
            @Override
            public void onSuccess(ArrayList<OperateMultiShareImg> result) {
                if (!ValidateUtils.isEmpty(callback)) {
                    // URLs are collected only when there is a callback to receive them.
                    ArrayList<String> picUrls = getPresenter().collectValidPicUrls(result);
                    callback.onSuccess(result, picUrls);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (!ValidateUtils.isEmpty(callback)) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Joins the base URL, "?accid=" and the account id (or "0" when it is empty), then shareText
     * and from with no separator, so callers must supply their own separators. For example, an
     * empty id with shareText "&id=5" gives base?accid=0&id=5.
     */
    private String buildShareUrl(String shareText) {
        final String accId = UserManager.getInstance().getAccountId();

        return AppConstants.SHARE_H5_BASE_URL
                + "?accid=" + (StringUtils.isEmpty(accId) ? "0" : accId)
                + "" + shareText
                + "" + from;
    }

    /**
     * commodity must not be null, because its title is read on the first line.
     */
    public void bindCommodity(Commodity commodity, String qrText) {

        AppLog.logInfoObject("commodity:" + commodity);
        // Two spaces are prefixed to the title before TextViewUtils adds the source icon.
        TextViewUtils.setTextWithIcon(titleView, "  " + commodity.getTitle(), CommodityUtils.getSourceIcon(commodity));

        String coupon = commodity.getCoupon();
        // The commission row shows only when the coupon is non-empty and parses above 0, so "0" or
        // "-1" hides it. INVISIBLE keeps the row's space, and the text is still set.
        commissionLayout.setVisibility(StringUtils.isEmpty(coupon) || (NumberUtils.parseFloat(coupon) <= 0f) ? View.INVISIBLE : View.VISIBLE);
        commissionView.setText(coupon);

        String rebatePrice = commodity.getRebatePrice();
        // Unlike the coupon, the rebate price is hidden only when empty, with no numeric check.
        couponPriceLayout.setVisibility(StringUtils.isEmpty(rebatePrice) ? View.INVISIBLE : View.VISIBLE);
        couponPriceView.setText(String.format(context.getString(R.string.coupon_price_num), rebatePrice));

        String originPrice = commodity.getPriceOriginal();
        originPriceLayout.setVisibility(StringUtils.isEmpty(originPrice) ? View.INVISIBLE : View.VISIBLE);
        originPriceView.setText(String.format(context.getString(R.string.commodity_info_share_origin_price), originPrice));
        // setFlags replaces the whole paint flag set with strike-through, which drops
        // anti-aliasing, so the next line turns it back on.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originPriceView.getPaint().setAntiAlias(true);

        longPressTip.setText(Html.fromHtml(PLACEHOLDER_TEXT));

        //根据内容到入口链接
        AppLog.logInfoObject("url" + buildShareUrl(qrText));
        // The share URL is built once for the log and again here, reading the account id each
        // time. The QR size is the commodity_info_share_qr_width dimension truncated to int. The
        // launcher icon bitmap and the 0.2F factor are passed along with black and white colours.
        Bitmap qrCode = QrCodeUtils.encodeQrCode(
                buildShareUrl(qrText),
                (int) context.getResources().getDimension(R.dimen.commodity_info_share_qr_width),
                "UTF-8",
                PLACEHOLDER_HINT,
                "0",
                Color.BLACK,
                Color.WHITE,
                null,
                BitmapUtils.decodeResourceBitmap(context, R.drawable.ic_launcher),
                0.2F);
        qrView.setImageBitmap(qrCode);
    }

    //获取缩略图
    public ImageView getIvPicUrl() {

        // Exposes the picture view sized in initView.
        return picView;
    }

    /**
     * Save only calls the presenter's cancel(), and share only calls resetCancelled(); this view
     * adds no other work to either click.
     */
    public void onSaveClick() {
        getPresenter().cancel();
    }

    public void onShareClick() {
        getPresenter().resetCancelled();
    }
}
