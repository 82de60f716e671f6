/*
 * Hosts the paged withdrawal record list, whose loading is done by WithdrawalsRecordPresenter.
 * initView hands the refresh layout to the presenter, sets up the RecyclerView with a
 * WithdrawalsRecordAdapter and requests an automatic refresh. Refresh and load-more gestures call
 * the presenter's refresh and loadMore. The presenter reads getAdapter back to replace or append
 * rows, and getLoadHintTarget to decide where its hints are placed.
 */
package com.melrivik.suixingou.business.income.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.decoration.SpacesItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.adapter.WithdrawalsRecordAdapter;
import com.melrivik.suixingou.business.income.presenter.WithdrawalsRecordPresenter;

@RequiresPresenter(WithdrawalsRecordPresenter.class)
public class WithdrawalsRecordActivity extends BaseActivity<WithdrawalsRecordPresenter> {

    @BindView(R.id.srl)
    protected SmartRefreshLayout srl;
    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;
    /**
     * Created in initView and returned by getAdapter. The presenter's result and failure callbacks
     * call getAdapter, so they need initView to have run first.
     */
    private WithdrawalsRecordAdapter adapter;
    @BindView(R.id.fl_container)
    protected FrameLayout fl_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Bound first so the presenter's refreshHelper exists before autoRefresh can start a load.
        // The casts require the layout's header and footer to be an AbsRefreshHeader and an
        // AbsFooter.
        getPresenter().bindRefreshLayout(srl, (AbsRefreshHeader) srl.getRefreshHeader(), (AbsFooter) srl.getRefreshFooter());
        adapter = new WithdrawalsRecordAdapter();
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        // Holds 10 dp converted to pixels, used for both spacing arguments of the item decoration.
        int matchParent = SmartUtil.dp2px(10.0F);
        rvContent.addItemDecoration(new SpacesItemDecoration(matchParent, matchParent));
        rvContent.setAdapter(adapter);
        srl.setEnableOverScrollDrag(false);
        srl.setEnableOverScrollBounce(false);
        // Requested only after the adapter is attached, because showWithdrawals writes its rows
        // through getAdapter().
        srl.autoRefresh();
    }

    @Override
    protected void initData(Bundle arguments) {
        setTitleBackIcon(R.drawable.ic_order_back);
        setTitleTextRes(R.string.withdrawals_record);
    }

    @Override
    protected void initListener() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().refresh();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadMore();
            }
        });
    }

    public WithdrawalsRecordAdapter getAdapter() {
        return adapter;
    }

    /**
     * The presenter's error and empty hints are drawn over this container.
     */
    public FrameLayout getLoadHintTarget() {
        return fl_container;
    }
}
