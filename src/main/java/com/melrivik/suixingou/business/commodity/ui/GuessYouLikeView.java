/*
 * Shows a vertical list of recommended commodities inside the page and forwards item taps to the
 * presenter. initView builds the adapter on the commodities list and wires up the RecyclerView.
 * setData later refills that same list in place and refreshes the adapter. The click handler reads
 * the list by position to pick the commodity it passes to onCommodityClicked.
 */
package com.melrivik.suixingou.business.commodity.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._view.LinearLayoutWrapper;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.FeaturedAdapter;
import com.melrivik.suixingou.business.commodity.presenter.GuessYouLikePresenter;
import com.melrivik.suixingou.common.bean.Commodity;

import java.util.ArrayList;

@RequiresPresenter(GuessYouLikePresenter.class)
public class GuessYouLikeView extends LinearLayoutWrapper<GuessYouLikePresenter> {

    private Commodity commodity;
    private RecyclerView recyclerView;
    private SpacesItemDecoration itemDecoration;
    private FeaturedAdapter adapter;
    /**
     * Shared with the adapter from initView onward; it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<Commodity> commodities;

    public GuessYouLikeView(Context context) {
        super(context);
    }

    public GuessYouLikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessYouLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GuessYouLikeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void initView() {
        layoutInflater.inflate(R.layout.view_guess_you_like, this);
        recyclerView = findView(R.id.rlv_like);
        // Created before the adapter, which is built on this list instance.
        commodities = new ArrayList<>();
        itemDecoration = new SpacesItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(6f),
                com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(6f));
        adapter = new FeaturedAdapter(commodities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setShowType(200);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, an enclosing scroll container handles the scrolling instead
        // of this list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A position outside the current list is ignored rather than throwing.
                if (i >= 0 && i < commodities.size()) {
                    Commodity commodity = commodities.get(i);
                    getPresenter().onCommodityClicked(commodity);
                }
            }
        });
    }

    /**
     * A null or empty _commodities empties the view; otherwise the items are copied into the
     * adapter's list and the adapter is refreshed.
     */
    public void setData(Commodity commodity, ArrayList<Commodity> _commodities) {
        this.commodity = commodity;
        commodities.clear();
        if (!ValidateUtils.isEmpty(_commodities)) {
            commodities.addAll(_commodities);
        }
        adapter.notifyDataSetChanged();
    }
}
