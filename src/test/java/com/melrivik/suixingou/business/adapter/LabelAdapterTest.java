package com.melrivik.suixingou.business.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melrivik.core.common.widget.flowlayout.TagFlowLayout;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.MyLabel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LabelAdapterTest {

    private static MyLabel label(String name, boolean... selected) {
        MyLabel label = new MyLabel();
        label.setName(name);
        label.setColor("#fe4d47");
        List<MyLabel.ItemLabel> items = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            MyLabel.ItemLabel item = new MyLabel.ItemLabel();
            item.setTitle(name + i);
            item.setSelected(selected[i]);
            items.add(item);
        }
        label.setItemLabels(items);
        return label;
    }

    @Test
    public void optionsStartFromTheirFlagsAndOnlyTheCategoryLabelAllowsSeveral() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LabelAdapter adapter = new LabelAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setNewData(Arrays.asList(label("颜色", false, true, false), label("类目", false, false, false)));
        ShadowLooper.idleMainLooper();

        TagFlowLayout single = list.getChildAt(0).findViewById(R.id.label_item);
        TagFlowLayout several = list.getChildAt(1).findViewById(R.id.label_item);
        assertEquals(new HashSet<>(Arrays.asList(1)), single.getSelectedList());

        single.getChildAt(2).performClick();
        several.getChildAt(0).performClick();
        several.getChildAt(2).performClick();
        assertEquals(new HashSet<>(Arrays.asList(2)), single.getSelectedList());
        assertEquals(false, single.getChildAt(1).isSelected());
        assertEquals(new HashSet<>(Arrays.asList(0, 2)), several.getSelectedList());

        // a second tap keeps the single choice; one on a category option takes it back
        single.getChildAt(2).performClick();
        several.getChildAt(0).performClick();
        assertEquals(new HashSet<>(Arrays.asList(2)), single.getSelectedList());
        assertEquals(new HashSet<>(Arrays.asList(2)), several.getSelectedList());
    }
}
