/*
 * Shows invitation images in a looping gallery, with buttons to save the selected image and to
 * copy its content. initView sizes the gallery from the screen width. initData asks the presenter
 * for invitations, and showInvitations later fills the gallery and enables both buttons. Snapping
 * to an item records its position and view, which the save and copy buttons pass to the presenter.
 * Tapping an item asks the presenter to preview pictures at that position.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.presenter.InvitationPresenter;
import com.melrivik.suixingou.common.bean.Invation;
import com.melrivik.suixingou.common.widget.CommonTitleView;
import com.melrivik.suixingou.common.widget.loopgallery.LoopGalleryView;

import java.util.List;

@RequiresPresenter(InvitationPresenter.class)
public class InvitationActivity extends BaseActivity<InvitationPresenter> {
    /**
     * Height-to-width factor applied to the gallery's width share when computing its height in
     * initView.
     */
    public static final double LOOP_ASPECT_RATIO = 1.78;
    /**
     * Share of the screen width used as the base for the gallery height.
     */
    public static final double LOOP_WIDTH_RATIO = 0.78;
    @BindView(R.id.copy_code)
    TextView copy_code;
    @BindView(R.id.share_pic)
    TextView share_pic;
    @BindView(R.id.loop)
    LoopGalleryView loop;
    @BindView(R.id.title)
    CommonTitleView title;

    /**
     * Position of the item last snapped to; it stays 0 until the first snap callback arrives.
     */
    private int selectedPosition;
    /**
     * Content view of the snapped item; it is null until the first snap, and that null is what the
     * save button passes before any snap.
     */
    private View selectedView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setTitle("");
        final ViewGroup.LayoutParams layoutParams = loop.getLayoutParams();
        // For a 1080 px wide screen this gives 1080 × 0.78 = 842.4, then × 1.78 = 1499.47,
        // truncated by the int cast to 1499 px.
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels * LOOP_WIDTH_RATIO * LOOP_ASPECT_RATIO);
        loop.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().requestInvitations();
    }

    @Override
    protected void initListener() {
        share_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button is disabled before saving starts, so repeated taps do not begin
                // overlapping saves. It is enabled again only through setShareEnabled(true), which
                // showInvitations calls.
                setShareEnabled(false);
                getPresenter().saveInvitationPic(selectedPosition, selectedView);
            }
        });
        copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().copyInvitationContent(selectedPosition);
            }
        });
        // The listener is on the whole title view rather than a left-button listener, so a tap
        // anywhere on the title closes the screen.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showInvitations(List<Invation> data) {
        // Both buttons are enabled only once data arrives, so they act on a loaded gallery.
        setShareEnabled(true);
        copy_code.setEnabled(true);
        // Each snap overwrites the stored position and view, so the buttons always use the item
        // last snapped to.
        loop.setData(data, new LoopGalleryView.OnItemSnapListener() {
            @Override
            public void onItemSnap(int position, View contentView) {
                selectedPosition = position;
                selectedView = contentView;
            }
        });
        loop.setClickListener(new LoopGalleryView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getPresenter().previewPictures(position);
            }
        });
    }

    /**
     * Public so callers outside this class can enable the share button again, for example after a
     * save.
     */
    public void setShareEnabled(boolean shareEnabled) {
        share_pic.setEnabled(shareEnabled);
    }
}
