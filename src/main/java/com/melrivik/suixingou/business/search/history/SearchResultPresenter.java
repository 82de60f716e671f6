/*
 * Loads paged commodity search results for the search result screen on behalf of its filter view.
 * The filter view calls requestCommodities, which tracks paging in a NetPageIndexSimple and sends
 * the query through SearchRequest. Success or failure is then reported back to the filter view if
 * it still exists. A reload with code 3 starts the flow again by asking the filter view's
 * presenter to refresh.
 */
package com.melrivik.suixingou.business.search.history;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.home.presenter.CommodityTabPresenter;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;
import com.melrivik.suixingou.business.search.request.SearchRequest;
import com.melrivik.suixingou.business.search.ui.SearchResultActivity;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;

import okhttp3.Response;

public class SearchResultPresenter extends LoadHintBeamFragment<SearchResultActivity> implements CommodityTabPresenter.RequestListener {

    /**
     * Paging state shared by every request from this presenter; it is reset when the search
     * changes.
     */
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();

    @Override
    public void onDetachView() {
        // getFilterView() yields the filter view here. It is released before super detaches the
        // view.
        CommodityTabFilterView filterView = getView().getFilterView();
        if (!ValidateUtils.isEmpty(filterView)) {
            filterView.release();
        }
        super.onDetachView();
    }

    /**
     * sortType and menuCategory must not be null, because their types are read directly; the
     * category type is sent as the hotkey parameter.
     */
    @Override
    public void requestCommodities(final boolean isRefresh, boolean onlyHasCoupon, ColumnTag menuCategory, Type sortType, boolean isSearchChanged) {
        if (isSearchChanged) {
            pageIndex.resetToDefaults();
        }
        pageIndex.setEmptyState(isRefresh);
        SearchRequest.getInstance().searchCommodities(hashCode(), pageIndex.getPage(), onlyHasCoupon, sortType.getType(), menuCategory.getType(), new SimpleResultListener<ServerCommodity, ArrayList<Commodity>>() {
            @Override
            public void onResult(ArrayList<Commodity> list, ServerCommodity response, @Nullable Response rawResponse) {
                CommodityTabFilterView filterView = getView().getFilterView();
                if (!ValidateUtils.isEmpty(filterView)) {
                    // Paging data is merged here only while the filter view exists, whereas the
                    // failure path below merges even without it.
                    pageIndex.mergeData(null, list);
                    if (!ValidateUtils.isEmpty(list)) {
                        // An empty page leaves the first-refresh flag unchanged.
                        pageIndex.setFirstRefresh(false);
                    }
                    // A null response passes null as the raw goods list.
                    filterView.onLoadSuccess(isRefresh, list, ValidateUtils.isEmpty(response) ? null : response.goodslist);
                }
            }

            @Override
            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                pageIndex.mergeData(null, null);
                CommodityTabFilterView filterView = getView().getFilterView();
                if (!ValidateUtils.isEmpty(filterView)) {
                    filterView.onLoadFailure(isRefresh, code,msg);
                }
            }
        });


    }

    @Override
    public void onReload(int reloadCode, View view) {
        // Any other reload code is ignored.
        switch (reloadCode) {
            case 3:
                getView().getFilterView().getPresenter().requestRefresh();
                break;
        }
    }
}
