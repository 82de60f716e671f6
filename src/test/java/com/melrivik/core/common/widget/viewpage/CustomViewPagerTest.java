/*
 * Checks CustomViewPager with ChannelPage subclasses whose presenter records each onResume in a
 * static list. After setPages, only the start page is expected to resume, and the tab strip shows
 * one tab for each page title. After setPages is called a second time, selecting a page should
 * notify the listener exactly once and resume only that page. The main looper is idled so posted
 * work runs before the assertions.
 */
package com.melrivik.core.common.widget.viewpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core.common.infrastructure.expansion.base.BaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewPagerTest {

    private static final List<String> resumed = new ArrayList<>();

    public static class PagePresenter extends BaseView<TitlePage> {
        @Override
        public void onResume() {
            // Records the title of the page this presenter is attached to.
            resumed.add(getView().getPageTitle());
        }
    }

    @RequiresPresenter(PagePresenter.class)
    public static class TitlePage extends ChannelPage<PagePresenter> {
        private final String title;

        TitlePage(FragmentActivity activity, String title) {
            super(activity);
            this.title = title;
            // initPage runs only after title is assigned, so any page setup that reads the title
            // sees it.
            initPage();
        }

        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected View createContentView() {
            TextView view = new TextView(getContext());
            view.setText(title);
            return view;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initEvents() {
        }

        @Override
        public String getPageTitle() {
            return title;
        }
    }

    private FragmentActivity activity;
    private CustomViewPager pager;
    private final List<Integer> selected = new ArrayList<>();

    @Before
    public void showPager() {
        resumed.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        pager = new CustomViewPager(activity);
        activity.setContentView(pager);
        pager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected.add(position);
            }
        });
    }

    private ArrayList<ChannelPage> pages(String... titles) {
        ArrayList<ChannelPage> pages = new ArrayList<>();
        for (String title : titles) {
            pages.add(new TitlePage(activity, title));
        }
        return pages;
    }

    @Test
    public void theStartPageLoadsAndTheTabsShowThePageTitles() {
        pager.setPages(pages("精选", "女装", "男装"), 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[精选]", resumed.toString());
        // The first child of the tab layout is taken as the strip of tabs: three pages give three
        // tabs, and the third tab shows the third title.
        ViewGroup strip = (ViewGroup) pager.getStlTitle().getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("男装", ((TextView) strip.getChildAt(2)).getText().toString());
    }

    @Test
    public void selectingAPageLoadsItAndTellsTheListenerOnceAfterThePagesAreSetAgain() {
        pager.setPages(pages("精选", "女装"), 0);
        // The second setPages starts at page 1; the records are then cleared so that only the
        // effects of the selection below are counted.
        pager.setPages(pages("精选", "女装", "男装"), 1);
        resumed.clear();
        selected.clear();

        pager.setCurrentPage(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The listener fires once for position 2, and only the third page resumes.
        assertEquals("[2]", selected.toString());
        assertEquals("[男装]", resumed.toString());
    }
}
