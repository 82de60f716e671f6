/*
 * Binds one community post row: merchant header, relative time, share count, HTML title, optional
 * comment, commission and a picture area, and sends taps to a shared listener. Pictures come from
 * CommodityShareImages.collectPics over the post's commodity list, using the two filter flags.
 * Exactly one picture gets a large square image; any other count uses a 3-column grid with a fresh
 * CommunityPicAdapter. Each picture tap goes through handleCommodityClick, which maps the picture
 * back to a commodity and then sends a commodity event, shows a sold-out toast or sends a gallery
 * event. Subclasses supply only viewType().
 */
package com.melrivik.suixingou.business.community.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.TimeUtils;
import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.listener.OnVarargsEventListener;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.provider.BaseItemProvider;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.community.channel.CommodityShareImages;
import com.melrivik.suixingou.common.base.GridSpacingItemDecoration;
import com.melrivik.suixingou.common.bean.Comment;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.image.RoundedCornersTransformation;
import com.melrivik.suixingou.common.util.CommodityUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 社区Item
 */

public abstract class CommunityBaseProvider extends BaseItemProvider {

    /**
     * Receives each event as (index, TYPE_ constant, payload...); when null, taps do nothing.
     */
    private OnVarargsEventListener<Integer> clickListener;

    public CommunityBaseProvider(OnVarargsEventListener<Integer> listener) {
        clickListener = listener;
    }

    @Override
    public int layout() {
        return R.layout.item_community_multi;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        // The cast assumes the adapter holds only Commodity items, as CommunityAdapter does.
        bindCommodity(helper, (Commodity) data, position);
    }

