/*
 * Drives the menu-reveal swipe for SlideSwipeManager's list mode. Rows swipe toward the start
 * edge, and instead of moving the whole row, onChildDraw moves only the adapter's swipe view,
 * stopping at the menu width. Drag directions come from the constructor, and each drag step goes
 * to the adapter's moveItem and then to onItemMoved.
 */
package com.melrivik.suixingou.common.itemtouchhelper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

public class SlideTouchCallback extends SlideDecoration.BaseSlideCallback {

    public static final int DIRECTION_HORIZONTAL = 0x000c;//横向
    public static final int DIRECTION_VERTICAL = 0x0003;//竖向
    /**
     * 0x000c | 0x0003 gives 0x000f, which covers both horizontal and both vertical directions.
     */
    public static final int DIRECTION_ALL = DIRECTION_HORIZONTAL | DIRECTION_VERTICAL;//上下左右

    private SlideItemAdapter adapter;
    /**
     * Zero, the value the one-argument constructor sets, turns dragging off.
     */
    private int dragFlags;//可否拖动

    public SlideTouchCallback(SlideItemAdapter adapter) {
        this(0, adapter);
    }

    public SlideTouchCallback(int dragFlags, SlideItemAdapter adapter) {
        this.dragFlags = dragFlags;
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swiping is allowed only toward the start side, and dragging only in the directions held
        // in dragFlags.
        return makeMovementFlags(dragFlags, ItemTouchHelper.START);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        super.onSwiped(viewHolder, direction);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions are read from the holders at the moment of the move. Returning true lets the
        // helper go on to call onMoved.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        adapter.onItemMoved(fromPos, toPos);
    }

    /**
     * Left empty, so the parent's handling of selection changes does not run.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // During a swipe, the parent draws only a purely vertical offset. Any horizontal
            // movement skips the parent's translation of the whole row.
            if (dY != 0 && dX == 0) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
            // Example: with a 200 px menu, a dX of -350 sets the translation to -200, while a dX
            // of -120 is applied as it is.
            int menuWidth = adapter.getMenuWidth(viewHolder);
            View view = adapter.getSwipeView(viewHolder);
            // Passes the width to SlideDecoration through a static setter, so it holds the width
            // of the row swiped most recently.
            SlideDecoration.setMenuWidth(menuWidth);
            // 最多滑出菜单的宽度
            view.setTranslationX(dX < -menuWidth ? -menuWidth : dX);
        } else {
            // Drags and other states use the default drawing.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
