/*
 * Shows a main share picture with a check toggle above a two-column grid of extra pictures, and
 * tracks which pictures are selected. setData copies the pictures in, selects the main picture,
 * sizes the preview to the screen's aspect ratio and loads it with rounded corners. Clicking the
 * preview or a grid cell passes the main picture, the list and an index to the presenter's
 * onPicClicked. The check view and onItemEvent flip a Pic's selected flag and then report the main
 * picture and the list to the OnSelectedChangedListener. The grid adapter and the click handlers
 * read the same imgList and mainPic fields, so setData refreshes them in place.
 */
package com.melrivik.suixingou.business.commodity.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.ScreenUtils;
import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.commodity.adapter.CheckImgAdapter;
import com.melrivik.suixingou.business.commodity.presenter.CommodityPresenter;
import com.melrivik.suixingou.common.base.GridSpacingItemDecoration;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.image.RoundedCornersTransformation;

import java.util.ArrayList;

@RequiresPresenter(CommodityPresenter.class)
public class CreateShareImgView extends LinearLayoutWrapper<CommodityPresenter> implements OnItemEventListener {
    private ImageView sharePicView;
    private ImageView checkView;
    private RecyclerView recyclerView;


    private Commodity commodity;
    /**
     * May be null, and every use checks it first. When it is present, a preview click passes index
     * 0 and grid clicks pass their position plus one.
     */
    private Pic mainPic;
    /**
     * Created once in initData and handed to the adapter, so setData clears and refills this same
     * list instead of assigning a new one; otherwise the grid would keep the old data.
     */
    private ArrayList<Pic> imgList;
    private CheckImgAdapter imgAdapter;

    /**
     * Optional; while null, selection changes are applied without notifying anyone.
     */
    private OnSelectedChangedListener selectedChangedListener;


    public CreateShareImgView(Context context) {
        super(context);
    }

    public CreateShareImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateShareImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CreateShareImgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.layout_create_share_img, this);
        sharePicView = findChildView(this, R.id.iv_create_share_pic);
        checkView = findChildView(this, R.id.iv_create_share_check);
        recyclerView = findChildView(this, R.id.rv_create_share_img);
    }

    @Override
    protected void initData() {
        // Must exist before the adapter below is built on it.
        imgList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        int space = ScreenUtils.dpToPx(5.0F);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 1, space, space);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);

        imgAdapter = new CheckImgAdapter(imgList, this);
        recyclerView.setAdapter(imgAdapter);
    }

    @Override
    protected void initListener() {
        sharePicView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview always stands for index 0 in the presenter call.
                getPresenter().onPicClicked(mainPic, imgList, 0);
            }
        });
        checkView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the main picture's flag. With no main picture the argument is false, but
                // setPicMainSelected ignores it, and the listener is still told with a null
                // mainPic.
                setPicMainSelected(!ValidateUtils.isEmpty(mainPic) && !mainPic.isSelected());
                if (!ValidateUtils.isEmpty(selectedChangedListener)) {
                    selectedChangedListener.onSelectedChanged(mainPic, imgList);
                }
            }
        });
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppLog.logVerboseObject(position);
                // Grid positions count only the extra pictures, and a main picture sits ahead of
                // them, so grid position 2 is sent as 3; without a main picture it stays 2.
                if (!ValidateUtils.isEmpty(mainPic)) {
                    position += 1;
                }
                getPresenter().onPicClicked(mainPic, imgList, position);
            }
        });
    }


    /**
     * Mirrors the flag onto the check view so its selected state matches the main picture; does
     * nothing when there is no main picture.
     */
    private void setPicMainSelected(boolean picMainSelected) {
        if (!ValidateUtils.isEmpty(mainPic)) {
            mainPic.setSelected(picMainSelected);
            checkView.setSelected(mainPic.isSelected());
        }
    }

    // 切换指定位置图片的选中状态并通知监听者
    @Override
    public void onItemEvent(int position, Object data, Object view) {
        // A position at or beyond the list size is ignored, with no toggle and no callback.
        if (position < imgList.size()) {
            imgAdapter.notifyDataSetChanged();
            Pic pic = imgList.get(position);
            pic.setSelected(!pic.isSelected());

            if (!ValidateUtils.isEmpty(selectedChangedListener)) {
                selectedChangedListener.onSelectedChanged(mainPic, imgList);
            }
        }
    }

    /**
     * A null or empty imgList leaves the grid empty; otherwise its items are copied into the
     * view's own list. The main picture always starts selected after this call.
     */
    public void setData(Commodity commodity, Pic mainPic, ArrayList<Pic> imgList) {
        this.commodity = commodity;
        this.mainPic = mainPic;
        this.imgList.clear();
        if (!ValidateUtils.isEmpty(imgList)) {
            this.imgList.addAll(imgList);
        }
        imgAdapter.notifyDataSetChanged();

        setPicMainSelected(true);

        // The preview keeps the screen's proportions at 150 dp wide, with height = width /
        // (screenW / screenH). On a 1080x1920 screen the scale is 0.5625, so a 450 px width (150
        // dp at 3x density) gives a height of 800 px.
        float scale = (float) ScreenUtils.getScreenWidth(context) / ScreenUtils.getScreenHeight(context);
        int width = ScreenUtils.dpToPx(150.0F);
        int height = (int) (width / scale);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        sharePicView.setLayoutParams(layoutParams);
        int radius = ScreenUtils.dpToPx(6.0F);
        // Loads the URL the presenter derives from mainPic, showing the placeholder meanwhile,
        // with 6 dp rounding on all corners.
        ImageLoader.load(this.context, sharePicView, getPresenter().getPicUrl(mainPic), R.drawable.ic_placeholder_1_2, radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
        selectedChangedListener = listener;
    }

    /**
     * Receives the view's own mainPic and list objects after the change, so each Pic's selected
     * flag already holds the new state.
     */
    public interface OnSelectedChangedListener {
        void onSelectedChanged(Pic mainPic, ArrayList<Pic> imgList);
    }

}
