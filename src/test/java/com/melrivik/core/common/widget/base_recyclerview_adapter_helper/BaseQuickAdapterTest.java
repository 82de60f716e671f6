/*
 * Checks, under Robolectric, that CommonFilterCompositeAdapter binds one RecyclerView row per Type
 * with its title and selected flag, reports a row click by its position, replaces its rows on
 * setNewData, and that SpacesItemDecoration spreads spacing over a grid and then over a list. The
 * @Before method builds a two-item list inside an Activity and calls layout(), so every test
 * starts with both rows already laid out. Tests that change the data or the layout manager call
 * layout() again before they read any children.
 */
package com.melrivik.core.common.widget.base_recyclerview_adapter_helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.CommonFilterCompositeAdapter;
import com.melrivik.suixingou.common.bean.Type;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The composite sort options of the filter view: one row per Type, bound by the adapter helper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseQuickAdapterTest {

    private RecyclerView recyclerView;
    private CommonFilterCompositeAdapter adapter;

    /**
     * Sets only the title and the selected flag; every other field of Type keeps its default.
     */
    private static Type type(String title, boolean selected) {
        Type type = new Type();
        type.setTitle(title);
        type.setSelected(selected);
        return type;
    }

    @Before
    public void showList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The items are copied into an ArrayList so the adapter holds a resizable list rather than
        // the fixed-size list that Arrays.asList returns.
        adapter = new CommonFilterCompositeAdapter(new ArrayList<>(Arrays.asList(type("综合", true), type("券后价", false))));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        layout();
    }

    /**
     * Runs pending main-looper work first, so that posted updates are applied, then measures and
     * lays out at exactly 720 by 1280 px. RecyclerView creates its child views only in a layout
     * pass, so reading children without this step would find none.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 1280);
    }

    @Test
    public void rowsAreBoundFromTheItemsAndAClickReportsItsPosition() {
        // The test expects both rows to fit in 1280 px, so each item has a child view.
        assertEquals(2, recyclerView.getChildCount());
        assertEquals("券后价", ((TextView) adapter.getViewByPosition(recyclerView, 1, R.id.tv_title)).getText().toString());
        // Row 0 was built with selected true and row 1 with false; the adapter is expected to copy
        // that flag onto each row's iv_selected view.
        assertTrue(adapter.getViewByPosition(recyclerView, 0, R.id.iv_selected).isSelected());
        assertFalse(adapter.getViewByPosition(recyclerView, 1, R.id.iv_selected).isSelected());

        final List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                clicked.add(position);
            }
        });
        // The click goes to the whole row view at position 1, and the listener should receive that
        // adapter position, 1.
        recyclerView.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), clicked);
    }

    @Test
    public void newDataReplacesTheRows() {
        // The new list holds one item; layout() runs again because the replaced rows appear only
        // after the next layout pass.
        adapter.setNewData(new ArrayList<>(Arrays.asList(type("销量", false))));
        layout();

        assertEquals(1, recyclerView.getChildCount());
        assertEquals("销量", ((TextView) adapter.getViewByPosition(recyclerView, 0, R.id.tv_title)).getText().toString());
    }

    @Test
    public void spacingSplitsTheGapsOfAGridEvenlyAndFollowsASwitchToAListAfterReset() {
        // The assertions below show how the two values are used: 30 is the horizontal spacing and
        // 20 the vertical spacing.
        SpacesItemDecoration decoration = new SpacesItemDecoration(30, 20);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        layout();
        Rect left = new Rect();
        Rect right = new Rect();
        // getItemOffsets is called directly with a fresh State, so the offsets the decoration
        // computes for each child can be read and compared.
        decoration.getItemOffsets(left, recyclerView.getChildAt(0), recyclerView, new RecyclerView.State());
        decoration.getItemOffsets(right, recyclerView.getChildAt(1), recyclerView, new RecyclerView.State());
        // Worked example for a grid of two columns: the left cell gets the full 30 on its outer
        // edge and half of the 30-px gap, 15, on its inner edge, and the right cell mirrors this;
        // both cells in the first row get 20 above and 20 below.
        assertEquals(new Rect(30, 20, 15, 20), left);
        assertEquals(new Rect(15, 20, 30, 20), right);

        // Calling reset() before switching to a single-column LinearLayoutManager is the order
        // this test covers.
        decoration.reset();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        layout();
        Rect second = new Rect();
        decoration.getItemOffsets(second, recyclerView.getChildAt(1), recyclerView, new RecyclerView.State());
        // In the list, the second row keeps 30 on both sides, gets 0 above and 20 below.
        assertEquals(new Rect(30, 0, 30, 20), second);
    }
}
