/*
 * Stacks a SmartTabLayout over a ViewPager that fills the remaining height, with both showing the
 * pages list. setPages copies the list, installs one shared listener and a fresh adapter, binds
 * the tab strip and makes sure the chosen page receives onPageSelected. The adapter hands each
 * ChannelPage's prebuilt root view to the pager, so initPage must have run first.
 */
package com.melrivik.core.common.widget.viewpage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;

/**
 * 频道列表：上方一行标题，下方左右滑动的频道页。选中的页收到 onPageSelected。
 */
public class CustomViewPager extends LinearLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    private final SmartTabLayout stlTitle;
    private final ViewPager viewPager;
    private final ArrayList<ChannelPage> pages = new ArrayList<>();
    private OnPageChangeListener onPageChangeListener;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        stlTitle = new SmartTabLayout(context);
        addView(stlTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        // A height of 0 with weight 1 gives the pager whatever height the tab strip leaves.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0F));
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageSelected(position);
            }
            // The outside listener hears the position before the page itself is told.
            pages.get(position).onPageSelected();
        }
    };

    /**
     * 显示这些频道页，选中 currentPage。
     */
    public void setPages(ArrayList<ChannelPage> channelPages, int currentPage) {
        pages.clear();
        pages.addAll(channelPages);
        // 标题栏每次绑定都会给 ViewPager 加一个监听，先清掉旧的
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.setAdapter(new PageAdapter());
        stlTitle.setViewPager(viewPager);
        if (pages.isEmpty()) {
            return;
        }
        // setCurrentItem fires the listener only when the item changes. After a new adapter the
        // current item may already be currentPage, e.g. 0, so that page is told directly.
        // currentPage must be a valid index.
        if (viewPager.getCurrentItem() != currentPage) {
            viewPager.setCurrentItem(currentPage, false);
        } else {
            pages.get(currentPage).onPageSelected();
        }
    }

    public void setCurrentPage(int position, boolean smoothScroll) {
        viewPager.setCurrentItem(position, smoothScroll);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public SmartTabLayout getStlTitle() {
        return stlTitle;
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity decides.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position).getRootView();
            // A view can have only one parent and addView throws otherwise, so a root view still
            // held by an earlier container is detached first.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).getPageTitle();
        }
    }
}
