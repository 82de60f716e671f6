/*
 * Shows first-level category tags as a vertical list and reports selection to a single listener.
 * Loading through the presenter starts only once a listener is set. When tags are given to
 * setData, the first one is marked selected and reported as event 1001. A tap clears every
 * selection flag, marks the tapped tag, reports it as 1001 and redraws the list; onMoreClick
 * reports event 1002.
 */
package com.melrivik.suixingou.business.category.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.category.adapter.OneCategoryAdapter;
import com.melrivik.suixingou.business.category.presenter.OneCategoryPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级类目
 */
@RequiresPresenter(OneCategoryPresenter.class)
public class OneCategoryView extends LinearLayoutWrapper<OneCategoryPresenter> {

    private RecyclerView recyclerView;

    /**
     * Created empty in initViews; bindListeners dereferences it, so it must exist by then.
     */
    private OneCategoryAdapter adapter;

    /**
     * Receiver for events 1001 and 1002; it is null until setListener, and every send checks it
     * first.
     */
    private OnItemEventListener<Integer> listener;

    public OneCategoryView(Context context) {
        super(context);
    }

    public OneCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OneCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OneCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews() {
        layoutInflater.inflate(R.layout.view_one_category, this);
        recyclerView = findViewById(R.id.rlv_one_category);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new OneCategoryAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    protected void loadData() {
        // Loading waits for a listener so that the default-selection event sent from setData has a
        // receiver; setListener calls this again.
        if (listener != null) {
            // 加载一级类目的数据
            getPresenter().loadOneCategories();
        }
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ColumnTag> data = OneCategoryView.this.adapter.getData();
                // Positions outside the current list are ignored.
                if (position >= 0 && position < data.size()) {
                    // Only one tag stays selected because every flag is cleared first; for
                    // example, tapping position 2 in a list of 5 leaves only item 2 selected.
                    for (ColumnTag item : data) {
                        item.setSelected(false);
                    }
                    ColumnTag clickItem = data.get(position);
                    clickItem.setSelected(true);
                    if (listener != null) {
                        // 1001：点击了一级标签
                        listener.onItemEvent(position, 1001, clickItem);
                    }
                    // The whole list is redrawn, since the previously selected row could be
                    // anywhere.
                    refreshAdapter();
                }
            }
        });
    }

    public void setData(ArrayList<ColumnTag> oneCategories) {
        // Null or empty input is ignored, so the old list and its selection stay in place.
        if (!ValidateUtils.isEmpty(oneCategories)) {
            ColumnTag columnTag = oneCategories.get(0);
            // Only index 0 is marked here; the other tags keep whatever selected flag they arrive
            // with.
            columnTag.setSelected(true);
            adapter.setNewData(oneCategories);
            if (listener != null) {
                // Reporting index 0 lets the receiver react to the default selection without a
                // tap.
                listener.onItemEvent(0, 1001, oneCategories.get(0));
            }
        }
    }

    /**
     * 刷新一级类目列表
     */
    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setListener(OnItemEventListener<Integer> listener) {
        this.listener = listener;
        // Setting a listener triggers a load, so each call requests the data again.
        loadData();
    }

    public void onMoreClick() {
        if (listener != null) {
            // 1002：点击了查看全部
            listener.onItemEvent(0, 1002, null);
        }
    }


}
