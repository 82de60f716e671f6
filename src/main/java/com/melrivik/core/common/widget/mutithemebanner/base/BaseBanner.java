/*
 * A RelativeLayout holding a ViewPager of item pages and, over it, a bottom bar with a title and
 * an optional indicator. When looping, the pager has 2 × 1000 × item-count pages and starts in the
 * middle; toItemPosition folds any page back to its item, and onItemShown turns each new item into
 * title, indicator and listener updates. Auto-play is a self-reposting main-thread Runnable armed
 * by startScroll and held by touches, detaching and pauseScroll.
 */
package com.melrivik.core.common.widget.mutithemebanner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through items built by {@link #createItemView(int)}, with an optional auto-play, endless
 * looping, a bottom bar (title from {@link #bindTitle(TextView, int)} and the indicator of a
 * subclass) and item click and page listeners. Positions given out are always item positions.
 * Set the items, the switches, then call one of the start methods.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {
    /** Pages per item direction when looping; the pager starts in the middle. */
    private static final int LOOP_ROUNDS = 1000;
    /**
     * Four seconds between automatic page turns, counted again after each touch.
     */
    private static final long AUTO_SCROLL_DELAY = 4000;

    protected Context context;
    protected List<E> dataList = new ArrayList<>();

    private final ViewPager viewPager;
    private final LinearLayout bottomBar;
    private final TextView titleView;
    /**
     * Main looper, so scrollTask turns pages on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IPageChangeListener> pageChangeListeners = new ArrayList<>();
    private OnItemClickL onItemClickL;
    private boolean autoScroll = true;
    private boolean loop = true;
    private boolean scrolling;
    /**
     * Last item reported by onItemShown; -1 makes the next report go through.
     */
    private int lastItemPosition = -1;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Example with 3 items looping: 6000 pages, start at 3000; after page 5999 it jumps
            // without animation to 3000, item 0. Without looping, after page 2 it returns to 0.
            int next = viewPager.getCurrentItem() + 1;
            if (next >= viewPager.getAdapter().getCount()) {
                // the end of the pages: back to the first item without animation
                viewPager.setCurrentItem(isLooping() ? firstPage() : 0, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            // Reposts itself, so it keeps running until removeCallbacks drops it.
            handler.postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public BaseBanner(Context context) {
        this(context, null, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page numbers become item positions before any title or listener work.
                onItemShown(toItemPosition(position));
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp2px(8);
        bottomBar.setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Weight 1 gives the title the leftover width, pushing an indicator added later to the
        // right end.
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Added after the pager, so the bar draws over the bottom of the pages.
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, barParams);
    }

    /**
     * The page view of the item at {@code position} of {@link #dataList}.
     */
    public abstract View createItemView(int position);

    /**
     * Shows the title of the item at {@code position}; the title line stays hidden while empty.
     */
    public void bindTitle(TextView tv, int position) {
    }

    /**
     * A subclass's indicator for the current items, or null for none. Called on every start.
     */
    protected View onCreateIndicator() {
        return null;
    }

    /**
     * Marks the item at {@code position} in the subclass's indicator.
     */
    protected void setCurrentIndicator(int position) {
    }

    //// items and switches

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        // A copy: later changes to the caller's list do not reach the banner until setSource and a
        // new start.
        dataList = list == null ? new ArrayList<E>() : new ArrayList<>(list);
        return (T) this;
    }

    public T setDatas(List<E> list) {
        return setSource(list);
    }

    public T setBanners(List<E> list) {
        return setSource(list);
    }

    @SuppressWarnings("unchecked")
    public T setAutoScrollEnable(boolean enable) {
        autoScroll = enable;
        return (T) this;
    }

    public T setAutoPlay(boolean enable) {
        return setAutoScrollEnable(enable);
    }

    public T setAutoScroll(boolean enable) {
        return setAutoScrollEnable(enable);
    }

    @SuppressWarnings("unchecked")
    public T setLoop(boolean loop) {
        this.loop = loop;
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL listener) {
        onItemClickL = listener;
    }

    public void addPageChangeListener(IPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    //// start, pause

    /**
     * Builds the pages for the current items, shows the first one and starts auto-play when it
     * is on and there is more than one item.
     */
    public void startScroll() {
        // Drops any pending turn before the pages are rebuilt.
        pauseScroll();
        // Reset so item 0 is reported again even if it was the last item shown.
        lastItemPosition = -1;
        // Because getItemPosition returns POSITION_NONE, every existing page is destroyed and
        // rebuilt for the new items.
        viewPager.getAdapter().notifyDataSetChanged();

        // Child 0 is the title; anything after it is the previous indicator.
        while (bottomBar.getChildCount() > 1) {
            bottomBar.removeViewAt(1);
        }
        View indicator = dataList.isEmpty() ? null : onCreateIndicator();
        if (indicator != null) {
            bottomBar.addView(indicator);
        }
        // firstPage is a multiple of the item count, so it shows item 0, e.g. page 3000 for 3
        // items.
        viewPager.setCurrentItem(isLooping() ? firstPage() : 0, false);
        if (!dataList.isEmpty()) {
            // Called directly so title, indicator and listeners are set even if the pager reports
            // no page change; whichever report of item 0 comes second is dropped by onItemShown.
            onItemShown(0);
        } else {
            titleView.setVisibility(GONE);
        }
        // Auto-play is decided only here, so setAutoScrollEnable takes effect at the next start.
        scrolling = autoScroll && dataList.size() > 1;
        restartTimer();
    }

    public void start() {
        startScroll();
    }

    public void pauseScroll() {
        scrolling = false;
        handler.removeCallbacks(scrollTask);
    }

    public void stopPlay() {
        pauseScroll();
    }

    /**
     * Stops and hides the banner.
     */
    public void hide() {
        pauseScroll();
        setVisibility(GONE);
    }

    /**
     * Stops and drops all pages, leaving the banner's own background.
     */
    public void showEmpty() {
        setSource(null);
        startScroll();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a finger on the banner holds auto-play until it is lifted
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The pending turn is dropped but scrolling stays true, so lifting the finger
                // re-arms it.
                handler.removeCallbacks(scrollTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartTimer();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No page turns while off-screen; attaching again re-arms the timer if auto-play is on.
        handler.removeCallbacks(scrollTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    private void restartTimer() {
        if (scrolling) {
            // Removing first keeps a single pending turn however often this runs.
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, AUTO_SCROLL_DELAY);
        }
    }

    private void onItemShown(int position) {
        // Repeat reports of the same item are dropped, e.g. the direct call in startScroll plus a
        // pager callback.
        if (position == lastItemPosition || dataList.isEmpty()) {
            return;
        }
        lastItemPosition = position;
        // Cleared first, so a subclass that sets no title leaves it empty and the line invisible;
        // INVISIBLE keeps the bar's height.
        titleView.setText(null);
        bindTitle(titleView, position);
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? INVISIBLE : VISIBLE);
        setCurrentIndicator(position);
        for (IPageChangeListener listener : pageChangeListeners) {
            listener.onPageSelected(position);
        }
    }

    private boolean isLooping() {
        // A single item does not loop, so the pager holds one page.
        return loop && dataList.size() > 1;
    }

    private int firstPage() {
        return dataList.size() * LOOP_ROUNDS;
    }

    private int toItemPosition(int page) {
        // Example with 3 items: page 3004 is item 1.
        return dataList.isEmpty() ? 0 : page % dataList.size();
    }

    protected int dp2px(float dp) {
        // Rounds to the nearest pixel: 13 dp at density 1.5 is 19.5, plus 0.5 gives 20 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Twice firstPage, so the start page sits in the middle, with 3000 pages of room
            // either way for 3 items.
            return isLooping() ? firstPage() * 2 : dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged recreate every page.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            // The click listener captures the item position, not the page number.
            final int position = toItemPosition(page);
            View itemView = createItemView(position);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(position);
                    }
                }
            });
            // The view itself is the page object matched by isViewFromObject.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int page, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    public interface IPageChangeListener {
        void onPageSelected(int position);
    }
}
