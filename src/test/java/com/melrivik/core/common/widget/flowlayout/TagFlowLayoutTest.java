/*
 * Checks TagFlowLayout. setAdapter builds one child per tag through TagAdapter.getView, and the
 * adapter's setSelected decides which tags start selected. A tap on a child calls the
 * OnTagClickListener with the tag's position and selects that tag, notifyDataChanged rebuilds the
 * children from the same list, and measuring wraps tags that do not fit into further rows. setUp
 * gives the adapter the tags list itself, so a test can add to that list and then notify the
 * adapter.
 */
package com.melrivik.core.common.widget.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {
    private Activity activity;
    private TagFlowLayout layout;
    /**
     * The adapter receives this very list, so tags.add followed by notifyDataChanged is how the
     * changed-data test adds a fourth tag.
     */
    private final List<String> tags = new ArrayList<>(Arrays.asList("a", "b", "c"));
    private final List<Integer> clicked = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new TagFlowLayout(activity);
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(activity);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s) {
                // Only tags that start with "*" begin selected: none of "a", "b" and "c" do, while
                // "*d" does.
                return s.startsWith("*");
            }
        });
        layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                clicked.add(position);
                // Returns false, yet the tap test still expects the tag to become selected.
                return false;
            }
        });
    }

    @Test
    public void tapReportsTheTagAndSelectsIt() {
        // Children exist right after setAdapter, with no measure or layout pass, and the test
        // relies on that.
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);
        assertTrue(layout.getChildAt(1).isSelected());
    }

    @Test
    public void changedDataRebuildsTagsWithTheAdaptersSelection() {
        tags.add("*d");
        layout.getAdapter().notifyDataChanged();
        assertEquals(4, layout.getChildCount());
        assertTrue(layout.getChildAt(3).isSelected());
    }

    @Test
    public void tagsThatDoNotFitStartANewRow() {
        // Replaces the tags with plain 40 by 10 views whose MarginLayoutParams have zero margins,
        // so the positions depend on the sizes alone.
        layout.removeAllViews();
        for (int i = 0; i < 3; i++) {
            View child = new View(activity);
            layout.addView(child, new ViewGroup.MarginLayoutParams(40, 10));
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        // Worked example: a width of 100 holds two 40-px tags (80 px); a third would need 120, so
        // it starts a second row at left 0 and top 10, and the height becomes two rows of 10,
        // which is 20.
        assertEquals(20, layout.getMeasuredHeight());
        assertEquals(40, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(10, layout.getChildAt(2).getTop());
    }
}
