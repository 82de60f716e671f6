/*
 * Drives BaseIndicatorBanner through a minimal TextBanner whose pages are TextViews showing the
 * data strings, and checks looping, the indicator, auto-play and a list with one item. setUp
 * places the banner in an Activity, takes the banner's first child as its ViewPager, and records
 * item clicks and page selections that the tests compare with the expected sequences. Pages are
 * changed with setCurrentItem(..., false) so no scroll animation has to run, and time-driven
 * behaviour is advanced by idling the main looper.
 */
package com.melrivik.core.common.widget.mutithemebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivik.core.common.widget.mutithemebanner.base.BaseBanner;
import com.melrivik.core.common.widget.mutithemebanner.base.BaseIndicatorBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseBannerTest {

    /**
     * createItemView builds each page from the dataList and context fields inherited from the
     * banner base class.
     */
    public static class TextBanner extends BaseIndicatorBanner<String, TextBanner> {
        public TextBanner(Context context) {
            super(context, null, 0);
        }

        @Override
        public View createItemView(int position) {
            TextView tv = new TextView(context);
            tv.setText(dataList.get(position));
            return tv;
        }
    }

    private TextBanner banner;
    private ViewPager pager;
    private final List<Integer> clicks = new ArrayList<>();
    private final List<Integer> pages = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new TextBanner(activity);
        activity.setContentView(banner);
        // Child 0 of the banner is taken as the pager; firstDotMarked takes the dots from its
        // child 1.
        pager = (ViewPager) banner.getChildAt(0);
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                clicks.add(position);
            }
        });
        banner.addPageChangeListener(new BaseBanner.IPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.add(position);
            }
        });
    }

    /**
     * Runs pending main-looper work so the pager has created its pages, then clicks the pager
     * child whose text equals the given text. If several children match, the last one found is
     * clicked; if none matches, the assertion fails with a message.
     */
    private void clickShown(String text) {
        ShadowLooper.idleMainLooper();
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView child = (TextView) pager.getChildAt(i);
            if (text.contentEquals(child.getText())) {
                shown = child;
            }
        }
        assertNotNull(text + " is a page", shown);
        shown.performClick();
    }

    @Test
    public void loopingGoesOnFromTheLastItemToTheFirst() {
        banner.setDatas(Arrays.asList("a", "b")).setLoop(true).setAutoPlay(false).start();
        // With two items and looping on, two steps from the start go from 0 to 1 and back to 0, so
        // pages records 0, 1, 0, and clicking "a" reports the data position 0.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        clickShown("a");
        assertEquals(Arrays.asList(0, 1, 0), pages);
        assertEquals(Arrays.asList(0), clicks);

        // With looping off, the pager's adapter count is expected to equal the two items.
        banner.setSource(Arrays.asList("a", "b")).setLoop(false).startScroll();
        assertEquals(2, pager.getAdapter().getCount());
    }

    private boolean firstDotMarked() {
        // The dots are child 1 of the banner's second child, and the first dot stands for item 0.
        ViewGroup indicator = (ViewGroup) ((ViewGroup) banner.getChildAt(1)).getChildAt(1);
        return indicator.getChildAt(0).isSelected();
    }

    @Test
    public void theIndicatorMarksTheFirstItemOnEachStart() {
        banner.setDatas(Arrays.asList("a", "b", "c")).setLoop(true).setAutoPlay(false).start();
        assertTrue(firstDotMarked());

        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        // Calling start again after moving to item 1 goes back to item 0: the first dot is marked
        // again and pages receives a second 0.
        banner.start();
        assertTrue(firstDotMarked());
        assertEquals(Arrays.asList(0, 1, 0), pages);
    }

    @Test
    public void autoPlayMovesOnAndStopsWhenPaused() {
        banner.setDatas(Arrays.asList("a", "b", "c")).setAutoPlay(true).start();
        // Four seconds of main-looper time are expected to produce exactly one advance, to item 1.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(0, 1), pages);

        // After stopPlay, eight more seconds add no further selection.
        banner.stopPlay();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(0, 1), pages);
    }

    @Test
    public void aSingleItemStaysStill() {
        // With one item, eight seconds of auto-play select nothing beyond 0, and the adapter holds
        // a single page.
        banner.setDatas(Arrays.asList("a")).setAutoPlay(true).start();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(Arrays.asList(0), pages);
    }
}
