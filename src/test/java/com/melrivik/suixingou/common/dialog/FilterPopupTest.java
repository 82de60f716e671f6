/*
 * Checks that FilterPopup, given two Type options and an anchor view, puts its window right under
 * the anchor across the full width, and hands the tapped option to its listener while staying
 * open. The anchor is laid out before the popup is built so its screen position is known when the
 * popup is shown.
 */
package com.melrivik.suixingou.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Type;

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
public class FilterPopupTest {

    /**
     * An option with only its title set, which is enough for the list to show it and for the
     * listener's result to be told apart.
     */
    private static Type type(String title) {
        Type type = new Type();
        type.setTitle(title);
        return type;
    }

    @Test
    public void dropsDownUnderItsAnchorAndReportsThePickedOption() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout content = new LinearLayout(activity);
        View anchor = new View(activity);
        // A fixed 120 px height, which the expected window offset below adds to the anchor's top.
        content.addView(anchor, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        activity.setContentView(content);
        // Runs the pending layout pass so that getLocationOnScreen reports the laid-out position
        // rather than zeros.
        ShadowLooper.idleMainLooper();

        FilterPopup popup = new FilterPopup(activity, new ArrayList<>(Arrays.asList(type("new"), type("hot"))));
        popup.setAnchorView(anchor).setGravity(Gravity.BOTTOM);
        final List<Type> picked = new ArrayList<>();
        popup.setOnFilterSelectListener(new FilterPopup.OnFilterSelectListener<Type>() {
            @Override
            public void onItemSelected(Type itemData, int position) {
                picked.add(itemData);
            }
        });
        popup.show();
        ShadowLooper.idleMainLooper();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        WindowManager.LayoutParams params = popup.getWindow().getAttributes();
        assertEquals(Gravity.TOP | Gravity.START, params.gravity);
        // The expected y is the anchor's bottom edge on screen less the status bar height; for
        // example, an anchor top of 50 with a 25 px status bar gives 50 + 120 - 25 = 145.
        assertEquals(location[1] + 120 - statusBar, params.y);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params.width);

        RecyclerView list = popup.findViewById(R.id.rv_down_channel);
        // Child 1 is the second row, so the listener must receive the "hot" option, now marked
        // selected, while the popup stays showing.
        list.getChildAt(1).performClick();
        assertEquals("hot", picked.get(0).getTitle());
        assertTrue(picked.get(0).isSelected());
        assertTrue(popup.isShowing());
    }
}
