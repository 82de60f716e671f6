/*
 * Supplies an effectively endless strip of share cards. getItemCount reports Integer.MAX_VALUE,
 * and onBindViewHolder maps each adapter position onto the data list with a modulo. Each card is
 * 78% of the screen width, and the code text's bottom margin is derived from that same width. The
 * background bitmap loads asynchronously, and a per-holder bind counter drops results that arrive
 * after the holder was rebound. Clicks report the wrapped data index to the listener that the
 * owning gallery view sets.
 */
package com.melrivik.suixingou.common.widget.loopgallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.Invation;
import com.melrivik.suixingou.common.image.ImageLoader;

import java.util.List;

public class LoopGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Invation> data;
    private Context context;

    private LoopGalleryView.OnItemClickListener clickListener;

    public LoopGalleryAdapter(List<Invation> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The field is overwritten with the parent's context because adjustBottomMargin and the
        // image loader in onBindViewHolder read this field.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_looper_share, parent, false);
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The card width is a fixed fraction of the screen: on a 1080-pixel-wide screen each card
        // is (int) 842.4 = 842 pixels, so neighbouring cards peek in at the sides.
        lp.width = (int) (screenWidth * 0.78);
        v.setLayoutParams(lp);
        return new ShareViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Wraps the huge adapter position onto the list, so the list must be non-empty. With 5
        // items, position 5003 binds item 3.
        final int realPosition = position % data.size();
        final ShareViewHolder viewHolder = (ShareViewHolder) holder;
        // A recycled holder still shows the previous card, so the code text is cleared and the
        // label hidden until the new bitmap has arrived.
        viewHolder.invitationCodeView.setText("");
        adjustBottomMargin(viewHolder.invitationCodeView);
        viewHolder.invitationTextView.setVisibility(View.INVISIBLE);
        // Each bind gets a new token; a load started for an earlier bind of this holder sees a
        // different value and is ignored.
        final int bindToken = ++viewHolder.bindToken;
        ImageLoader.loadBitmap(context, data.get(realPosition).getUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Stale result: the holder has been rebound to another position since this load
                // started.
                if (viewHolder.bindToken != bindToken) {
                    return;
                }
                viewHolder.invitationTextView.setVisibility(View.VISIBLE);
                viewHolder.shareBgImage.setImageBitmap(bitmap);
                viewHolder.invitationCodeView.setText(UserManager.getInstance().getInviteCode());
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // realPosition is the wrapped data index captured at bind time, not the raw
                    // adapter position.
                    clickListener.onItemClick(realPosition);
                }
            }
        });
    }

    /**
     * Places the view a fixed distance above the card bottom, assuming RelativeLayout parameters.
     * The image height is taken as 1.78 times the card width. On a 1080-pixel screen at density 3
     * this gives width 842.4 and height 1499.47, and 1499.47 − 1499.47/1.06 ≈ 84.88, truncated to
     * 84. Subtracting 48 pixels for 16dp leaves a margin of 36.
     */
    private void adjustBottomMargin(View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        double width = screenWidth * 0.78;
        double imgHeight = width * 1.78;
        int bottomMargin = (int) (imgHeight - imgHeight / 1.06) - SmartUtil.dp2px(16);
        lp.bottomMargin = bottomMargin;
        view.setLayoutParams(lp);
    }

    // virtually endless list; positions wrap around the data
    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public void setOnItemClickListener(LoopGalleryView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Holds the card's views plus the bind counter that onBindViewHolder uses to discard late
     * image results.
     */
    public class ShareViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView shareBgImage;
        public TextView invitationCodeView;
        public TextView invitationTextView;
        /**
         * Incremented on every bind; compared inside the asynchronous load callback.
         */
        private int bindToken;

        public ShareViewHolder(View itemView) {
            super(itemView);
            shareBgImage = itemView.findViewById(R.id.iv_share_bg);
            invitationCodeView = itemView.findViewById(R.id.tv_invitation_code);
            invitationTextView = itemView.findViewById(R.id.tv_invitation_text);
        }
    }
}
