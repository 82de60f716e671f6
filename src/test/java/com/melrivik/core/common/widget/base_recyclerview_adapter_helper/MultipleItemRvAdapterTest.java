/*
 * Checks MultipleItemRvAdapter with two BaseItemProvider instances. The adapter's getViewType
 * picks a type for each item, and the provider registered for that type supplies the row layout,
 * binds the row and handles its clicks, unless an OnItemClickListener set on the adapter takes the
 * click instead. Providers append to the static events list, which the @Before method clears, so
 * each test compares only its own events.
 */
package com.melrivik.core.common.widget.base_recyclerview_adapter_helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.provider.BaseItemProvider;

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
 * A two-type list in the shape of the message adapter: the providers are fields set before
 * finishInitialize, each row's type comes from its item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipleItemRvAdapterTest {

    /**
     * Static because Provider is a static nested class with no reference to the test instance;
     * showList clears it before each test.
     */
    private static final List<String> events = new ArrayList<>();

    /**
     * One provider per view type. convert writes "data@position" into text1, a view both platform
     * list layouts used here contain, and each click or long click appends "type click data" or
     * "type long data".
     */
    static class Provider extends BaseItemProvider<String, BaseViewHolder> {
        private final int type;
        private final int layout;

        Provider(int type, int layout) {
            this.type = type;
            this.layout = layout;
        }

        @Override
        public int viewType() {
            return type;
        }

        @Override
        public int layout() {
            return layout;
        }

        @Override
        public void convert(BaseViewHolder helper, String data, int position) {
            helper.setText(android.R.id.text1, data + "@" + position);
        }

        @Override
        public void onClick(BaseViewHolder helper, String data, int position) {
            events.add(type + " click " + data);
        }

        @Override
        public boolean onLongClick(BaseViewHolder helper, String data, int position) {
            events.add(type + " long " + data);
            // Returns true so the long click counts as handled.
            return true;
        }
    }

    static class TwoTypeAdapter extends MultipleItemRvAdapter<String, BaseViewHolder> {
        private final Provider plain = new Provider(1, android.R.layout.simple_list_item_1);
        private final Provider checked = new Provider(2, android.R.layout.simple_list_item_checked);

        TwoTypeAdapter(List<String> data) {
            super(data);
            // finishInitialize is called here, at the end of the subclass constructor, because the
            // field initializers for plain and checked run only after super(data) returns;
            // registerItemProvider reads those fields, and any earlier call would hand it nulls.
            finishInitialize();
        }

        @Override
        protected int getViewType(String item) {
            // An item that starts with "!" maps to type 2, the checked layout, and every other
            // item maps to type 1; for example, "a" becomes 1 and "!b" becomes 2.
            return item.startsWith("!") ? 2 : 1;
        }

        @Override
        public void registerItemProvider() {
            mProviderDelegate.registerProvider(plain);
            mProviderDelegate.registerProvider(checked);
        }
    }

    private RecyclerView recyclerView;
    private TwoTypeAdapter adapter;

    @Before
    public void showList() {
        events.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TwoTypeAdapter(new ArrayList<>(Arrays.asList("a", "!b")));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 720, 1280);
    }

    @Test
    public void eachRowTakesItsProvidersLayoutAndBindingAndClicksGoToThatProvider() {
        assertEquals(1, recyclerView.getChildViewHolder(recyclerView.getChildAt(0)).getItemViewType());
        assertEquals(2, recyclerView.getChildViewHolder(recyclerView.getChildAt(1)).getItemViewType());
        // "!b" at position 1 is bound as "!b@1", which shows that the provider receives the
        // adapter position.
        assertEquals("!b@1", ((TextView) adapter.getViewByPosition(recyclerView, 1, android.R.id.text1)).getText().toString());

        // The click on row 1 should reach the type 2 provider and the long click on row 0 the type
        // 1 provider, recorded in the order the calls were made.
        recyclerView.getChildAt(1).performClick();
        recyclerView.getChildAt(0).performLongClick();
        assertEquals("[2 click !b, 1 long a]", events.toString());
    }

    @Test
    public void anItemClickListenerOnTheAdapterTakesTheClickInsteadOfTheProvider() {
        // With a listener set on the adapter, a click on row 1 records only "adapter 1"; the
        // provider's onClick adds nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                events.add("adapter " + position);
            }
        });
        recyclerView.getChildAt(1).performClick();
        assertEquals("[adapter 1]", events.toString());
    }
}
