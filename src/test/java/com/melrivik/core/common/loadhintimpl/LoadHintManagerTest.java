/*
 * Each test builds an activity in which target sits inside parent and attaches a LoadHintManager
 * to target, using the community hint config. Showing a hint puts a wrapper into parent, holding
 * the target plus one hint layer, and hides the target. shownHint() reads the hint text from that
 * layer. Reload clicks are recorded in reloads by callback type. The tests check the error and
 * empty hints, that showing one hint replaces the other, that showContent removes the hint layer,
 * and that clear takes the wrapper away again.
 */
package com.melrivik.core.common.loadhintimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;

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
public class LoadHintManagerTest {

    private FrameLayout parent;
    private FrameLayout target;
    private LoadHintManager manager;
    /**
     * Callback types from onReload, in order; a click on the error hint should add exactly one.
     */
    private final List<Integer> reloads = new ArrayList<>();

    @Before
    public void attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        target = new FrameLayout(activity);
        // The target needs a parent before attach, because the manager wraps it in place inside
        // that parent.
        parent.addView(target);
        activity.setContentView(parent);
        manager = LoadHintManager.create();
        // The community config supplies the hint texts that are compared below.
        manager.attach(activity, target, ConfigFactory.create(ConfigFactory.ConfigTypes.TYPE_COMMUNITY),
                new LoadHintManager.OnWrapperReloadListener() {
                    @Override
                    public void onReload(int type, View view) {
                        reloads.add(type);
                    }
                });
    }

    /**
     * Asserts exactly two children in the wrapper, the target and one hint layer, so a second hint
     * stacked on the first would fail here.
     */
    private TextView shownHint() {
        ViewGroup wrapper = (ViewGroup) parent.getChildAt(0);
        assertEquals(2, wrapper.getChildCount());
        return (TextView) ((ViewGroup) wrapper.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void errorHintCoversTheTargetAndAClickOnItAsksForAReload() {
        manager.showError();

        // The target is made INVISIBLE, not GONE, while the error hint covers it.
        assertEquals(View.INVISIBLE, target.getVisibility());
        TextView hint = shownHint();
        assertEquals("网络异常，点击重试", hint.getText().toString());
        ((View) hint.getParent()).performClick();
        assertEquals(1, reloads.size());
        assertEquals(LoadHintManager.CallbackType.TYPE_ERROR, (int) reloads.get(0));
    }

    @Test
    public void emptyHintReplacesTheErrorHintAndContentRemovesIt() {
        manager.showError();
        // Showing the empty hint right after the error hint must leave a single hint layer.
        manager.showEmpty();
        assertEquals("暂无内容", shownHint().getText().toString());

        manager.showContent();
        ViewGroup wrapper = (ViewGroup) parent.getChildAt(0);
        // The wrapper stays in place after showContent; only the hint layer is taken out.
        assertEquals(1, wrapper.getChildCount());
        assertEquals(View.VISIBLE, target.getVisibility());
    }

    @Test
    public void clearPutsTheTargetBackInItsParent() {
        manager.showError();
        manager.clear();

        // After clear the target is at index 0 of its parent again, visible, and the manager
        // reports that it is no longer ready.
        assertSame(target, parent.getChildAt(0));
        assertEquals(View.VISIBLE, target.getVisibility());
        assertTrue(!manager.isReady());
    }
}
