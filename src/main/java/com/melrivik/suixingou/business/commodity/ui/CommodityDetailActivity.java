/*
 * Shows one commodity passed in through the intent, with a banner gallery and page counter, a
 * title with a source icon, the price, coupon and commission block, an expandable detail view and
 * a related-items list. initData reads the extras and then does one of three things: it finishes
 * when the commodity is missing, it leaves loading to the presenter's requestCommodity, or it
 * renders right away and then calls loadRelatedData. The fields commodity and bannerList hold the
 * state that rendering and the click handlers share. The share, buy and banner-preview actions are
 * delegated to CommodityDetailPresenter. onDestroy releases the share view, the trade manager and
 * the SDK manager.
 */
package com.melrivik.suixingou.business.commodity.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.MePhoneWrapper;
import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.lanbenix.onceclick.aop.AOnceClick;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.widget.mutithemebanner.base.BaseBanner;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.CommodityProviderBase;
import com.melrivik.suixingou.business.commodity.presenter.CommodityDetailPresenter;
import com.melrivik.suixingou.business.manager.alibc.AliTradeManager;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.business.statistics.report.CommodityStatisticsReporter;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.BannerHelper;
import com.melrivik.suixingou.common.util.TextViewUtils;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.widget.CommonTitleView;
import com.melrivik.suixingou.common.widget.MNestedScrollView;
import com.melrivik.suixingou.common.widget.VerticalImageSpan;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleImageBanner;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;
import com.melrivik.suixingou.global.AppContext;

import java.util.ArrayList;

/**
 * 详情页面
 */
@RequiresPresenter(CommodityDetailPresenter.class)
public class CommodityDetailActivity extends BaseActivity<CommodityDetailPresenter> {

    /**
     * Intent extra keys. EXTRA_COMMODITY_INFO carries a Parcelable Commodity, and both boolean
     * flags default to false when absent.
     */
    public static final String EXTRA_COMMODITY_INFO = "commodity_info";
    public static final String EXTRA_SHOULD_REQUEST_COMMODITY = "should_request_commodity";
    public static final String EXTRA_IS_FROM_GUESSYOULIKEVIEW = "is_from_guessyoulikeview";
    private MNestedScrollView scrollView;
    private CommonTitleView titleView;
    private SimpleImageBanner banner;
    private TextView tvPicNum;
    private TextView tvCouponPrice;
    private TextView tvCouponPriceProm;
    private TextView tvTaobaoPrice;
    private TextView tvCommission;
    private TextView tvTitle;
    private TextView tvSaleNum;
    private LinearLayout llCollect;
    private CommodityDetailView commodityDetailView;
    private GuessYouLikeView guessYouLikeView;
    private FloatingActionButton floatingButton;
    private TextView tvShare;
    private TextView tvCoupon;
    /**
     * Package-private and replaceable through setCommodity. showCommodityInfo, refreshDetailView,
     * showGuessYouLike and both click handlers read whatever instance is current when they run.
     */
    Commodity commodity;
    /**
     * Activity-owned copy of the banners last passed to showBanners. updatePicNum and the banner
     * click bounds check read it, so it must exist before either runs.
     */
    private ArrayList<Banner> bannerList;
    private boolean shouldRequestCommodity;
    private boolean isFromGuessYouLike;

