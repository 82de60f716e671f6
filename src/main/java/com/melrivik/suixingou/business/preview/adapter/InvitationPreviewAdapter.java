/*
 * Shows a pager of pictures, each page overlaid with the current user's invite code, and picks a
 * zoomable view by image size. instantiateItem builds each page through createPageView, adds it to
 * the container and returns the page view itself as the key; destroyItem removes that same view.
 * Pictures that ImageUtils.isExceedingScreenHeight rejects load into the layout's ImageView
 * through ImageLoader. Taller ones go into a SubsamplingScaleImageView fed from a downloaded file,
 * with its minimum zoom fitted to the screen width. Taps on either kind reach the listener from
 * setListener, and setPrimaryItem records the shown page so getCurrentView can hand it out.
 */
package com.melrivik.suixingou.business.preview.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.commodity.util.CommodityImageUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.ImageUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class InvitationPreviewAdapter extends PagerAdapter {
    private Context context;
    private List<Pic> pics;
    /**
     * Last page the pager passed to setPrimaryItem. It is null until that first happens, and it is
     * the whole inflated page, invite-code text included.
     */
    private View currentView;
    /** 缩放的最小 */
    private BigDecimal minScale = new BigDecimal(-1);
    /**
     * Null until setListener is called; every tap handler checks it before calling.
     */
    private InvitationPreviewListener listener;

    public InvitationPreviewAdapter(Context context, List<Pic> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as the key, so an identity comparison is
        // enough to match a page to its key.
        return view == object;
    }

    public Object getItem(int position) {
        // There is no bounds check: a position outside 0..size-1 throws from List.get.
        return this.pics.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each call builds a fresh page; nothing is cached or reused between instantiate and
        // destroy.
        View photoView = this.createPageView(container, pics.get(position));
        container.addView(photoView);
        return photoView;
    }

    /**
     * 调整邀请码的底部边距
     */
    private void adjustBottomMargin(View view) {
        // The cast requires the view's parent to be a RelativeLayout; any other params type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        // The margin is the screen height minus that height divided by 1.06, less 16dp. For 1920
        // px, 1920/1.06 ≈ 1811.3, so the int cast gives 108. Where 16dp is 48 px, the margin is 60
        // px.
        double height = heightPixels / 1.06;
        layoutParams.bottomMargin = (int) (heightPixels - height) - DisplayUtils.dp2px(16);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 创建视图
     */
    private View createPageView(ViewGroup container, Pic pic) {
        // attachToRoot is false so that instantiateItem can add the page to the container itself.
        View fl = LayoutInflater.from(context).inflate(R.layout.item_invitation_preview_photo, container, false);
        RelativeLayout flContent = fl.findViewById(R.id.fl_content);
        TextView tvInvitationCode = fl.findViewById(R.id.tv_invitation_code);
        // The code is read from UserManager each time a page is built, so a page shows the value
        // current at its creation.
        adjustBottomMargin(tvInvitationCode);
        tvInvitationCode.setText(UserManager.getInstance().getInviteCode());
        final ProgressBar progressBar = fl.findViewById(R.id.loading);
        // Pictures whose declared width and height pass this check use the plain ImageView; all
        // others take the subsampling branch.
        if (!ImageUtils.isExceedingScreenHeight(context, pic.getWidth(), pic.getHeight())) {
            ImageView imageView = fl.findViewById(R.id.phoneview);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTap();
                    }
                }
            });
            // Both callbacks only hide the spinner and return false, so Glide still places the
            // image or handles the error on the target as usual.
            RequestListener listenerForLoad = new RequestListener() {
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            };
            String imgUrl = CommodityImageUtils.getImageUrl(pic);
            // Center-crop fills the view and trims whichever dimension overflows.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // GIF URLs go through loadImage and every other URL through loadNetworkImage; both
            // share the same spinner listener.
            if (ImageUtils.isGifFile(imgUrl)) {
                ImageLoader.loadImage(context, imageView, imgUrl, listenerForLoad);
            } else {
                ImageLoader.loadNetworkImage(context, imageView, imgUrl, listenerForLoad);
            }
        } else {
            // minScale is one field shared by all pages. Building a long page resets it to -1, and
            // each finished download overwrites it, so it holds the value from whichever load
            // completed last.
            minScale = new BigDecimal(-1);
            // 长图采用SubsamplingScaleImageView控件加载
            final SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(context);
            scaleImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            scaleImageView.setMinimumScaleType(3);
            // Zooming in is capped at ten times.
            scaleImageView.setMaxScale(10);
            scaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTap();
                    }
                }
            });
            // Index 0 puts the scale view beneath any children flContent already has.
            flContent.addView(scaleImageView, 0);

            // The image is fetched as a local File because the view below is given a file URI
            // rather than a bitmap.
            ImageLoader.loadFile(context, CommodityImageUtils.getImageUrl(pic), new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, com.bumptech.glide.request.animation.GlideAnimation<? super File> glideAnimation) {
                    // Screen width is divided by the first value from getImageSize and kept to two
                    // decimals, HALF_DOWN. A 1080 px screen and a 1242 px image give 0.8695… →
                    // 0.87; a 720 px image gives 1.50. A zero divisor makes divide throw
                    // ArithmeticException.
                    minScale = (new BigDecimal(DisplayUtils.getScreenWidth(context))).divide(new BigDecimal(ImageUtils.getImageSize(resource.getPath())[0]), 2, RoundingMode.HALF_DOWN);
                    scaleImageView.setMinScale(minScale.floatValue());
                    // The image opens at the minimum scale just set, with centre point (0,0) and
                    // orientation 0 passed to ImageViewState.
                    scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scaleImageView.getMinScale(), new PointF(0, 0), 0));
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                    // On failure only the spinner is hidden, and the scale view stays without an
                    // image.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
        return fl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing by the key works because the key object is the page view.
        container.removeView((View) object);
    }


    /**
     * 设置监听
     */
    public void setListener(InvitationPreviewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this for the page it treats as current, so the field follows the visible
        // page without a page-change listener.
        currentView = (View) object;
    }

    /**
     * 获取当前用于保存的view
     */
    public View getCurrentView() {
        // Returns null if the pager has not yet made any page primary.
        return currentView;
    }

    /**
     * Receiver of page gestures set through setListener; the click handlers on both image kinds
     * call onTap.
     */
    public interface InvitationPreviewListener {
        /**
         * 单击回调
         */
        void onTap();

        /**
         * 长按回调
         */
        void onLongPress(Pic model);
    }
}
