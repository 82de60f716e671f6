package com.melrivik.suixingou.common.base;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 通用的GridLayoutManager计算item四周间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int orientation;
    private int headerCount = 0;

    /**
     * Defaults to 20 px spacing both ways and vertical orientation.
     */
    public GridSpacingItemDecoration(int spanCount) {
        this.spanCount = spanCount;
        setSpacing(20, 20);
        orientation = GridLayoutManager.VERTICAL;
    }

    public GridSpacingItemDecoration(int spanCount, int orientation) {
        this.spanCount = spanCount;
        setSpacing(20, 20);
        setOrientation(orientation);
    }

    public GridSpacingItemDecoration(int spanCount, int orientation, int horizontalSpacing, int verticalSpacing) {
        // this(spanCount) first sets the 20 px defaults and vertical orientation, which the next
        // two calls overwrite.
        this(spanCount);
        setSpacing(horizontalSpacing, verticalSpacing);
        setOrientation(orientation);
    }

    public GridSpacingItemDecoration(int spanCount, int orientation, int horizontalSpacing, int verticalSpacing, int headerCount) {
        this(spanCount);
        setSpacing(horizontalSpacing, verticalSpacing);
        setOrientation(orientation);
        this.headerCount = headerCount;
    }

    public void setOrientation(int orientation) {
        if (orientation != GridLayoutManager.VERTICAL && orientation != GridLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int frontPosition = parent.getChildAdapterPosition(view);
        // Header positions keep no offset, and later positions are renumbered from 0 so the row
        // and column tests skip the headers.
        if (headerCount != 0) {
            if (frontPosition <= headerCount - 1)
                return;
        }
        int position = frontPosition - headerCount;
        int itemCount = parent.getAdapter().getItemCount() - headerCount;

        int left = (position % spanCount) == 0 ? 0 : horizontalSpacing;
        int bottom = ((position + 1) % spanCount) == 0 ? 0 : verticalSpacing;
        // Vertical grid: a left gap on every column but the first, and a gap below every row but
        // the last. Horizontal grid: a right gap on every column but the last, and a bottom gap
        // except where (position + 1) is a multiple of spanCount.
        if (isVerticalGrid(parent)) {
            if (!isLastRowItem(parent, position, spanCount, itemCount)) {
                outRect.set(left, 0, 0, verticalSpacing);
            } else {
                outRect.set(left, 0, 0, 0);
            }
        } else {
            if (!isLastColumnItem(parent, position, spanCount, itemCount)) {
                outRect.set(0, 0, horizontalSpacing, bottom);
            } else {
                outRect.set(0, 0, 0, bottom);
            }
        }

    }

    /**
     * Direction comes from the layout manager, not from the orientation field; any other layout
     * manager counts as horizontal.
     */
    private boolean isVerticalGrid(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getOrientation() == GridLayoutManager.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        }
        return false;
    }

    /**
     * @param horizontalSpacing 以像素来计
     * @param verticalSpacing   以像素来计
     */
    public void setSpacing(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    private boolean isLastRowItem(RecyclerView parent, int position, int spanCount, int itemCount) {
        boolean isInLastRow;
        if (isVerticalGrid(parent)) {
            // Example: spanCount 3, itemCount 7. Position 6 gives 6 - 0 + 3 = 9 >= 7, so it is in
            // the last row; position 3 gives 6 < 7, so it is not.
            isInLastRow = (position - position % spanCount + spanCount) >= itemCount;
        } else {
            isInLastRow = (position + 1) % spanCount == 0;
        }
        return isInLastRow;
    }


    private boolean isLastColumnItem(RecyclerView parent, int position, int spanCount, int itemCount) {
        boolean isInLastColumn;
        if (isVerticalGrid(parent)) {
            isInLastColumn = (position + 1) % spanCount == 0;
        } else {
            // Example: spanCount 3, itemCount 7 gives 7 - 1 = 6, so only position 6 counts as last
            // column.
            isInLastColumn = position >= itemCount - (itemCount % spanCount);
        }
        return isInLastColumn;
    }
}
