/*
 * Binds a promotional post row and reports taps through an OnItemEventListener, reusing
 * CommunityAdapter's TYPE_ constants as event types. Unlike CommunityBaseProvider, it reads
 * pictures straight from the commodity's gallery with no filtering, shows no comment, commission
 * or price, and sends each picture tap as a gallery event. A one-picture gallery is drawn as a
 * single image from the commodity's own picUrl, and more pictures as a 3-column
 * CommunityPicAdapter grid. An empty gallery hides both. The whole-row click and long-click
 * callbacks only log the item.
 */
package com.melrivik.suixingou.business.community.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.TimeUtils;
import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.CommodityProviderBase;
import com.melrivik.suixingou.common.base.GridSpacingItemDecoration;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.image.RoundedCornersTransformation;
import com.melrivik.suixingou.common.util.CommodityUtils;

import java.util.ArrayList;

/***
 * 宣传图
 */
public class CommunityPropagandaProvider extends CommodityProviderBase {

    /**
     * May be null; each tap checks it before sending.
     */
    private OnItemEventListener<Integer> clickListener;

    public CommunityPropagandaProvider(OnItemEventListener<Integer> listener) {
        clickListener = listener;
    }

    @Override
    public int viewType() {
        return 1000;
    }

    @Override
    public int layout() {
        return R.layout.item_community_propaganda;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        bindCommodity(helper, (Commodity) data, position);
    }

    @Override
    public void onClick(BaseViewHolder helper, Object data, int position) {
        handleItemClick(helper, (Commodity) data, position);
    }

    @Override
    public boolean onLongClick(BaseViewHolder helper, Object data, int position) {
        return handleItemLongClick(helper, (Commodity) data, position);
    }

    public void bindCommodity(BaseViewHolder helper, final Commodity commodity, final int position) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvShare = helper.getView(R.id.tv_share);
        ImageView ivPic = helper.getView(R.id.iv_pic);
        RecyclerView rlvPic = helper.getView(R.id.rlv_pic);
        //head
        String avatar = "";
        String name = "";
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
        if (!StringUtils.isEmpty(time))
            tvTime.setText(TimeUtils.formatDisplayTime(TimeUtils.parseTime(time, "yyyy-MM-dd HH:mm")));

        //share
        tvShare.setText(CommodityUtils.formatWanCount(NumberUtils.toInt(commodity.getForwardNum())));

        //title
        String title = commodity.getTitle();
        // An empty title leaves the text unchanged, and no \r\n replacement is done here, so raw
        // line breaks collapse under Html.fromHtml.
        if (!StringUtils.isEmpty(title))
            tvTitle.setText(Html.fromHtml(title));

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemEvent(position, CommunityAdapter.TYPE_SHARE, commodity);
            }
        });

        tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickListener != null)
                    clickListener.onItemEvent(position, CommunityAdapter.TYPE_TITLE_LONG_PRESS, commodity);
                // Returning false lets the TextView's own long-press handling continue after the
                // event.
                return false;
            }
        });

        final ArrayList<Pic> gallery = commodity.getGallery();

        // The single image loads commodity.getPicUrl(), not the gallery entry, and its tap builds
        // a fresh one-element list with that URL, sent with index 0.
        if (!ObjectUtils.isEmpty(gallery) && gallery.size() == 1) {
            rlvPic.setVisibility(View.GONE);
            ivPic.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedImage(mContext, ivPic
                    , commodity.getPicUrl()
                    , R.drawable.ic_placeholder_1_2
                    , DisplayUtils.dip2px(4)
                    , RoundedCornersTransformation.CornerType.ALL);

            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        ArrayList<Pic> list = new ArrayList<>();
                        Pic pic = new Pic();
                        pic.setPicUrl(commodity.getPicUrl());
                        list.add(pic);
                        clickListener.onItemEvent(0, CommunityAdapter.TYPE_PIC_GALLERY, list);
                    }
                }
            });
        } else if (!ObjectUtils.isEmpty(gallery)) {
            rlvPic.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            GridLayoutManager layoutManager =
                    new GridLayoutManager(mContext, CommunityPicAdapter.GRID_SPAN_COUNT);
            rlvPic.setLayoutManager(layoutManager);
            // Added only once per recycled RecyclerView, so spacing does not stack across binds.
            if (rlvPic.getItemDecorationCount() == 0) {
                int spacing = DisplayUtils.dip2px(4);
                rlvPic.addItemDecoration(new GridSpacingItemDecoration(CommunityPicAdapter.GRID_SPAN_COUNT, 1,
                        spacing, spacing));
            }
            CommunityPicAdapter picAdapter = new CommunityPicAdapter(gallery);
            rlvPic.setAdapter(picAdapter);
            picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                    // Grid taps send the tapped index and the whole gallery.
                    if (clickListener != null)
                        clickListener.onItemEvent(pos, CommunityAdapter.TYPE_PIC_GALLERY
                                , gallery);
                }
            });
        } else {
            rlvPic.setVisibility(View.GONE);
            ivPic.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from opening an earlier post's picture.
            ivPic.setOnClickListener(null);
        }
    }


    public void handleItemClick(BaseViewHolder helper, Commodity item, int position) {
        // A whole-row click only logs the item.
        AppLog.logVerboseObject(item);
    }

    public boolean handleItemLongClick(BaseViewHolder helper, Commodity item, int position) {
        AppLog.logVerboseObject(item);
        // Returning true marks the long press as handled.
        return true;
    }
}
