/*
 * Presenter for CategoryDetailActivity that loads the paged commodity list of one category and
 * hands the results to the activity's CommodityTabFilterView. The page number comes from
 * pageIndex, which requestCommodities resets on demand and updates with each response. The filter
 * view is looked up again in every callback and skipped when empty. Reload type 3 asks that view
 * to refresh, and detaching releases it.
 */
package com.melrivik.suixingou.business.category.presenter;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.category.api.CategoryApi;
import com.melrivik.suixingou.business.category.ui.CategoryDetailActivity;
import com.melrivik.suixingou.business.home.presenter.CommodityTabPresenter;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;

import okhttp3.Response;

public class CategoryDetailPresenter extends LoadHintBeamFragment<CategoryDetailActivity> implements
        CommodityTabPresenter.ReloadListener, CommodityTabPresenter.RequestListener {

    @Override
    public void onDetachView() {
        // The view returned by getFilterView() may be empty. Release it only when present, and
        // before super.onDetachView().
        CommodityTabFilterView listener = getView().getFilterView();
        if (!ValidateUtils.isEmpty(listener)) {
            listener.release();
        }
        super.onDetachView();
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View view) {
        super.onReload(reloadType, view);
        switch (reloadType) {
            case 3:
                CommodityTabFilterView listener = getView().getFilterView();
                if (!ValidateUtils.isEmpty(listener)) {
                    listener.requestRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Paging state for this screen, shared by every requestCommodities call and its callbacks.
     */
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();

    @Override
    public void requestCommodities(final boolean emptyState, boolean showLoadHint, ColumnTag tag, Type sortedBy, boolean reset) {
        // With reset, paging goes back to its defaults before getPage() picks the page to send.
        if (reset) {
            pageIndex.resetToDefaults();
        }
        pageIndex.setEmptyState(emptyState);
        // hashCode() tags the request with this presenter; the sort string comes from
        // sortedBy.getType().
        CategoryApi.getInstance().loadCommodities(hashCode(), pageIndex.getPage(), sortedBy.getType(), tag, new SimpleResultListener<ServerCommodity, ArrayList<Commodity>>() {
            @Override
            public void onResult(ArrayList<Commodity> list, ServerCommodity bean, @Nullable Response response) {
                CommodityTabFilterView commodityFilterView = getView().getFilterView();
                // When the view is empty, the result is dropped before mergeData, so pageIndex is
                // not updated.
                if (ValidateUtils.isEmpty(commodityFilterView)) {
                    return;
                }
                pageIndex.mergeData(null, list);
                if (!ValidateUtils.isEmpty(list)) {
                    // An empty page leaves the first-refresh flag as it was.
                    pageIndex.setFirstRefresh(false);
                }
                commodityFilterView.onLoadSuccess(emptyState, list, ValidateUtils.isEmpty(bean) ? null : bean.goodslist);
            }

            @Override
            public void onFailure(String httpCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                // Unlike onResult, a failure updates pageIndex with a null list even when the view
                // is gone.
                pageIndex.mergeData(null, null);
                CommodityTabFilterView commodityFilterView = getView().getFilterView();
                if (ValidateUtils.isEmpty(commodityFilterView)) {
                    return;
                }
                commodityFilterView.onLoadFailure(emptyState, httpCode, errorMsg);
            }
        });
    }
}
