/*
 * Shows a list of Type filter options in a popup where only one option can be selected at a time.
 * The constructor copies the given items, then setupList builds the adapter over that copy.
 * setupList attaches the adapter to the RecyclerView found by createPopupView, so createPopupView
 * must already have run when the constructor reaches it. initView sizes the placeholder view and
 * wires item clicks. A click marks the tapped item as the only selected one and then passes it to
 * the listener, and the popup stays open.
 */
package com.melrivik.suixingou.common.dialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.layoutmanager.ForbidScrollLinearLayoutManager;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.CommonFilterCompositeAdapter;
import com.melrivik.suixingou.common.bean.Type;

import java.util.ArrayList;

public class FilterPopup extends SimpleBasePopup<FilterPopup> {

    /**
     * This is a private copy of the caller's list, and the adapter is built over this same
     * instance, so changing selection flags here and notifying the adapter is enough to redraw the
     * rows.
     */
    private ArrayList<Type> items = new ArrayList<>();

    private RecyclerView recyclerView;
    private CommonFilterCompositeAdapter adapter;
    private View placeholderView;

    public FilterPopup(Activity activity, ArrayList<Type> items) {
        super(activity);
        // A null or empty argument leaves the list empty instead of failing.
        if (!ObjectUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        setupList();
    }

    @Override
    public View createPopupView() {
        View view = View.inflate(context, R.layout.pop_common_filter_composite, null);
        recyclerView = findChildView(view, R.id.rv_down_channel);
        placeholderView = findChildView(view, R.id.v_place);
        return view;
    }

    protected void setupList() {
        adapter = new CommonFilterCompositeAdapter(items);
        ForbidScrollLinearLayoutManager layoutManager = new ForbidScrollLinearLayoutManager(context);
        // Scrolling is switched off, so the list does not scroll by itself inside the popup.
        layoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(true);// 失去焦点是否关闭
        setShowAnim(null);
        setDismissAnim(null);
        setDimEnabled(false);

        // The placeholder takes the screen height minus the navigation bar and status bar. For
        // example, a 1920-pixel screen with a 126-pixel navigation bar and a 72-pixel status bar
        // gives 1722.
        placeholderView.getLayoutParams().height = displayMetrics.heightPixels - DisplayUtils.getNavigationBarHeight(context) - statusBarHeight;
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on an empty list are ignored, so neither the selection nor the listener is
                // touched.
                if (!ObjectUtils.isEmpty(items)) {
                    selectItem(position);

                    if (!ObjectUtils.isEmpty(listener)) {
                        listener.onItemSelected(items.get(position), position);
                    }
                }
            }
        });
    }

    /**
     * Clears the flag on every item, sets it on the item at position, then redraws, which leaves
     * exactly one item selected. position must lie inside the list, or get throws.
     */
    private void selectItem(int position) {
        if (!ObjectUtils.isEmpty(items)) {
            for (Type item : items) {
                item.setSelected(false);
            }
            items.get(position).setSelected(true);
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnFilterSelectListener<T> {
        void onItemSelected(T itemData, int position);
    }

    private OnFilterSelectListener<Type> listener;

    public void setOnFilterSelectListener(OnFilterSelectListener<Type> listener) {
        this.listener = listener;
    }
}
