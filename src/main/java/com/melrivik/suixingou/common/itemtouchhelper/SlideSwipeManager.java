/*
 * Turns on swiping for a RecyclerView in one of two modes. SLIDE_WITH_LIST builds a
 * SlideTouchCallback, wraps it in a SlideDecoration attached to the view, and watches the adapter
 * so that data changes and removals reach that decoration. SLIDE_VIEW_ONLY attaches a plain
 * ItemTouchHelper driven by SwipeDismissCallback. The decoration and the empty listener are
 * static, so every caller shares them, and each SLIDE_WITH_LIST call replaces the decoration that
 * closeOpenedItems and notifyDataChanged act on.
 */
package com.melrivik.suixingou.common.itemtouchhelper;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.melrivik.core.common.util.ValidateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class SlideSwipeManager {

    /**
     * Holds the decoration from the latest SLIDE_WITH_LIST call. It is null before that call, and
     * instanceof is false for null, so notifyDataChanged does nothing until then.
     */
    private static RecyclerView.ItemDecoration decoration;
    private static EmptyListener emptyListener;

    /**
     * Any type other than the two SlideTypes values falls through, and nothing is enabled.
     */
    public static void enableSlide(@SlideType int type, @NonNull SlideItemAdapter adapter, @NonNull RecyclerView rv, @NonNull List<?> list) {
        if (type == SlideTypes.SLIDE_WITH_LIST) {
            enableSlideWithList(adapter, rv, list);
        } else if (type == SlideTypes.SLIDE_VIEW_ONLY) {
            attachItemTouchHelper(adapter, rv);
        }
    }

    private static void enableSlideWithList(@NonNull final SlideItemAdapter adapter, @NonNull final RecyclerView rv, @NonNull final List<?> list) {
        // The observer's callbacks read the static decoration field when they fire, so they reach
        // the decoration created on the next lines.
        registerDataObserver(rv, list);
        SlideTouchCallback slideTouchCallback = new SlideTouchCallback(adapter);
        decoration = new SlideDecoration(slideTouchCallback);
        if (decoration instanceof SlideDecoration) {
            ((SlideDecoration) decoration).attachToRecyclerView(rv);
        }
    }

    private static void registerDataObserver(@NonNull RecyclerView rv, @NonNull List<?> list) {
        // The RecyclerView must already have an adapter. If getAdapter() returns null, the
        // exception is caught and printed, and the decoration is still attached.
        try {
            rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    notifyDataChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    super.onItemRangeRemoved(positionStart, itemCount);
                    // Every removal closes open menus first. Then the passed-in list is checked,
                    // so the caller must remove the item from that list before notifying the
                    // adapter, or onEmpty will not fire.
                    closeOpenedItems();
                    if (list.size() == 0 && emptyListener != null) {
                        emptyListener.onEmpty();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swipe-to-remove mode: a left swipe calls the adapter's removeItem, with no menu and no data
     * observer.
     */
    private static void attachItemTouchHelper(SlideItemAdapter adapter, @Nullable RecyclerView rv) {
        SwipeDismissCallback callback = new SwipeDismissCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        if (helper instanceof ItemTouchHelper) helper.attachToRecyclerView(rv);
    }

    private static void notifyDataChanged() {
        if (decoration != null && decoration instanceof SlideDecoration) {
            ((SlideDecoration) decoration).onDataChanged();
        }
    }

    public static void closeOpenedItems() {
        if (!ValidateUtils.isEmpty(decoration) && decoration instanceof SlideDecoration)
            ((SlideDecoration) decoration).closeOpenedItems();
    }

    /**
     * Only one listener is kept. A later call replaces it, and passing null stops the empty
     * callback.
     */
    public static void setEmptyListener(EmptyListener emptyListener) {
        SlideSwipeManager.emptyListener = emptyListener;
    }

    public interface EmptyListener {
        void onEmpty();
    }

    public interface SlideTypes {
        int SLIDE_WITH_LIST = 1;
        int SLIDE_VIEW_ONLY = 2;
    }

    @IntDef({SlideTypes.SLIDE_WITH_LIST, SlideTypes.SLIDE_VIEW_ONLY})
    @Retention(RetentionPolicy.SOURCE)
    @interface SlideType {

    }

}
