/*
 * Inflates the home layout to reach its SimpleImageBanner, feeds it three titled banners with
 * autoplay off, and steps the inner ViewPager by one page. It checks that the title shown follows
 * the page and that a click on the visible page reports the data position. The expected position
 * is 1, the second banner, whatever raw index the pager started from.
 */
package com.melrivik.suixingou.common.widget.mutithemebanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrivik.core.common.widget.mutithemebanner.base.BaseBanner;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleImageBannerTest {

    /**
     * A banner with only a title, enough for the view to show it as text.
     */
    private static Banner banner(String title) {
        Banner banner = new Banner();
        banner.setTitle(title);
        return banner;
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the string, using
     * contentEquals so styled text still matches; returns the first match or null.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pagesWithTheTitleShownAndReportsAClickOnTheItemShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.view_home_common, null);
        activity.setContentView(root);
        SimpleImageBanner siv = root.findViewById(R.id.siv);
        final List<Integer> clicks = new ArrayList<>();
        siv.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                clicks.add(position);
            }
        });

        // start() is called after setDatas; with autoplay off, only the explicit setCurrentItem
        // below moves the pager.
        siv.setDatas(Arrays.asList(banner("first"), banner("second"), banner("third"))).setAutoPlay(false).start();
        ViewPager pager = (ViewPager) siv.getChildAt(0);
        assertNotNull(findText(siv, "first"));
        // Moves one page from wherever the banner started, without smooth scrolling, and idles the
        // looper so the new page is laid out.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        ShadowLooper.idleMainLooper();
        assertNotNull(findText(siv, "second"));

        View shown = null;
        // The ViewPager also keeps neighbouring pages as children, so the visible one is the page
        // whose left edge equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                shown = page;
            }
        }
        assertNotNull(shown);
        assertNotNull(shown.findViewById(R.id.iv));
        shown.performClick();
        assertEquals(Arrays.asList(1), clicks);
    }
}
