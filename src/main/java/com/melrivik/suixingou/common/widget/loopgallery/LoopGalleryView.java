/*
 * A horizontal RecyclerView that pages one card at a time via PagerSnapHelper. While scrolling it
 * scales and fades each card by its distance from the centre. setData creates the adapter and
 * posts a step that jumps deep into the endless range, so the user can scroll both ways, then
 * centres the nearest card. The view starts invisible and becomes visible only after that
 * centring. When scrolling settles, the snapped position is wrapped onto the data list and passed
 * to the snap listener. The listener and adapter come from setData, so it must run before any
 * scrolling.
 */
package com.melrivik.suixingou.common.widget.loopgallery;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.melrivik.suixingou.common.bean.Invation;

import java.util.List;

public class LoopGalleryView extends RecyclerView {

    Context context;
    public LoopGalleryAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SnapHelper snapHelper;
    private OnItemClickListener clickListener;

    private OnItemSnapListener snapListener;

    /**
     * Forwards the listener only to an adapter that already exists; setData creates a new adapter
     * without passing this listener on.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        if (adapter != null)
            adapter.setOnItemClickListener(clickListener);
    }

    public LoopGalleryView(Context context) {
        super(context);
        init(context);
    }

    public LoopGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoopGalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors: sets a horizontal linear layout, attaches paging snap
     * behaviour and installs the scroll listener.
     */
    public void init(Context context) {
        this.context = context;
        this.layoutManager = new LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false);
        this.setLayoutManager(this.layoutManager);
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
        // Kept hidden so the initial jump and centring scroll in setData are not seen.
        this.setVisibility(INVISIBLE);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs only once scrolling has stopped; the snap helper's target position is
                    // the raw adapter position.
                    int pos = snapHelper.findTargetSnapPosition(layoutManager, 1, 1);
                    if (pos != RecyclerView.NO_POSITION) {
                        Log.e("Loopfirpos===", pos + "");
                        View view = snapHelper.findSnapView(layoutManager);
                        // Reports the wrapped index, e.g. raw position 5003 with 5 items gives 3;
                        // snapListener and adapter must already be set by setData.
                        snapListener.onItemSnap(pos % adapter.data.size(), view);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scale and fade each child by its distance from the horizontal center
                float center = getWidth() / 2;
                for (int i = 0; i < getChildCount(); i++) {

                    View v = getChildAt(i);
                    // Distance from centre divided by twice the width. With width 1000, centre 500
                    // and a child centred at 900: 400/1000/2 = 0.2.
                    float result = Math.abs(center - (v.getX() + v.getWidth() / 2)) * 1.0f / getWidth() / 2;
                    applyScaleAndAlpha(v, result);
                }
            }

            private void applyScaleAndAlpha(View view, float result) {
                // Scale runs from 1.0 at the centre towards 0.8 as result approaches 1. For result
                // 0.2: scale 0.8 + 0.8 × 0.2 = 0.96 and alpha 0.8.
                float scale = 0.8f + (1 - Math.abs(result)) * (1 - 0.8f);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setAlpha(1 - Math.abs(result));
            }
        });
    }


    /**
     * 需要指定初始渲染位置
     */
    public void setData(List<Invation> data, OnItemSnapListener snapListener) {
        // Each call replaces the adapter; the click listener is not re-applied to the new adapter
        // here.
        this.snapListener = snapListener;
        adapter = new LoopGalleryAdapter(data, getContext());
        setAdapter(adapter);
        // Posted so it runs after the new adapter has been laid out, when getWidth and the snap
        // view are available.
        post(new Runnable() {
            @Override
            public void run() {
                setAnimation(null);
                if (data != null) {
                    // Starts 1000 full rounds into the endless range, so the user can scroll far
                    // in both directions. With 5 items it jumps to 5000, which wraps to item 0.
                    scrollToPosition(data.size() * 1000);
                    centerSnapView();
                }
            }

            // Smooth-scrolls by the gap between the snap view's centre and this view's centre.
            // With width 1000 and a card centred at 560, it scrolls 60 pixels. The view becomes
            // visible only if a snap view was found.
            private void centerSnapView() {
                if (layoutManager != null) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView != null) {
                        int selfMiddle = getWidth() / 2;
                        int centerMiddle = (int) (centerView.getX() + centerView.getWidth() / 2);
                        int offset = centerMiddle - selfMiddle;
                        smoothScrollBy(offset, 0);
                        setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Reads through the adapter, so it requires setData to have run first.
     */
    public List<Invation> getData() {
        return adapter.data;
    }

    public interface OnItemClickListener {
        /**
         * pos is the wrapped data index, not the raw adapter position.
         */
        void onItemClick(int pos);
    }

    public interface OnItemSnapListener {
        /**
         * pos is the wrapped data index of the card that paging settled on; snapView is that
         * card's view.
         */
        void onItemSnap(int pos, View snapView);
    }
}
