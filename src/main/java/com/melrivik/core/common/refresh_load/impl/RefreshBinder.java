/*
 * Implements RefreshController over a SmartRefreshLayout with an AbsRefreshHeader and an
 * AbsFooter; every finish call does nothing until bindViews has stored all three. Finishing
 * registers a wrapper HintCallback on the header or footer and fires it at once if that view is
 * already idle or finished. It then shows the result code and asks the layout to close. The
 * wrapper reads the shared callback field when it fires, so a later finish call also changes which
 * callback an earlier pending wrapper runs.
 */
package com.melrivik.core.common.refresh_load.impl;

import android.view.View;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.refresh_load.api.HintCallback;
import com.melrivik.core.common.refresh_load.api.RefreshController;
import com.melrivik.core.common.refresh_load.abs.AbsFooter;
import com.melrivik.core.common.refresh_load.abs.AbsRefreshHeader;
import com.melrivik.core.common.refresh_load.code.ResponseCode;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshBinder implements RefreshController {

    private AbsFooter footer;
    private AbsRefreshHeader header;
    private SmartRefreshLayout refreshLayout;
    private HintCallback callback;

    /**
     * Instances come only from create().
     */
    private RefreshBinder() {
    }

    public static RefreshBinder create() {
        return new RefreshBinder();
    }

    @Override
    public void bindViews(View root, View headerView, View footView) {
        // Any null argument returns early and keeps the earlier bindings.
        if (root == null || headerView == null || footView == null) {
            return;
        }
        if (root instanceof SmartRefreshLayout && headerView instanceof AbsRefreshHeader &&
                footView instanceof AbsFooter) {
            this.refreshLayout = (SmartRefreshLayout) root;
            this.header = (AbsRefreshHeader) headerView;
            this.footer = (AbsFooter) footView;
        } else {
            // A view of the wrong type clears all three, so later calls become no-ops rather than
            // acting on a mismatched set.
            this.refreshLayout = null;
            this.header = null;
            this.footer = null;
        }
    }

    @Override
    public void setFinished(boolean hasMoreData, boolean isEnableDragOrLoad) {
        if (refreshLayout != null) {
            // The first flag switches pull-to-refresh, the second load-more; both are ignored
            // before a successful bind.
            refreshLayout.setEnableRefresh(hasMoreData);
            refreshLayout.setEnableLoadMore(isEnableDragOrLoad);
        }
    }

    @Override
    public void finishWithDelay(boolean isHeader, boolean isSuccess, int num) {
        finishWithCallback(isHeader, isSuccess, num, null);
    }

    @Override
    public void finishWithCallback(boolean isHeader, boolean isSuccess, int num, HintCallback callback) {
        // Stored before finishing so the wrapper can see it; a null here, as from finishWithDelay,
        // cancels what an earlier call stored.
        this.callback = callback;
        if (isHeader) {
            finishHeader(isSuccess, num);
        } else {
            finishFooter(isSuccess, num);
        }
    }

    @Override
    public void finishWithFlag(boolean isHeader, boolean isSuccess, int num, boolean isOnlyRefresh) {
        finishWithFlagCallback(isHeader, isSuccess, num, isOnlyRefresh, null);
    }

    @Override
    public void finishWithFlagCallback(boolean isHeader, boolean isSuccess, int num, boolean isOnlyRefresh, HintCallback callback) {
        this.callback = callback;
        if (isHeader) {
            finishHeader(isSuccess, num);
        } else {
            finishWithMode(isSuccess, num, isOnlyRefresh);
        }
    }

    private void finishFooter(boolean isSuccess, int num) {
        if (refreshLayout != null) {
            updateFooter(isSuccess, num);
            refreshLayout.finishLoadMore();

        }
    }

    private void finishHeader(boolean isSuccess, int num) {
        if (refreshLayout != null) {
            updateHeader(isSuccess, num);
            // The library waits 1000 ms before closing the header, leaving the result shown.
            refreshLayout.finishRefresh(1000);
        }
    }

    private void finishWithMode(boolean isSuccess, int num, boolean isOnlyRefresh) {
        if (refreshLayout != null) {
            // With isOnlyRefresh the footer shows its result, load-more closes after 1000 ms and
            // refresh closes at once; otherwise this is the plain footer finish.
            if (isOnlyRefresh) {
                updateFooter(isSuccess, num);
                refreshLayout.finishLoadMore(1000);
                refreshLayout.finishRefresh();
            } else {
                finishFooter(isSuccess, num);
            }
        }
    }

    private void updateHeader(boolean isSuccess, int num) {
        if (header != null) {
            header.setOnHintCallBack(new HintCallback() {
                @Override
                public void onHintFinished() {
                    if (callback != null) {
                        callback.onHintFinished();
                    }
                }
            });
            // If the header already sits in None or RefreshFinish the callback runs here, before
            // the result is shown; otherwise it waits for onStateChanged.
            header.finishNow();
            header.tryFinish();
            if (isSuccess) {
                header.showHeaderResult(num, ResponseCode.SUCCESS);
            } else {
                // Failures split on network state only, so TIME_OUT is never sent from here.
                if (ObjectUtils.isNetworkUnavailable(header.getContext())) {
                    header.showHeaderResult(num, ResponseCode.NO_NET);
                } else {
                    header.showHeaderResult(num, ResponseCode.ERROR);
                }
            }
        }
    }

    private void updateFooter(boolean isSuccess, int num) {
        if (footer != null) {
            footer.setOnHintCallBack(new HintCallback() {
                @Override
                public void onHintFinished() {
                    if (callback != null) {
                        callback.onHintFinished();
                    }
                }
            });
            // Same early firing as the header, with LoadFinish in place of RefreshFinish.
            footer.finishState();
            footer.finishIfDetached();
            if (isSuccess) {
                footer.showFooterResult(num, ResponseCode.SUCCESS);
            } else {
                if (ObjectUtils.isNetworkUnavailable(footer.getContext())) {
                    footer.showFooterResult(num, ResponseCode.NO_NET);
                } else {
                    footer.showFooterResult(num, ResponseCode.ERROR);
                }
            }
        }
    }
}
