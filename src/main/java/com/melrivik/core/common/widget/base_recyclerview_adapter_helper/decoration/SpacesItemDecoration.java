package com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around and between the rows of a list or the cells of a grid, edges included.
 * The column count is taken from the layout manager at first use; call reset before switching
 * to another layout manager.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;
    /**
     * 0 until the first row is laid out.
     */
    private int spanCount;

    /**
     * @param horizontalSpace space left and right of each item, in px
     * @param verticalSpace   space above and below each item, in px
     */
    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public void reset() {
        spanCount = 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (spanCount == 0) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        }
        int column = position % spanCount;
        // Each column gives up the same share of the gaps, so all cells keep the same width.
        outRect.left = horizontalSpace - column * horizontalSpace / spanCount;
        outRect.right = (column + 1) * horizontalSpace / spanCount;
        outRect.top = position < spanCount ? verticalSpace : 0;
        outRect.bottom = verticalSpace;
    }
}