    /**
     * Returns the flag read from the intent, and stays false until initData has run.
     */
    public boolean isFromGuessYouLikeView() {
        return isFromGuessYouLike;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected boolean isStatusBarFitting() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The share view field is declared further down the class, but it is looked up here with
        // the other views.
        shareImgView = findView(R.id.osiv);
        scrollView = findView(R.id.mnsv);
        titleView = findView(R.id.ctv);
        banner = findView(R.id.siv_commodity);
        tvPicNum = findView(R.id.tv_pic_num);
        tvCouponPrice = findView(R.id.tv_coupon_price);
        tvCouponPriceProm = findView(R.id.tv_coupon_price_prom);
        tvTaobaoPrice = findView(R.id.tv_taobao_price);
        tvCommission = findView(R.id.tv_commission);
        tvTitle = findView(R.id.tv_title);
        tvSaleNum = findView(R.id.tv_sale_num);
        llCollect = findView(R.id.ll_collect);
        commodityDetailView = findView(R.id.cdv);
        guessYouLikeView = findView(R.id.gylv);
        floatingButton = findView(R.id.fab);
        tvShare = findView(R.id.tv_share);
        tvCoupon = findView(R.id.tv_coupon);
        titleView.setLeftIcon(R.drawable.ic_detail_back);
        // Tags the share view with the source value that the trailing comment labels.
        shareImgView.setFrom("xqy");//商品详情
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created first because showCommodityInfo reaches showBanners and updatePicNum, and both
        // dereference this list.
        bannerList = new ArrayList<>();

        commodity = getIntent().getParcelableExtra(EXTRA_COMMODITY_INFO);
        shouldRequestCommodity = getIntent().getBooleanExtra(EXTRA_SHOULD_REQUEST_COMMODITY, false);
        isFromGuessYouLike = getIntent().getBooleanExtra(EXTRA_IS_FROM_GUESSYOULIKEVIEW, false);
        // Runs before the commodity check, so it is called even when the activity then finishes
        // for lack of a commodity.
        if (isFromGuessYouLike) {
            getPresenter().handleFromGuessYouLike();
        }
        // With no commodity, nothing is rendered or requested and the activity finishes.
        if (ValidateUtils.isEmpty(commodity)) {
            finishSafely(true);
        } else {
            // When the flag is set, nothing is shown here and loading is left to the presenter's
            // requestCommodity.
            if (shouldRequestCommodity) {
                getPresenter().requestCommodity();
            } else {
                showCommodityInfo();
                getPresenter().loadRelatedData();
            }
        }
    }

