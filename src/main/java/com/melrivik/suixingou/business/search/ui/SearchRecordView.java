/*
 * Lists the search records for a keyword in a vertical RecyclerView. setSearchText asks the
 * presenter to load records, which come back through setRecordList into the adapter. Clicking a
 * row sends that row's ColumnTag to the registered item listener with type 10001, the same type
 * the recommend panel uses, so one handler in the host serves both.
 */
package com.melrivik.suixingou.business.search.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.search.adapter.SearchRecordAdapter;
import com.melrivik.suixingou.business.search.history.SearchRecordPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.List;

@RequiresPresenter(SearchRecordPresenter.class)
public class SearchRecordView extends FrameLayoutWrapper<SearchRecordPresenter> {

    private RecyclerView recordList;
    private SearchRecordAdapter recordAdapter;
    private OnItemEventListener<Integer> itemTypeGenericListener;

    public SearchRecordView(Context context) {
        super(context);
    }

    public SearchRecordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchRecordView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.view_search_record, this);
        recordList = findViewById(R.id.rlv_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recordList.setLayoutManager(layoutManager);
        // Starts with no data; rows appear only after setRecordList supplies them.
        recordAdapter = new SearchRecordAdapter(null);
        recordList.setAdapter(recordAdapter);
    }

    @Override
    protected void initData() {
        // nothing
    }

    @Override
    protected void initListener() {
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, so the bounds check is made against the rows
                // actually displayed.
                List<ColumnTag> tags = adapter.getData();
                if (position >= 0 && position < tags.size()) {
                    ColumnTag tag = tags.get(position);
                    if (itemTypeGenericListener != null) {
                        itemTypeGenericListener.onItemEvent(position, 10001, tag);
                    }
                }
            }
        });
    }

    public void setSearchText(String keyword) {
        getPresenter().loadRecords(keyword);
    }

    public void setItemTypeGenericListener(OnItemEventListener<Integer> listener) {
        itemTypeGenericListener = listener;
    }

    /**
     * An empty result is ignored and the previous rows stay on screen. E.g. a keyword with no
     * records keeps showing the last keyword's rows.
     */
    public void setRecordList(List<ColumnTag> tags) {
        if (!ValidateUtils.isEmpty(tags)) {
            recordAdapter.setNewData(tags);
        }
    }
}
