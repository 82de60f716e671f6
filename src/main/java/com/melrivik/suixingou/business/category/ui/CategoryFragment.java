/*
 * Hosts the category screen: a search entry, a message icon, a first-level tag list and a
 * second-level grid. Clicks on search and message go to the presenter as action strings. A
 * first-level tag event, whether from a tap or the default selection sent when data arrives,
 * passes that tag to the second-level view, which then loads its children. The view-all event goes
 * to the presenter, and two public methods expose the load-hint container and reload first-level
 * data.
 */
package com.melrivik.suixingou.business.category.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseFragment;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.category.presenter.CategoryPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;

/**
 * 分类Fragment
 */
@RequiresPresenter(CategoryPresenter.class)
public class CategoryFragment extends BaseFragment<CategoryPresenter> {

    /**
     * All five views are looked up in initView and used in initEvents, so they must already be set
     * when the listeners are attached.
     */
    private TextView searchView;
    private ImageView messageView;
    private FrameLayout containerLayout;
    private OneCategoryView oneCategoryView;
    private TwoCategoryView twoCategoryView;

    @Override
    protected View createView(ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    protected void initView(View contentView) {
        searchView = findView(contentView, R.id.tv_search);
        messageView = findView(contentView, R.id.iv_message);
        containerLayout = findView(contentView, R.id.fl_container);
        oneCategoryView = findView(contentView, R.id.one_category_view);
        twoCategoryView = findView(contentView, R.id.two_category_view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvents() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two buttons are told apart for the presenter only by these action strings.
                presenter().onActionClick("SEARCH");
            }
        });

        messageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter().onActionClick("MESSAGE");
            }
        });

        // setListener also calls OneCategoryView.loadData, which loads only once a listener
        // exists, so first-level data starts loading here.
        oneCategoryView.setListener(new OnItemEventListener<Integer>() {
            @Override
            public void onItemEvent(int position, Integer eventType, Object value) {
                // Codes match those sent by OneCategoryView: 1001 carries the selected ColumnTag
                // as value, 1002 carries null, and other codes are ignored.
                switch (eventType) {
                    case 1001:
                        // 点击了一级标签
                        ColumnTag tag = (ColumnTag) value;
                        twoCategoryView.setOneCategory(tag);
                        break;

                    case 1002:
                        // 点击了查看全部
                        presenter().onAllCategoryClick();
                        break;
                }
            }
        });
    }


    public FrameLayout getLoadHintTarget() {
        return containerLayout;
    }

    /**
     * This requests data only when a listener is set, so calling it before initEvents does
     * nothing.
     */
    public void loadOneCategories() {
        // 刷新一级目录的数据
        oneCategoryView.loadData();
    }
}
