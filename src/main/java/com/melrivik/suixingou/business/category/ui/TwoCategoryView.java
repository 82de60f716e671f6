/*
 * Shows the second-level categories of one selected first-level tag in a three-column grid under
 * that tag's title. setOneCategory stores the tag and, through loadData, sets the title and asks
 * the presenter for its children. Tags passed to setData fill the grid. A tap on a grid item
 * stamps it with the selected tag's id as its parent and asks the presenter to open it.
 */
package com.melrivik.suixingou.business.category.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.category.adapter.TwoCategoryAdapter;
import com.melrivik.suixingou.business.category.presenter.TwoCategoryPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级类目
 */
@RequiresPresenter(TwoCategoryPresenter.class)
public class TwoCategoryView extends LinearLayoutWrapper<TwoCategoryPresenter> {

    private TextView titleText;
    private RecyclerView recyclerView;
    private TwoCategoryAdapter adapter;
    /**
     * The first-level tag last set; loadData reads it, and the click handler uses its id as the
     * parent id.
     */
    private ColumnTag selectedTag;

    public TwoCategoryView(Context context) {
        super(context);
    }

    public TwoCategoryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoCategoryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TwoCategoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews() {
        layoutInflater.inflate(R.layout.view_two_category, this);
        titleText = findViewById(R.id.tv_one_category);
        recyclerView = findViewById(R.id.rlv_two_category);
        // Three columns per row; for example, seven children fill three rows, the last holding one
        // item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts empty until setData supplies children.
        adapter = new TwoCategoryAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    protected void loadData() {
        // Nothing loads until a first-level tag has been set through setOneCategory.
        if (selectedTag != null) {
            titleText.setText(selectedTag.getTitle());
            getPresenter().loadTwoCategories(selectedTag);
        }
    }

    @Override
    protected void bindListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ColumnTag> data = TwoCategoryView.this.adapter.getData();
                // Positions outside the current list are ignored.
                if (position >= 0 && position < data.size()) {
                    ColumnTag twoColumnTag = data.get(position);
                    // The parent id is written onto the item held in the adapter's list, so it
                    // stays there and is overwritten on each tap with the current first-level
                    // tag's id.
                    twoColumnTag.setParentId(selectedTag.getId());
                    getPresenter().openCategory(twoColumnTag);
                }
            }
        });
    }

    public void setOneCategory(ColumnTag oneCategory) {
        // Each call replaces the tag and reloads, even when the same tag is passed again.
        this.selectedTag = oneCategory;
        loadData();
    }


    public void setData(ArrayList<ColumnTag> dataList) {
        // A null list leaves the current items in place; an empty list clears the grid.
        if (dataList != null) {
            adapter.setNewData(dataList);
        }

    }
}