    public void bindCommodity(BaseViewHolder helper, final Commodity commodity, final int position) {
        // Application context, used for string lookups and the sold-out toast; image loading and
        // sizing use mContext instead.
        final Context context = CommodityUtils.getAppContext();

        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvShare = helper.getView(R.id.tv_share);
        FrameLayout flCommunityPic = helper.getView(R.id.fl_community_pic);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvSoldOut = helper.getView(R.id.tv_sold_out);
        RecyclerView rlvPic = helper.getView(R.id.rlv_pic);
        LinearLayout llComment = helper.getView(R.id.ll_comment);
        TextView tvComment = helper.getView(R.id.tv_comment);
        TextView tvCopyComment = helper.getView(R.id.tv_copy_comment);
        TextView tvCommission = helper.getView(R.id.tv_commission);
        //head
        String avatar = "";
        String name = "";
        // Without a merchant the header gets an empty name and an empty avatar URL, with the
        // default head drawable passed as placeholder.
        User user = commodity.getMerchant();
        if (user != null) {
            avatar = user.getAvatarUrl();
            name = user.getNickName();
        }

        ImageLoader.loadImage(mContext, civHead
                , avatar
                , R.drawable.ic_default_head);
        tvUserName.setText(name);

        //time
        String time = commodity.getCreateTime();
        // Parsed with the pattern yyyy-MM-dd HH:mm, then formatted for display; an empty time
        // leaves the view's text untouched.
        if (!StringUtils.isEmpty(time))
            tvTime.setText(TimeUtils.formatDisplayTime(TimeUtils.parseTime(time, "yyyy-MM-dd HH:mm")));

        //share
        tvShare.setText(CommodityUtils.formatWanCount(NumberUtils.toInt(commodity.getForwardNum())));

        //title
        String title = commodity.getTitle();
        // \r\n breaks become <br> first, since Html.fromHtml treats raw line breaks as plain
        // whitespace; a null title shows as empty.
        tvTitle.setText(Html.fromHtml(replaceLineBreaks(StringUtils.nullToEmpty(title))));

        //comment
        final Comment comment = commodity.getComment();
        // The comment block shows only when a comment exists and its title is non-empty; otherwise
        // the block is hidden.
        if (!ObjectUtils.isEmpty(comment)
                && !StringUtils.isEmpty(StringUtils.nullToEmpty(comment.getTitle()))) {
            llComment.setVisibility(View.VISIBLE);
            tvComment.setText(Html.fromHtml(replaceLineBreaks(StringUtils.nullToEmpty(comment.getTitle()))));
        } else {
            llComment.setVisibility(View.GONE);
        }

        //佣金
        tvCommission.setText(String.format(context.getString(R.string.community_item_commission), commodity.getCommission()));

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share and copy taps pass the row position and the post itself.
                if (clickListener != null)
                    clickListener.onVarargsEvent(position, CommunityAdapter.TYPE_SHARE, commodity);
            }
        });

        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null)
                    clickListener.onVarargsEvent(position, CommunityAdapter.TYPE_TITLE_LONG_PRESS, commodity);
                // Returning false leaves the long press unconsumed, so the TextView's own
                // long-press handling still runs after the event.
                return false;
            }
        });

        tvCopyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onVarargsEvent(position, CommunityAdapter.TYPE_COPY_COMMENT, commodity);
            }
        });


        final List<Commodity> commodityList = commodity.getCommodityList();

        // Hidden when the commission parses to zero or less; its text was set above either way.
        tvCommission.setVisibility(DateUtils.toFloat(commodity.getCommission()) <= 0 ? View.GONE : View.VISIBLE);
        final ArrayList<Pic> list = CommodityShareImages.collectPics(commodityList, filterSoldOut, filterUnavailable);
        // Exactly one picture takes this branch; zero pictures, or two or more, take the else
        // branch.
        if (!ObjectUtils.isEmpty(list) && list.size() == 1) {
            Pic pic = list.get(0);
            flCommunityPic.setVisibility(View.VISIBLE);
            rlvPic.setVisibility(View.GONE);
            // The square side is half of screen width minus 52dp; e.g. a 1080px screen at density
            // 3 gives (1080 − 156) / 2 = 462px.
            int picWidth = DisplayUtils.getScreenWidth(mContext) - DisplayUtils.dp2px(52);
            int picSize = picWidth / 2;
            ivPic.setLayoutParams(new FrameLayout.LayoutParams(picSize, picSize));
            ImageLoader.loadRoundedImage(mContext, ivPic
                    , pic.getPicUrl()
                    , R.drawable.ic_placeholder_conner_1_1
                    , DisplayUtils.dp2px(4)
                    , RoundedCornersTransformation.CornerType.ALL);

            String couponPrice = pic.getTitle();
            // The pic's title carries the price text; the badge is hidden when it is empty, parses
            // to zero or less, or isResponse() is set, which instead shows the sold-out label.
            tvPrice.setVisibility(StringUtils.isEmpty(couponPrice) || DateUtils.toFloat(couponPrice) <= 0 || pic.isResponse() ? View.GONE : View.VISIBLE);
            tvPrice.setText(String.format(mContext.getString(R.string.coupon_price_num), couponPrice));
            tvSoldOut.setVisibility(pic.isResponse() ? View.VISIBLE : View.GONE);

            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is checked here because handleCommodityClick calls it without
                    // its own null check.
                    if (!ObjectUtils.isEmpty(clickListener))
                        handleCommodityClick(commodity, 0, list, commodityList, context);
                }
            });
        } else {
            flCommunityPic.setVisibility(View.GONE);
            // With no pictures both the single-image frame and the grid are hidden.
            rlvPic.setVisibility(ObjectUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
            if (!ObjectUtils.isEmpty(list)) {
                GridLayoutManager layoutManager =
                        new GridLayoutManager(mContext, CommunityPicAdapter.GRID_SPAN_COUNT);
                rlvPic.setLayoutManager(layoutManager);
                // Rows are recycled, so the spacing decoration is added only once per
                // RecyclerView; adding it on every bind would stack the spacing.
                if (rlvPic.getItemDecorationCount() == 0) {
                    int spacing = DisplayUtils.dip2px(4);
                    rlvPic.addItemDecoration(new GridSpacingItemDecoration(CommunityPicAdapter.GRID_SPAN_COUNT, 1,
                            spacing, spacing));
                }
                // A new adapter and click listener are made on every bind, so the closure always
                // refers to this row's picture list and commodity.
                CommunityPicAdapter picAdapter = new CommunityPicAdapter(list);
                rlvPic.setAdapter(picAdapter);
                picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                        if (!ObjectUtils.isEmpty(clickListener))
                            handleCommodityClick(commodity, pos, list, commodityList, context);
                    }
                });
            }
        }
    }

    /**
     * Only the \r\n pair is replaced; a lone \n is left as is.
     */
    private String replaceLineBreaks(String text) {
        return StringUtils.replaceEach(text, new String[]{"\r\n"}, new String[]{"<br>"});
    }

    /**
     * position is the picture's index in list, not the row position, and it is sent as the event's
     * first argument. If no commodity matches the picture, nothing happens. Display type 10002
     * sends a commodity event carrying the matched commodity and the parent post, or a toast when
     * sold out; any other type opens the gallery with the whole picture list.
     */
    private void handleCommodityClick(Commodity commodity, int position, ArrayList<Pic> list, List<Commodity> commodityList, Context context) {
        Commodity actCommodity = CommodityShareImages.findCommodityForPic(list, position, commodityList);
        if (!ObjectUtils.isEmpty(actCommodity)) {
            AppLog.logVerbose("actCommodity>>" + actCommodity.getId());
            if (!ObjectUtils.isEmpty(actCommodity) && actCommodity.getDisplayType() == 10002) {
                if (actCommodity.isSoldOut()) {
                    ToastHelper.show(context, "该商品已售完，请挑选其他商品");
                } else {
                    clickListener.onVarargsEvent(position, CommunityAdapter.TYPE_COMMODITY, actCommodity, commodity);
                }
            } else {
                clickListener.onVarargsEvent(position, CommunityAdapter.TYPE_PIC_GALLERY, list);
            }
        }
    }

    private static boolean isEmptyText(String text) {
        return StringUtils.isEmpty(StringUtils.nullToEmpty(text));
    }

    /**
     * The filters are read on the next bind, so rows already on screen keep their pictures until
     * they are rebound.
     */
    public void setFilterSoldOut(boolean filterSoldOut) {
        this.filterSoldOut = filterSoldOut;
    }

    public void setFilterUnavailable(boolean filterUnavailable) {
        this.filterUnavailable = filterUnavailable;
    }

    private boolean filterSoldOut = false;

    private boolean filterUnavailable = false;
}
