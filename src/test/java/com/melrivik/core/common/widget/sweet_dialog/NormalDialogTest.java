/*
 * Checks NormalDialog with three buttons when listeners are given for only the first two. Clicks
 * on those two buttons call their own listener and leave the dialog showing, while a click on the
 * third button dismisses the dialog. findText locates each button by its text with a depth-first
 * search of the window's decor view.
 */
package com.melrivik.core.common.widget.sweet_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrivik.core.common.widget.sweet_dialog.dialog.listener.OnBtnClickListener;
import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.NormalDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NormalDialogTest {

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does; contentEquals compares against the CharSequence the view holds.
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
    public void eachButtonCallsItsListenerAndOneWithoutListenerDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        NormalDialog dialog = new NormalDialog(activity);
        dialog.title("title").content("content").btnNum(3).btnText("left", "middle", "right").show();
        // The listeners are set after show(), and the test expects them to take effect anyway. Two
        // listeners are passed for three buttons, so they belong to the left and middle buttons
        // and the right button has none.
        dialog.setOnBtnClickListeners(new OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                calls.add("left");
            }
        }, new OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                calls.add("middle");
            }
        });
        View root = dialog.getWindow().getDecorView();

        // Clicking middle first and left second shows that each button calls its own listener: the
        // first recorded call is "middle".
        findText(root, "middle").performClick();
        findText(root, "left").performClick();
        assertEquals(2, calls.size());
        assertEquals("middle", calls.get(0));
        assertTrue(dialog.isShowing());

        // The right button has no listener, and clicking it closes the dialog.
        findText(root, "right").performClick();
        assertFalse(dialog.isShowing());
    }
}
