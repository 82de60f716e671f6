/*
 * Shows two tag clouds, hot tags and search-history tags, each backed by a list the view owns and
 * an adapter that renders one TextView per tag. During initData the presenter is asked to load
 * both lists, and the results come back through setHotTagList and setHistoryTagList, which refill
 * the lists in place and notify the matching adapter. A hot-tag click goes to the registered item
 * listener as type 10001. A history-tag click opens the search result for that tag's title
 * directly. The clear button saves an empty history and reloads it.
 */
package com.melrivik.suixingou.business.search.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.lanbenix.onceclick.aop.AOnceClick;
import com.melrivik.core.common.base._view.FrameLayoutWrapper;
import com.melrivik.core.common.base.listener.OnItemEventListener;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.flowlayout.FlowLayout;
import com.melrivik.core.common.widget.flowlayout.TagAdapter;
import com.melrivik.core.common.widget.flowlayout.TagFlowLayout;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.search.history.SearchHistoryStore;
import com.melrivik.suixingou.business.search.history.SearchRecommendPresenter;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.util.Navigator;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(SearchRecommendPresenter.class)
public class SearchRecommendView extends FrameLayoutWrapper<SearchRecommendPresenter> {

    private TagFlowLayout hotTagLayout;
    private TextView clearHistoryView;
    private TagFlowLayout historyTagLayout;

    /**
     * These lists are given to the adapters when they are built, and the setters change their
     * contents in place instead of replacing them, so the adapters always read the current tags.
     */
    private List<ColumnTag> hotTags;
    private List<ColumnTag> historyTags;
    private TagAdapter<ColumnTag> hotTagAdapter;
    private TagAdapter<ColumnTag> historyTagAdapter;
    /**
     * Set by the host activity; hot-tag clicks are dropped while it is null.
     */
    private OnItemEventListener<Integer> itemTypeGenericListener;

    public SearchRecommendView(Context context) {
        super(context);
    }

    public SearchRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SearchRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.view_search_recommend, this);
        hotTagLayout = findViewById(R.id.tfl_hot);
        clearHistoryView = findViewById(R.id.tv_clear);
        historyTagLayout = findViewById(R.id.tfl_history);
    }

    @Override
    protected void initData() {
        hotTags = new ArrayList<>();
        historyTags = new ArrayList<>();
        // The lists exist before the loads are requested, so results that arrive at once can still
        // fill them. The setters skip notify while the adapters are null, and the adapters built
        // next read the lists that are already filled.
        getPresenter().loadHotTags();
        getPresenter().loadHistoryTags();
        hotTagAdapter = new TagAdapter<ColumnTag>(hotTags) {
            @Override
            public View getView(FlowLayout parent, int position, ColumnTag tag) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_search_tag,
                        hotTagLayout, false);
                tv.setText(tag.getTitle());
                return tv;
            }

            @Override
            public boolean setSelected(int position, ColumnTag tag) {
                // Each tag's own isSelected flag decides whether the layout marks it selected.
                return tag.isSelected();
            }
        };
        hotTagLayout.setAdapter(hotTagAdapter);
        historyTagAdapter = new TagAdapter<ColumnTag>(historyTags) {
            @Override
            public View getView(FlowLayout parent, int position, ColumnTag tag) {
                TextView tv = (TextView) layoutInflater.inflate(R.layout.item_search_tag,
                        hotTagLayout, false);
                tv.setText(tag.getTitle());
                return tv;
            }

            @Override
            public boolean setSelected(int position, ColumnTag tag) {
                return tag.isSelected();
            }
        };
        historyTagLayout.setAdapter(historyTagAdapter);
    }

    @Override
    protected void initListener() {
        hotTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position is checked against the current list size before get, so a stale
                // index cannot throw.
                if (itemTypeGenericListener != null && position >= 0 && position < hotTags.size()) {
                    ColumnTag tag = hotTags.get(position);
                    itemTypeGenericListener.onItemEvent(position, 10001, tag);
                }
                return false;
            }
        });
        historyTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (position >= 0 && position < historyTags.size()) {
                    ColumnTag tag = historyTags.get(position);
                    // History clicks bypass the item listener and open results with the title as
                    // keyword and no statistics log.
                    Navigator.openSearchResult(context, tag.getTitle(), (StatisticsLogCommodity) null);
                }
                return false;
            }
        });
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @AOnceClick
            @Override
            public void onClick(View view) {
                // Saves a null history list, then reloads history through the presenter so the
                // cloud shows what is now stored.
                SearchHistoryStore.saveHistoryTags(context, null);
                ToastHelper.show(context, "");
                refreshData();
            }
        });
    }

    /**
     * Only the history tags are reloaded; the hot tags stay as they are.
     */
    public void refreshData() {
        getPresenter().loadHistoryTags();
    }

    /**
     * Clears first, then copies the input into the owned list, so an empty input leaves the cloud
     * empty. The adapter null check covers calls made before initData has built the adapter.
     */
    public void setHotTagList(List<ColumnTag> hotTagList) {
        hotTags.clear();
        if (!ValidateUtils.isEmpty(hotTagList)) {
            hotTags.addAll(hotTagList);
        }
        if (hotTagAdapter != null) {
            hotTagAdapter.notifyDataChanged();
        }
    }

    public void setHistoryTagList(List<ColumnTag> historyTagList) {
        historyTags.clear();
        if (!ValidateUtils.isEmpty(historyTagList)) {
            historyTags.addAll(historyTagList);
        }
        if (historyTagAdapter != null) {
            historyTagAdapter.notifyDataChanged();
        }
    }

    public void setItemTypeGenericListener(OnItemEventListener<Integer> listener) {
        itemTypeGenericListener = listener;
    }
}
