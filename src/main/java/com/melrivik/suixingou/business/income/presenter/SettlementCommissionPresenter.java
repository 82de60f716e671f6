/*
 * Loads the paged commission list for SettlementCommissionActivity and drives its pull-to-refresh.
 * refresh and loadMore set isRefreshing and call requestCommissions, which asks IncomeApi for
 * PAGE_SIZE records. On a result, the RefreshBinder is finished, pageNum is advanced, and the
 * records are added to the view's list, which a refresh clears first. bindRefreshLayout must run
 * before any request, because both callbacks use refreshHelper.
 */
package com.melrivik.suixingou.business.income.presenter;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.core.common.util.ValidateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.income.api.IncomeApi;
import com.melrivik.suixingou.business.income.ui.SettlementCommissionActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.Withdrawals;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.serverbean.ServerCommission;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class SettlementCommissionPresenter extends LoadHintBeamFragment<SettlementCommissionActivity> {
    public static final int PAGE_SIZE = 20;

    public SmartRefreshLayout refreshLayout;
    private RefreshBinder refreshHelper;
    /**
     * Read when the response arrives, not captured per request, so it reflects whichever of
     * refresh or loadMore was called last.
     */
    public boolean isRefreshing = true;
    /**
     * Next page for loadMore. It starts at 1 and, after each successful result, holds the page
     * after the one just loaded.
     */
    public int pageNum = 1;

    public void refresh() {
        isRefreshing = true;
        // Always requests page 1; pageNum is only reset once that result arrives.
        requestCommissions(PAGE_SIZE, 1);
    }

    public void loadMore() {
        isRefreshing = false;
        requestCommissions(PAGE_SIZE, pageNum);
    }

    public void bindRefreshLayout(SmartRefreshLayout refreshLayout, View frameLayout, View statusLayout) {
        this.refreshLayout = refreshLayout;
        refreshHelper = RefreshBinder.create();
        refreshHelper.bindViews(refreshLayout, frameLayout, statusLayout);
    }

    /**
     * 追加佣金
     */
    private void appendCommissions(List<Withdrawals> tempWithdrawalsList) {
        // Changes the view's own list in place. A refresh clears it even when the new page is
        // empty, so an empty first page leaves nothing listed.
        ArrayList<Withdrawals> withdrawalsList = getView().getWithdrawalsList();
        if (isRefreshing) {
            withdrawalsList.clear();
        }
        if (!ValidateUtils.isEmpty(tempWithdrawalsList)) {
            withdrawalsList.addAll(tempWithdrawalsList);
        }
        getView().notifyListChanged();
    }

    /**
     * 获取佣金列表
     *
     * @param pageSize 每页获取记录数
     * @param pageNum  要获取的页码数
     */
    public void requestCommissions(int pageSize, int pageNum) {
        IncomeApi.getInstance().queryCommissions(this.hashCode(),
                UserManager.getInstance().getAccountId(),
                pageSize,
                pageNum,
                new SimpleResultListener<ServerCommission, List<Withdrawals>>() {
                    // After the binder's hint finishes, a refresh that returned no records
                    // switches to the network-error page.
                    @Override
                    public void onResult(List<Withdrawals> list, ServerCommission response, @Nullable Response rawResponse) {
                        //结束刷新
                        refreshHelper.finishWithCallback(isRefreshing, true, list.size(), new HintCallback() {
                            @Override
                            public void onHintFinished() {
                                if (list.size() == 0 && isRefreshing) {
                                    showNetworkError();
                                }
                            }
                        });
                        // 下一次加载更多的页码
                        if (isRefreshing) {
                            // Worked example: refresh loads page 1 and pageNum becomes 2; loadMore
                            // then asks for page 2 and leaves pageNum at 3. A later refresh resets
                            // it to 1 before the increment, giving 2 again.
                            SettlementCommissionPresenter.this.pageNum = 1;
                        }
                        // Advanced even when the page came back empty.
                        SettlementCommissionPresenter.this.pageNum++;
                        //分发数据
                        appendCommissions(list);
                    }

                    @Override
                    public void onFailure(String reason, String msg, @Nullable Response rawResponse, @Nullable Exception e) {
                        // The error page is shown only when a refresh fails with a live context
                        // and an empty list. Otherwise a toast shows msg, or the login_failed
                        // string when msg is empty.
                        super.onFailure(reason, msg, rawResponse, e);
                        //结束刷新
                        refreshHelper.finishWithCallback(isRefreshing, false, 0, new HintCallback() {
                            @Override
                            public void onHintFinished() {
                                if (isRefreshing && !ValidateUtils.isEmpty(getContext()) && getView().getWithdrawalsList().size() == 0) {
                                    showError();
                                } else {
                                    ToastHelper.show(getContext(), ValidateUtils.isEmpty(msg) ? getContext().getString(R.string.login_failed) : msg);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Load hints come from ConfigFactory and are placed over the activity's frame container by
     * getLoadHintTarget.
     */
    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(2);
    }

    @Override
    public Object getLoadHintTarget() {
        return getView().getFlContainer();
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View v) {
        // Only reload type 3 reacts, by starting an automatic refresh and switching back to
        // content; other types are ignored.
        if (reloadType == 3) {
            refreshLayout.autoRefresh();
            showContent();
        }
    }
}
