/*
 * Turns ItemTouchHelper's swipe into a slide-open menu. The callback records each swiped holder in
 * openedItems instead of letting it disappear, and its threshold opens a row once half of the
 * shared menu width is passed. An extra touch listener, added ahead of the helper's own, watches
 * each press while rows are open. A press on an open row lets the helper drop it but leaves it
 * slid out, so the menu gets the click. Any other press, or onDataChanged, slides every open row
 * back. Both paths go through releaseOpenedItems, which detaches and re-attaches the helper.
 */
package com.melrivik.suixingou.common.itemtouchhelper;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 侧滑菜单: 左滑后条目停在菜单宽度处, 菜单可点; 点别处或数据变化时收起
 */
public class SlideDecoration extends ItemTouchHelper {

    /**
     * Static, so every instance shares one menu width; while it is 0 the callback falls back to
     * the default swipe threshold.
     */
    private static int menuWidth;

    private final BaseSlideCallback callback;
    /**
     * Holders that have been swiped open and not yet cleared; onSwiped adds each holder at most
     * once, clearView removes it.
     */
    private final List<RecyclerView.ViewHolder> openedItems = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * True only while releaseOpenedItems re-attaches the helper; clearView reads it and leaves
     * rows untouched during that window.
     */
    private boolean keepOpen;

    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Only a press with at least one open row does anything; moves and releases pass
            // straight through.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN && !openedItems.isEmpty()) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                // A press on empty space gives a null holder, which is never in the list, so it
                // closes the open rows.
                RecyclerView.ViewHolder holder = child == null ? null : rv.getChildViewHolder(child);
                if (openedItems.contains(holder)) {
                    // 按在展开的条目上: 让菜单接收点击
                    releaseOpenedItems(true);
                } else {
                    closeOpenedItems();
                }
            }
            // Always false, so the listener never takes the gesture away from the menu views or
            // the helper.
            return false;
        }
    };

    public SlideDecoration(@NonNull BaseSlideCallback callback) {
        super(callback);
        this.callback = callback;
        callback.decoration = this;
    }

    public static void setMenuWidth(int width) {
        menuWidth = width;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView rv) {
        // Removing the listener from the previous list first stops a re-attach from leaving a
        // stale listener or adding a duplicate one.
        if (recyclerView != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        recyclerView = rv;
        if (rv != null) {
            // 先于 ItemTouchHelper 的监听收到按下事件
            rv.addOnItemTouchListener(touchListener);
        }
        super.attachToRecyclerView(rv);
    }

    public void onDataChanged() {
        closeOpenedItems();
    }

    public void closeOpenedItems() {
        releaseOpenedItems(false);
    }

    /**
     * 让 ItemTouchHelper 放下已滑开的条目; keepOpen 为 false 时条目回到原位
     */
    private void releaseOpenedItems(boolean keepOpen) {
        if (recyclerView == null || openedItems.isEmpty()) {
            return;
        }
        RecyclerView rv = recyclerView;
        this.keepOpen = keepOpen;
        // Detaching and re-attaching the helper through super resets its tracking of the swiped
        // rows; the field is left unchanged because the overridden method is not called.
        super.attachToRecyclerView(null);
        super.attachToRecyclerView(rv);
        this.keepOpen = false;
        if (!keepOpen) {
            // Iterates over a copy because clearView removes each holder from openedItems as it
            // goes.
            for (RecyclerView.ViewHolder holder : new ArrayList<>(openedItems)) {
                callback.clearView(rv, holder);
            }
        }
    }

    /**
     * Subclasses supply the usual movement flags and drawing; the constructor of SlideDecoration
     * links the callback back to its decoration.
     */
    public abstract static class BaseSlideCallback extends ItemTouchHelper.Callback {

        private SlideDecoration decoration;

        @Override
        public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
            // 滑过半个菜单即展开
            int width = viewHolder.itemView.getWidth();
            // The threshold is a fraction of the row width: with menuWidth 200 and a 1000 px row,
            // 200 / 2 / 1000 = 0.1, so a 100 px swipe opens the menu.
            return menuWidth > 0 && width > 0 ? menuWidth / 2f / width : super.getSwipeThreshold(viewHolder);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            if (decoration != null && !decoration.openedItems.contains(viewHolder)) {
                decoration.openedItems.add(viewHolder);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // During releaseOpenedItems(true) this returns early, so the row keeps its slide
            // offset and stays in openedItems.
            if (decoration != null && decoration.keepOpen) {
                return;
            }
            super.clearView(recyclerView, viewHolder);
            if (decoration != null) {
                decoration.openedItems.remove(viewHolder);
            }
            // 按偏移 0 重画一次, 滑动的视图回到原位
            onChildDraw(new Canvas(), recyclerView, viewHolder, 0, 0, ItemTouchHelper.ACTION_STATE_SWIPE, false);
        }
    }
}
