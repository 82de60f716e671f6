/*
 * Shows the user's labels in a vertical list under a title bar with a back action and a right-hand
 * text action. initData creates the adapter and attaches it before asking the presenter to load
 * labels. The presenter's result arrives through showLabels, which replaces the whole list.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.LabelAdapter;
import com.melrivik.suixingou.business.mine.presenter.LabelPresenter;
import com.melrivik.suixingou.common.bean.MyLabel;
import com.melrivik.suixingou.common.widget.CommonTitleView;

import java.util.List;

@RequiresPresenter(LabelPresenter.class)
public class LabelActivity extends BaseActivity<LabelPresenter> {
    @BindView(R.id.title_view)
    CommonTitleView title_view;
    @BindView(R.id.label_list)
    RecyclerView label_list;
    private LabelAdapter labelAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title_view.setTitle(getString(R.string.text_mylabel));
        title_view.setTvRightText(getString(R.string.text_modify));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The layout manager and adapter are attached before loadLabels, because showLabels writes
        // into labelAdapter and would fail if the adapter were not created yet.
        label_list.setLayoutManager(new LinearLayoutManager(this));
        labelAdapter = new LabelAdapter();
        label_list.setAdapter(labelAdapter);
        getPresenter().loadLabels();
    }

    @Override
    protected void initListener() {
        title_view.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_view.setTvRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * setNewData replaces the current items rather than appending, so each call shows only the
     * latest list.
     */
    public void showLabels(List<MyLabel> data) {
        labelAdapter.setNewData(data);
    }
}