    /**
     * Renders the whole header from the current commodity, in this order: statistics report,
     * banners, counter reset, title, sales count, detail view, then the price block. It
     * dereferences commodity and bannerList, so it is valid only after initData with a non-null
     * commodity.
     */
    public void showCommodityInfo() {
        CommodityStatisticsReporter.reportCommodityStatistics(hashCode(), commodity);
        showBanners(BannerHelper.buildBanners(commodity));
        // Runs after showBanners so the counter reads the freshly filled list. With 5 banners it
        // shows page 1 of 5 in the pic_num format.
        updatePicNum(0);
        setSpannableText(tvTitle, createTitleSpan(commodity.getTitle()));
        setTextSafely(tvSaleNum, String.format(context.getString(R.string.commodity_info_scale_count), CommodityProviderBase.getSoldCountText(context, commodity)));
        // 详情相关数据
        refreshDetailView();
        String coupon = commodity.getCoupon();
        String priceOriginal = commodity.getPriceOriginal();
        String commission = commodity.getCommission();
        String rebatePrice = commodity.getRebatePrice();
        setTextSafely(tvCommission, String.format(context.getString(R.string.featured_commission), commission));
        // INVISIBLE keeps the layout space. For example, a commission of "0.00" parses to 0, so
        // the label is hidden.
        tvCommission.setVisibility(NumberUtils.parseFloat(commission) > 0 ? View.VISIBLE : View.INVISIBLE);
        // A coupon that parses above 0 selects the coupon layout: the rebate price is the main
        // price, the original price is struck through, and the button shows the coupon amount. Any
        // other value shows the original price as the main price with the buy label, and hides the
        // struck price.
        if (NumberUtils.parseFloat(coupon) > 0) {// 有优惠券
            // 券后价
            tvCouponPrice.setVisibility(StringUtils.isEmpty(rebatePrice) ? View.INVISIBLE : View.VISIBLE);
            tvCouponPriceProm.setVisibility(StringUtils.isEmpty(rebatePrice) ? View.INVISIBLE : View.VISIBLE);
            setTextSafely(tvCouponPrice, rebatePrice);
            // The label pattern comes from CommodityUtils.getPriceLabel and is filled with the
            // original price.
            setTextSafely(tvTaobaoPrice, String.format(CommodityUtils.getPriceLabel(commodity), priceOriginal));
            TextViewUtils.applyStrikeThrough(tvTaobaoPrice);
            setTextSafely(tvCoupon, String.format(context.getString(R.string.commodity_info_coupon), coupon));
        } else {// 无优惠券
            setTextSafely(tvCouponPriceProm, context.getString(R.string.commodity_info_price));
            setTextSafely(tvCouponPrice, priceOriginal);
            setTextResSafely(tvCoupon, R.string.commodity_buy);
            tvTaobaoPrice.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        titleView.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scrollView.setOnScrollChangeListener(new MNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrolled(View view, int x, int y, int oldx, int oldy) {
                // The back-to-top button appears only once the scroll offset passes one screen
                // height. For example, with a height of 1920 and y = 2000 it is visible.
                int winHeight = MePhoneWrapper.getHeight(context);
                floatingButton.setVisibility(y > winHeight ? View.VISIBLE : View.INVISIBLE);
            }
        });
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // Guards the preview against positions outside the current bannerList, including
                // when the list is empty.
                if (!ValidateUtils.isEmpty(bannerList) && position >= 0 && position < bannerList.size()) {
                    getPresenter().previewBanner(position, bannerList);
                }
            }
        });
        banner.addPageChangeListener(new BaseBanner.IPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // The page index is 0-based, and updatePicNum adds 1 for display.
                updatePicNum(i);
            }
        });
        floatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.scrollTo(0, 0);
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            /**
             * 分享
             */
            @AOnceClick
            @Override
            public void onClick(View v) {
                // The click is reported with "10300" and no sub-code before the presenter shares.
                ClickLogReporter.reportClick(context, "10300", null, commodity.getId());
                getPresenter().share();
            }
        });
        tvCoupon.setOnClickListener(new View.OnClickListener() {
            /**
             * 购买
             */
            @AOnceClick
            @Override
            public void onClick(View v) {
                String coupon = commodity.getCoupon();
                // The sub-code is chosen by the same coupon-above-0 test that showCommodityInfo
                // uses for its layout.
                ClickLogReporter.reportClick(context, "10200", NumberUtils.parseFloat(coupon) > 0 ? "10202" : "10201", commodity.getId());
                getPresenter().buy(commodity);
            }
        });
    }

    /**
     * Prefixes three spaces and puts the source icon over the first one. A null title becomes "
     * null" through string concatenation.
     */
    private SpannableString createTitleSpan(String title) {
        SpannableString span = new SpannableString("   " + title);
        VerticalImageSpan imgSpan = new VerticalImageSpan(this, CommodityUtils.getSourceIcon(commodity), 2);
        span.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Hides the counter (GONE) when there are no banners. Otherwise it shows i + 1 against the
     * list size; for example, i = 2 of 4 shows 3 and 4.
     */
    private void updatePicNum(int i) {
        if (ValidateUtils.isEmpty(bannerList)) {
            tvPicNum.setVisibility(View.GONE);
        } else {
            tvPicNum.setVisibility(View.VISIBLE);
            tvPicNum.setText(String.format(getResources().getString(R.string.pic_num), (i + 1), bannerList.size()));
        }
    }

    /**
     * On empty input it shows the banner's empty state and leaves bannerList unchanged. Otherwise
     * it replaces the list contents in place and hands that same list to the banner.
     */
    public void showBanners(ArrayList<Banner> originBannerList) {
        if (ValidateUtils.isEmpty(originBannerList)) {
            banner.showEmpty();
        } else {
            bannerList.clear();
            bannerList.addAll(originBannerList);
            // Auto-scroll is enabled only with more than one banner.
            banner.setSource(bannerList).setAutoScrollEnable(!ValidateUtils.isEmpty(bannerList) && bannerList.size() > 1).startScroll();
        }
    }

    public Commodity getCommodity() {
        return commodity;
    }

    /**
     * Only swaps the reference. The views keep the old data until showCommodityInfo or
     * refreshDetailView runs.
     */
    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public void showGuessYouLike(ArrayList<Commodity> dataList) {
        // Passes the current commodity along with the list.
        guessYouLikeView.setData(commodity, dataList);
    }

    protected OperateMultiShareImgView shareImgView;

    public OperateMultiShareImgView getShareImgView() {
        return shareImgView;
    }

    @Override
    protected void onDestroy() {
        // The share view is released before super.onDestroy. The trade manager and the SDK manager
        // entry for this activity are released afterwards.
        if (!ValidateUtils.isEmpty(shareImgView)) {
            shareImgView.release();
        }
        super.onDestroy();

        AliTradeManager.getInstance().destroy();
        AppContext.sdkManager.release(this);
    }

    public void refreshDetailView() {
        // Skips binding if the detail view was not found.
        if (!ValidateUtils.isEmpty(commodityDetailView)) {
            commodityDetailView.bindCommodity(commodity);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears the image loader's memory cache when the system reports low memory.
        ImageLoader.clearMemory(context);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the trim level to the image loader so it can shrink its cache to match.
        ImageLoader.trimMemory(context, level);
    }
}
