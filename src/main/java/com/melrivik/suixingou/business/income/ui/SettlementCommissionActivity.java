/*
 * Shows the settlement commission list with pull-to-refresh and load-more, while
 * SettlementCommissionPresenter does the data loading. initView builds the adapter over
 * withdrawalsList, hands the refresh layout to the presenter and requests an automatic refresh.
 * The listeners set in initListener forward refresh and load-more gestures to the presenter's
 * refresh and loadMore. The list is exposed through getWithdrawalsList, and notifyListChanged
 * makes changes to it visible in the adapter.
 */
package com.melrivik.suixingou.business.income.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.ObjectUtils;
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
import com.melrivik.suixingou.business.adapter.SettlementCommissionAdapter;
import com.melrivik.suixingou.business.income.presenter.SettlementCommissionPresenter;
import com.melrivik.suixingou.common.bean.Withdrawals;

import java.util.ArrayList;

@RequiresPresenter(SettlementCommissionPresenter.class)
public class SettlementCommissionActivity extends BaseActivity<SettlementCommissionPresenter> {

    @BindView(R.id.srl)
    protected SmartRefreshLayout srl;
    @BindView(R.id.rv_content)
    protected RecyclerView rvContent;
    /**
     * The adapter is built on this same list. Changes made through getWithdrawalsList() appear once
     * notifyListChanged() notifies the adapter.
     */
    private ArrayList<Withdrawals> withdrawalsList = new ArrayList<>();
    /**
     * Null until initView runs.
     */
    private SettlementCommissionAdapter adapter;
    @BindView(R.id.fl_container)
    protected FrameLayout fl_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settlement_commission;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        adapter = new SettlementCommissionAdapter(withdrawalsList);
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        // Holds 9 dp converted to pixels, used for both spacing arguments of the item decoration.
        int matchParent = SmartUtil.dp2px(9.0F);
        rvContent.addItemDecoration(new SpacesItemDecoration(matchParent, matchParent));
        rvContent.setAdapter(adapter);
        // The header and footer are cast to AbsRefreshHeader and AbsFooter, so the layout must use
        // those types or a ClassCastException is thrown. Binding happens before autoRefresh so the
        // presenter already holds the layout when loading starts.
        getPresenter().bindRefreshLayout(srl, (AbsRefreshHeader) srl.getRefreshHeader(), (AbsFooter) srl.getRefreshFooter());
        srl.autoRefresh();
        srl.setEnableOverScrollDrag(false);
        srl.setEnableOverScrollBounce(false);
    }

    @Override
    protected void initData(Bundle arguments) {
        setTitleBackIcon(R.drawable.ic_order_back);
        setTitleTextRes(R.string.settlement_commission);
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

    public ArrayList<Withdrawals> getWithdrawalsList() {
        return withdrawalsList;
    }

    /**
     * Does nothing while the adapter is still null, which is the case before initView has run.
     */
    public void notifyListChanged() {
        if (!ObjectUtils.isNull(adapter)) {
            adapter.notifyDataSetChanged();
        }
    }

    public FrameLayout getFlContainer() {
        return fl_container;
    }
}
