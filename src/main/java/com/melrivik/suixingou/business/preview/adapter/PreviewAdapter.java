/*
 * Builds pager pages that each show one picture in a zoomable view chosen by image size. Pictures
 * that ImageUtils.isExceedingScreenHeight rejects get a PhotoView created in code, loaded through
 * ImageLoader and inserted at the bottom of the page's FrameLayout. Taller pictures get a
 * SubsamplingScaleImageView fed from a downloaded file, with the minimum zoom fitted to the screen
 * width. The page view is the key object that instantiateItem returns and destroyItem removes.
 * Single taps call the listener's onTap, and on PhotoView pages a long press calls onLongPress
 * with that page's Pic.
 */
package com.melrivik.suixingou.business.preview.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.commodity.util.CommodityImageUtils;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.ImageUtils;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PreviewAdapter extends PagerAdapter {
    private Context context;
    private List<Pic> pics;
    /** 缩放的最小 */
    private BigDecimal minScale = new BigDecimal(-1);
    /**
     * Null until setListener is called; each gesture handler checks it first.
     */
    private PreviewListener listener;

    public PreviewAdapter(Context context, List<Pic> pics) {
        this.context = context;
        this.pics = pics;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return pics == null ? 0 : pics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because the key returned by instantiateItem is the page view.
        return view == object;
    }

    public Object getItem(int position) {
        // There is no bounds check; List.get throws for an out-of-range position.
        return this.pics.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new page is built on every call and dropped in destroyItem, so no views are reused.
        View photoView = this.createPageView(container, pics.get(position));
        container.addView(photoView);
        return photoView;
    }
    /**
     * 创建视图
     */
    private View createPageView(ViewGroup container, Pic pic) {
        // The page is inflated unattached; instantiateItem adds it to the container.
        View fl = LayoutInflater.from(context).inflate(R.layout.item_preview_photo, container, false);
        FrameLayout flContent = fl.findViewById(R.id.fl_content);
        final ProgressBar progressBar = fl.findViewById(R.id.loading);
        // Pictures whose declared size passes this check get a PhotoView; all others take the
        // subsampling branch.
        if (!ImageUtils.isExceedingScreenHeight(context, pic.getWidth(), pic.getHeight())) {
            // The view is created in code and added to flContent only after its listeners and
            // image load are set up.
            PhotoView imageView = new PhotoView(context);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Single taps arrive through PhotoView's view-tap listener; the tap coordinates are
            // ignored.
            imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
               @Override
               public void onViewTap(View view, float x, float y) {
                   if (listener != null) {
                       listener.onTap();
                   }
               }

           });

            // Reports the Pic captured for this page. Returning false leaves the long click
            // unconsumed.
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onLongPress(pic);
                    }
                    return false;
                }
            });
            // Both callbacks just hide the spinner and return false, so Glide's normal handling of
            // the target still runs.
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
            // GIFs use loadImage and other URLs use loadPreviewImage, both with the same spinner
            // listener.
            if (ImageUtils.isGifFile(imgUrl)) {
                ImageLoader.loadImage(context, imageView, imgUrl, listenerForLoad);
            } else {
                ImageLoader.loadPreviewImage(context, imageView, imgUrl, listenerForLoad);
            }
            // Index 0 places the image below any children flContent already holds.
            flContent.addView(imageView, 0);
        } else {
            // All pages share this one field. It is reset here and overwritten by each download
            // that finishes, so its final value comes from the last load to complete.
            minScale = new BigDecimal(-1);
            // 长图采用SubsamplingScaleImageView控件加载
            final SubsamplingScaleImageView scaleImageView = new SubsamplingScaleImageView(context);
            scaleImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            scaleImageView.setMinimumScaleType(3);
            // Zooming in stops at ten times.
            scaleImageView.setMaxScale(10);
            scaleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTap();
                    }
                }
            });
            flContent.addView(scaleImageView, 0);

            // The picture is downloaded as a File so that it can be passed to the view as a file
            // URI.
            ImageLoader.loadFile(context, CommodityImageUtils.getImageUrl(pic), new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    // The minimum scale is screen width over the first value from getImageSize,
                    // rounded to two decimals, HALF_DOWN. With a 1080 px screen, a 750 px image
                    // gives 1.44 and a 1440 px image gives 0.75. A zero divisor makes divide throw
                    // ArithmeticException.
                    minScale = (new BigDecimal(DisplayUtils.getScreenWidth(context))).divide(new BigDecimal(ImageUtils.getImageSize(resource.getPath())[0]), 2, RoundingMode.HALF_DOWN);
                    scaleImageView.setMinScale(minScale.floatValue());
                    // The view starts at the minimum scale just applied, with centre (0,0) and
                    // orientation 0.
                    scaleImageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scaleImageView.getMinScale(), new PointF(0, 0), 0));
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed download only hides the spinner, so the page stays blank.
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
        return fl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * 设置监听
     */
    public void setListener(PreviewListener listener) {
        this.listener = listener;
    }

    /**
     * onTap fires for single taps on both view kinds; onLongPress fires, with the pressed page's
     * Pic, only on PhotoView pages.
     */
    public interface PreviewListener {
        /**
         * 单击回调
         */
        void onTap();

        /**
         * 长按回调
         */
        void onLongPress(Pic pic);
    }
}
