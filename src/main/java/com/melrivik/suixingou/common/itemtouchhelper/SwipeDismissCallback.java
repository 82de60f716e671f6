/*
 * Handles swipe-to-remove for SlideSwipeManager's view-only mode. Rows can be swiped only to the
 * left and cannot be dragged, and a finished swipe asks the adapter to remove that row.
 */
package com.melrivik.suixingou.common.itemtouchhelper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 单独针对filp形式的滑动
 */
public class SwipeDismissCallback extends ItemTouchHelper.Callback {

    SlideItemAdapter adapter;

    public SwipeDismissCallback(SlideItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // makeFlag sets LEFT for the swipe state only, so no drag flags are set.
        return makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // If the holder is no longer bound, this is NO_POSITION (-1), and it is passed on
        // unchanged.
        int position = viewHolder.getAdapterPosition();
        adapter.removeItem(position);
    }
}
