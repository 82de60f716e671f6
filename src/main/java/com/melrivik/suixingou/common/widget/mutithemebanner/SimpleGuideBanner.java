/*
 * Builds the pages of a guide banner from Banner items; the base indicator banner calls
 * createItemView for each page. Each page shows the item's picture URL, or its resource id when
 * the URL is empty. The last page also shows a jump button that notifies the listener registered
 * with setOnJumpClickL.
 */
package com.melrivik.suixingou.common.widget.mutithemebanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.widget.mutithemebanner.base.BaseIndicatorBanner;
import com.melrivik.core.common.widget.mutithemebanner.util.ViewFindUtils;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.image.ImageLoader;

public class SimpleGuideBanner extends BaseIndicatorBanner<Banner, SimpleGuideBanner> {
    /**
     * Optional; when null, jump clicks are ignored.
     */
    private OnJumpClickL jumpClickListener;

    public SimpleGuideBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View createItemView(int position) {
        View inflate = View.inflate(context, R.layout.mutithemebanner_simple_guide, null);
        ImageView imageView = (ImageView) ViewFindUtils.find(inflate, R.id.msg_iv);
        TextView tv_jump = (TextView) ViewFindUtils.find(inflate, R.id.msg_tv_jump);
        View fl_jump = ViewFindUtils.find(inflate, R.id.msg_fl_jump);
        // dataList and context are provided by the base banner class.
        Banner banner = dataList.get(position);

        // the jump button is only shown on the last page
        fl_jump.setVisibility(position == dataList.size() - 1 ? View.VISIBLE : View.GONE);

        // A non-empty picture URL takes priority; otherwise the local resource id is displayed.
        ImageLoader.display(context, imageView, StringUtils.isEmpty(banner.getPicUrl()) ? banner.getResId() : banner.getPicUrl());

        // The listener is attached on every page, but the button is only visible on the last one.
        fl_jump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jumpClickListener != null){
                    jumpClickListener.onJumpClick();
                }
            }
        });
        return inflate;
    }

    /**
     * Can be set before or after pages are created, because the click handler reads the field at
     * click time.
     */
    public void setOnJumpClickL(OnJumpClickL listener) {
        this.jumpClickListener = listener;
    }

    public interface OnJumpClickL {
        void onJumpClick();
    }
}
