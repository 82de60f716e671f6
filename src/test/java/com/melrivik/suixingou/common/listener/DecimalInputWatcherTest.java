/*
 * Checks that DecimalInputWatcher, attached with a length cap, keeps only as much of an insertion
 * as fits. With a cap of 5, inserting "xyz" at index 2 of "abcd" leaves room for one character, so
 * only "x" stays and the cursor lands after it at 3. An insertion that exactly fills the cap is
 * kept whole.
 */
package com.melrivik.suixingou.common.listener;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DecimalInputWatcherTest {

    private EditText watched(int maxLength) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new DecimalInputWatcher(editText, maxLength, editText.getContext()));
        return editText;
    }

    @Test
    public void cutsWhatThisEditAddedPastTheMaximum() {
        EditText editText = watched(5);
        editText.setText("abcd");
        editText.getText().insert(2, "xyz");
        assertEquals("abxcd", editText.getText().toString());
        assertEquals(3, editText.getSelectionStart());
    }

    @Test
    public void leavesTextWithinTheMaximum() {
        EditText editText = watched(5);
        editText.setText("ab");
        editText.getText().insert(2, "cde");
        assertEquals("abcde", editText.getText().toString());
    }
}
