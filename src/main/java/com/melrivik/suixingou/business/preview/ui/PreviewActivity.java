/*
 * Full-screen pager for a list of pictures from the launching Intent; a single tap closes it, and
 * a long press or the save button starts a save through PreviewPresenter. initData reads the list
 * and start index, finishes immediately if the list is empty, and otherwise clamps the index,
 * attaches a PreviewAdapter and fills in the page counter. initListener needs that adapter to
 * exist, since it registers the gesture listener on it. The save button passes only the current
 * Pic to the presenter, and memory callbacks are forwarded to ImageLoader.
 */
package com.melrivik.suixingou.business.preview.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.preview.adapter.PreviewAdapter;
import com.melrivik.suixingou.business.preview.presenter.PreviewPresenter;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.widget.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(PreviewPresenter.class)
public class PreviewActivity extends BaseActivity<PreviewPresenter> {
    /**
     * Intent keys: the list is read as a parcelable ArrayList, and the index as an int defaulting
     * to 0.
     */
    public static final String EXTRA_PIC_LIST = "pic_list";
    public static final String EXTRA_INDEX = "index";

    private HackyViewPager viewPager;
    private TextView picNumText;
    private TextView saveButton;

    private PreviewAdapter adapter;

    private List<Pic> pics = new ArrayList<>();
    /**
     * Page currently selected; it starts from the Intent, is updated by onPageSelected and is read
     * by the save button.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    protected boolean isStatusBarFitting() {
        return false;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        viewPager = findView(R.id.view_pager);
        picNumText = findView(R.id.tv_pic_num);
        saveButton = findView(R.id.tv_save_img);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The image loader is initialised before the adapter is created and can load anything.
        ImageLoader.init(context);
        currentIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Overwrites the empty default; the result is null when the Intent lacks this extra.
        pics = getIntent().getParcelableArrayListExtra(EXTRA_PIC_LIST);
        if (ObjectUtils.isEmpty(pics)) {
            finish();
        } else {
            // An invalid start index is reset to the first page; for example -1 or 7 with 5
            // pictures both open page 1.
            if (currentIndex < 0 || currentIndex >= pics.size()) {
                currentIndex = 0;
            }
            adapter = new PreviewAdapter(this, pics);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
            updatePageNumber();
        }
    }

    @Override
    protected void initListener() {
        // A tap closes the screen; a long press hands that page's Pic to showSaveDialog.
        adapter.setListener(new PreviewAdapter.PreviewListener() {
            @Override
            public void onTap() {
                finish();
            }

            @Override
            public void onLongPress(Pic model) {
                getPresenter().showSaveDialog(model);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentIndex equal to the selected page so the counter and saving use the
                // same position.
                currentIndex = position;
                updatePageNumber();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards pics.get against an index outside the list.
                if (currentIndex >= 0 && currentIndex < pics.size()) {
                    Pic pic = pics.get(currentIndex);
                    // Only the Pic is passed; no page view is involved in this save.
                    getPresenter().savePic(pic);
                }
            }
        });
    }

    /**
     * 更新图片页码显示
     */
    private void updatePageNumber() {
        // This hides the counter when the list is empty, and nothing here makes it visible again.
        if (ObjectUtils.isEmpty(pics)) {
            picNumText.setVisibility(View.GONE);
        } else {
            // For the first of 4 pictures, pic_num is formatted with 1 and 4.
            picNumText.setText(String.format(getResources().getString(R.string.pic_num), (currentIndex + 1), pics.size()));
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Hands the memory trim level to the image loader.
        ImageLoader.trimMemory(context, level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the image loader to clear its memory when the system reports low memory.
        ImageLoader.clearMemory(context);
    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen underneath; this screen exits with zoom_exit every
        // time finish runs.
        overridePendingTransition(0, R.anim.zoom_exit);
    }
}
