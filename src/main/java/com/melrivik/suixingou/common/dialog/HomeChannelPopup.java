/*
 * Shows a grid of ColumnTag channels in a popup and reports the tapped channel. The constructor
 * copies the given items, then setupList builds the adapter and grid on the RecyclerView found by
 * createPopupView, so createPopupView must already have run by then. initView sizes the
 * placeholder view and wires item clicks. A tap passes the channel to the listener and then closes
 * the popup.
 */
package com.melrivik.suixingou.common.dialog;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.DisplayUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.HomeChannelDownAdapter;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;

public class HomeChannelPopup extends SimpleBasePopup<HomeChannelPopup> {

    /**
     * This is a private copy of the caller's list, and the adapter and the click handler both read
     * this instance, so a position from the adapter indexes it directly.
     */
    private ArrayList<ColumnTag> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout container;
    private HomeChannelDownAdapter adapter;
    private View placeholderView;

    public HomeChannelPopup(Activity activity, ArrayList<ColumnTag> items) {
        super(activity);
        // A null or empty argument leaves the grid empty instead of failing.
        if (!ObjectUtils.isEmpty(items)) {
            this.items.addAll(items);
        }
        setupList();
    }

    @Override
    public View createPopupView() {
        View view = View.inflate(context, R.layout.dialog_home_down_column, null);
        container = findChildView(view, R.id.ll_down_channel);
        recyclerView = findChildView(view, R.id.rv_down_channel);
        placeholderView = findChildView(view, R.id.v_place);
        return view;
    }

    protected void setupList() {
        adapter = new HomeChannelDownAdapter(items);
        int margin = (int) context.getResources().getDimension(R.dimen.home_down_channel_margin_left);
        // The grid has four columns and fills rows from top to bottom, so nine channels take three
        // rows, with one channel in the last row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        // The same dimension value is passed as both spacing arguments of the decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(margin, margin));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setCanceledOnTouchOutside(true);
        setCanceledOnTouchOutside(true);
        setShowAnim(null);
        setDismissAnim(null);
        setDimEnabled(false);

        // The placeholder takes the screen height minus the navigation bar and status bar. For
        // example, 1920 - 126 - 72 gives 1722 pixels.
        placeholderView.getLayoutParams().height = displayMetrics.heightPixels - DisplayUtils.getNavigationBarHeight(context) - statusBarHeight;
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener runs before dismiss. With an empty list a tap does nothing and the
                // popup stays open.
                if (!ObjectUtils.isEmpty(items)) {
                    if (!ObjectUtils.isEmpty(listener)) {
                        listener.onChannelSelected(items.get(position), position);
                    }
                    dismiss();
                }
            }
        });
    }

    public interface OnChannelSelectListener {
        void onChannelSelected(ColumnTag columnTag, int postion);
    }

    private OnChannelSelectListener listener;

    public void setOnChannelSelectListener(OnChannelSelectListener listener) {
        this.listener = listener;
    }
}
