/*
 * Loads the account's fans page by page into the activity's adapter, driven by pull-to-refresh and
 * load-more. initRefreshLayout must run before any request, because the response callbacks use the
 * RefreshBinder it creates and onReload uses the stored layout. refresh and loadMore set
 * isRefreshing, and the response callback reads that flag to choose between replacing and
 * appending, to update the page counter, and to pick an error state or a toast. Requests are
 * tagged with hashCode so onRelease can cancel them.
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.impl.RefreshBinder;
import com.melrivik.core.common.util.ValidateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.profile.FansListApi;
import com.melrivik.suixingou.business.mine.ui.FansActivity;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerFans;

import java.util.List;

import okhttp3.Response;

/**
 * 粉丝
 */
public class FansPresenter extends LoadHintBeamFragment<FansActivity> {
    public static final int PAGE_SIZE = 20;

    public SmartRefreshLayout refreshLayout;

    //是否刷新
    public boolean isRefreshing = true;
    //当前页数
    public int page = 1;

    //刷新加载工具类
    private RefreshBinder refreshLoad;

    public void refresh() {
        isRefreshing = true;
        requestFans(1);
    }

    public void loadMore(){
        isRefreshing = false;
        // Requests the page the counter holds, which the last successful response has already
        // moved past the loaded pages.
        requestFans(page);
    }

    public void initRefreshLayout(SmartRefreshLayout refreshLayout,View headerView,View footerView) {
        this.refreshLayout = refreshLayout;

        refreshLoad = RefreshBinder.create();
        refreshLoad.bindViews(refreshLayout, headerView, footerView);
    }

    /**
     * 显示粉丝
     *
     * @param fans
     */
    public void showFans(List<User> fans) {
        // A refresh replaces the adapter data and shows content only for a non-empty list, while
        // load-more appends.
        if (isRefreshing) {
            if(fans.size()>0){
                showContent();
            }
            getView().getAdapter().setNewData(fans);
        } else {
            getView().getAdapter().addData(fans);
        }
    }

    public void requestFans(int page) {
        FansListApi.getInstance()
                .getFansList(hashCode(), UserManager.getInstance().getAccountId(),PAGE_SIZE,page,new SimpleResultListener<ServerFans, List<User>>() {
                    // isRefreshing is read when the response arrives, so it reflects the latest
                    // refresh or loadMore call.
                    @Override
                    public void onResult(List<User> fans, ServerFans fansServer, @Nullable Response response) {

                        // Stops the refresh or load-more animation; once the hint finishes, an
                        // empty first page switches to the network-error state.
                        refreshLoad.finishWithCallback(isRefreshing, true, fans.size(), new HintCallback() {
                            @Override
                            public void onHintFinished() {
                                if(fans.size()== 0 && isRefreshing){
                                    showNetworkError();
                                }
                            }
                        });

                        // A refresh resets page to 1 and the increment makes it 2; a load-more of
                        // page 2 leaves it at 3 for the next call.
                        if(isRefreshing){
                            FansPresenter.this.page = 1;
                        }
                        FansPresenter.this.page++;
                        showFans(fans);
                    }

                    @Override
                    public void onFailure(String code, String message, @Nullable Response response, @Nullable Exception exception) {
                        super.onFailure(code, message, response, exception);

                        refreshLoad.finishWithCallback(isRefreshing, false, 0, new HintCallback() {
                            @Override
                            public void onHintFinished() {
                                // The full error state is shown only for a refresh with no network
                                // and an empty adapter; otherwise a toast shows the message, or
                                // login_failed when the message is empty.
                                if (isRefreshing&&!ValidateUtils.isNetworkAvailable(getContext())&&getView().getAdapter().getData().size() == 0) {
                                    showError();
                                } else {
                                    ToastHelper.show(getContext(), ValidateUtils.isEmpty(message) ? getContext().getString(R.string.login_failed) : message);
                                }
                            }
                        });

                    }
                });
    }

    @Override
    public Object getLoadHintTarget() {
        return getView().getLoadHintTarget();
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(1);
    }

    @Override
    public void onReload(int reloadTag, View view) {
        super.onReload(reloadTag, view);

        // Tag 3 auto-refreshes the stored layout and shows content; tag 4 opens the invitation
        // screen.
        switch (reloadTag) {
            case 3:
                refreshLayout.autoRefresh();
                showContent();
                break;
            case 4:
                Navigator.openInvitation(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels pending requests by the same hashCode tag that requestFans sends.
        OkHttpUtils.getInstance().cancelTag(hashCode());
    }
}
