/*
 * Loads the withdrawal record list page by page for WithdrawalsRecordActivity and drives its
 * pull-to-refresh and load-more states. refresh() and loadMore() set the shared refreshing flag
 * and call loadPage, which asks IncomeApi for PAGE_SIZE rows after a start key. On success the
 * callback finishes the refresh UI through refreshHelper, stores the next start key, and either
 * replaces or appends the adapter data depending on refreshing. bindRefreshLayout must run before
 * any load, because both callbacks use refreshHelper and onReload uses refreshLayout.
 */
package com.melrivik.suixingou.business.income.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.util.ValidateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.income.ui.WithdrawalsRecordActivity;
import com.melrivik.suixingou.business.income.api.IncomeApi;
import com.melrivik.suixingou.common.bean.Withdrawals;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.serverbean.ServerWithdrawals;
import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;

import java.util.List;

import okhttp3.Response;

public class WithdrawalsRecordPresenter extends LoadHintBeamFragment<WithdrawalsRecordActivity> {

    /**
     * Rows requested per page; refresh and loadMore both pass it.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * True for a first-page load and false for load-more. The async callbacks and showWithdrawals
     * read it later to choose between replacing and appending, and to pick which empty or error
     * hint to show.
     */
    public boolean refreshing = true;
    /**
     * Paging cursor taken from the last successful response that carried one; loadMore sends it
     * back to get the next page.
     */
    public String startKey;

    private RefreshBinder refreshHelper;
    public SmartRefreshLayout refreshLayout;

    public void refresh() {
        refreshing = true;
        // An empty start key asks for the first page. The stored startKey is not reset here; it is
        // overwritten only when a response carries a new one.
        loadPage(PAGE_SIZE, "");
    }

    public void loadMore() {
        refreshing = false;
        loadPage(PAGE_SIZE, startKey);
    }

    public void bindRefreshLayout(SmartRefreshLayout refreshLayout, View header, View footer) {
        this.refreshLayout = refreshLayout;
        this.refreshHelper = RefreshBinder.create();
        refreshHelper.bindViews(refreshLayout, header, footer);
    }

    public void loadPage(int pageSize, String startKey) {
        // The presenter's hashCode() is passed as the first argument of the request.
        IncomeApi.getInstance().queryWithdrawals(hashCode(), pageSize, startKey,
                new SimpleResultListener<ServerWithdrawals, List<Withdrawals>>() {
                    @Override
                    public void onResult(final List<Withdrawals> list, ServerWithdrawals withdrawals, @Nullable Response response) {
                        // 请求成功
                        refreshHelper.finishWithCallback(refreshing, true, list.size(), new HintCallback() {
                            @Override
                            public void onHintFinished() {
                                // Only an empty first page shows the network-error hint. For
                                // example, a refresh that returns 0 rows calls showNetworkError,
                                // while a loadMore that returns 0 rows does nothing here.
                                if (list.size() == 0 && refreshing) {
                                    showNetworkError();
                                }
                            }
                        });

                        // Only a non-empty key replaces the stored cursor, so an empty key leaves
                        // the previous one in place.
                        if (!TextUtils.isEmpty(withdrawals.data.startKey)) {
                            WithdrawalsRecordPresenter.this.startKey = withdrawals.data.startKey;
                        }

                        showWithdrawals(list);
                    }

                    @Override
                    public void onFailure(String code, final String message, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(code, message, response, e);
                        // A failure ends the refresh or load with success false and a row count of
                        // 0.
                        refreshHelper.finishWithCallback(refreshing, false, 0, new HintCallback() {
                            @Override
                            public void onHintFinished() {
                                // The full error page appears only when a first-page load fails,
                                // no network is available and the list is still empty. Every other
                                // failure keeps the current rows and shows a toast instead.
                                if (refreshing && !ValidateUtils.isNetworkAvailable(getContext()) && getView().getAdapter().getData().size() == 0) {
                                    showError();
                                } else {
                                    // Falls back to the login_failed string when the server
                                    // message is empty.
                                    ToastHelper.show(getContext(), ValidateUtils.isEmpty(message) ? getContext().getString(R.string.login_failed) : message);
                                }
                            }
                        });
                    }
                });
    }

    private void showWithdrawals(List<Withdrawals> list) {
        // A refresh replaces the adapter data, while loadMore appends to it.
        if (refreshing) {
            getView().getAdapter().setNewData(list);
        } else {
            getView().getAdapter().addData(list);
        }
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        // The hint style comes from ConfigFactory with argument 2.
        return ConfigFactory.create(2);
    }

    @Override
    public Object getLoadHintTarget() {
        // Hints are drawn over the activity's fl_container.
        return getView().getLoadHintTarget();
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int type, View customContentView) {
        // Only reload type 3 starts a new pull-to-refresh and switches the hint back to the
        // content view; other types are ignored.
        if (type == 3) {
            refreshLayout.autoRefresh();
            showContent();
        }
    }
}
