/*
 * Defines the calls that the swipe and drag helpers in this package make to change the list and to
 * measure each row's menu.
 */
package com.melrivik.suixingou.common.itemtouchhelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface SlideItemAdapter {

    void onItemMoved(int fromPosition, int toPosition);

    /**
     * 移除item
     */
    void removeItem(int position);

    /**
     * 移动item
     */
    void moveItem(int fromPosition, int toPosition);

    /**
     * 获取菜单的宽度
     */
    int getMenuWidth(RecyclerView.ViewHolder vh);

    /**
     * Returns the view that SlideTouchCallback shifts sideways while a row is swiped.
     */
    View getSwipeView(RecyclerView.ViewHolder viewHolder);
}
