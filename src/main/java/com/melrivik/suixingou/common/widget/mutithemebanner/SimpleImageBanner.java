/*
 * Displays one image per Banner item, with the item's title bound as the page description by the
 * base indicator banner. An optional placeholder resource is read from the layout attributes when
 * the view is constructed. createItemView uses it while the item's picture URL loads.
 */
package com.melrivik.suixingou.common.widget.mutithemebanner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.core.common.widget.mutithemebanner.base.BaseIndicatorBanner;
import com.melrivik.core.common.widget.mutithemebanner.util.ViewFindUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.image.ImageLoader;

public class SimpleImageBanner extends BaseIndicatorBanner<Banner, SimpleImageBanner> {
    /**
     * Zero means no placeholder was configured.
     */
    private int placeholderResId;

    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the first attribute of the SimpleImageBanner styleable and defaults to 0 when it
        // is absent; the typed array is recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleImageBanner);
        placeholderResId = a.getResourceId(0, 0);
        a.recycle();
    }

    @Override
    public void bindTitle(TextView tv_des, int position) {
        // Called by the base banner for the page at position; dataList comes from that base class.
        tv_des.setText(dataList.get(position).getTitle());
    }

    @Override
    public View createItemView(int position) {
        View inflate = View.inflate(context, R.layout.mutithemebanner_simple_image, null);
        ImageView iv = (ImageView) ViewFindUtils.find(inflate, R.id.iv);

        Banner item = dataList.get(position);
        // Without a configured placeholder, the image loader's own default loading behaviour
        // applies.
        if (placeholderResId == 0) {
            ImageLoader.display(context, iv, item.getPicUrl());
        } else {
            ImageLoader.display(context, iv, item.getPicUrl(), placeholderResId);
        }
        return inflate;
    }
}
