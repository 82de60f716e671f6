/*
 * Serves as the request and reload side of a commodity filter tab. It fetches pages of activity
 * commodities for the parameters CommodityTabPresenter passes to requestCommodities, and sends
 * results or failures to the activity's filter view. It keeps its own page index, which is reset
 * when the caller marks a first load. A reload of type 3 calls requestRefresh on the filter view.
 */
package com.melrivik.suixingou.business.home.presenter;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.home.commodity.CommodityListApi;
import com.melrivik.suixingou.business.home.ui.CommodityTabFilterView;
import com.melrivik.suixingou.business.home.ui.FeaturedTabActivity;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.serverbean.ServerCommodity;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 商品筛选Tab 的数据请求与重载处理
 */

public class FeaturedTabPresenter extends LoadHintBeamFragment<FeaturedTabActivity> implements CommodityTabPresenter.ReloadListener, CommodityTabPresenter.RequestListener {

    /**
     * Read for the page number of each request and updated through mergeData in both callbacks.
     */
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();

    @Override
    public void onResume() {
        // The filter view is resumed before the base fragment's resume runs.
        CommodityTabFilterView cv = getView().getFilterView();
        if (!ValidateUtils.isEmpty(cv)) {
            cv.onResume();
        }

        super.onResume();


    }

    @Override
    public void requestCommodities(final boolean refresh, boolean hasCoupon, ColumnTag columnTag, Type sortType, boolean isFirstLoad) {
        // isFirstLoad carries CommodityTabPresenter's refreshing flag, so after a filter change
        // the fetch starts again from the default page.
        if (isFirstLoad) {
            pageIndex.resetToDefaults();
        }
        pageIndex.setEmptyState(refresh);
        // sortType and columnTag are dereferenced without checks, so callers must supply both.
        CommodityListApi.getInstance().fetchActivityCommodityList(hashCode(), refresh, hasCoupon, columnTag, columnTag.getType(), sortType.getType(),
                pageIndex.getPage(), new SimpleResultListener<ServerCommodity, ArrayList<Commodity>>() {
                    @Override
                    public void onResult(ArrayList<Commodity> list, ServerCommodity serverCommodity, @Nullable Response response) {

                        CommodityTabFilterView ctv = getView().getFilterView();
                        if (!ValidateUtils.isEmpty(ctv)) {
                            // mergeData receives null as its list, so the items are not stored
                            // here but handed to the filter view. Any non-empty page clears the
                            // first-refresh flag.
                            pageIndex.mergeData(null, list);
                            if (!ValidateUtils.isEmpty(list)) {
                                pageIndex.setFirstRefresh(false);
                            }
                            // The server's goodslist goes as the third argument, or null when the
                            // response object is empty.
                            ctv.onLoadSuccess(refresh, list, ValidateUtils.isEmpty(serverCommodity) ? null : serverCommodity.goodslist);
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg, @Nullable Response response, @Nullable Exception exception) {
                        // A failure still goes through mergeData with no data, and the view is
                        // told only if it exists.
                        pageIndex.mergeData(null, null);
                        CommodityTabFilterView ctv = getView().getFilterView();
                        if (!ValidateUtils.isEmpty(ctv)) {
                            ctv.onLoadFailure(refresh, errorCode, errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View hintHolderView) {
        super.onReload(reloadType, hintHolderView);
        // Only reload type 3 is acted on; other types get just the base handling.
        switch (reloadType) {
            case 3:
                CommodityTabFilterView ctv = getView().getFilterView();
                if (!ValidateUtils.isEmpty(ctv)) {
                    ctv.requestRefresh();
                }
                break;
            default:
                break;
        }
    }
}
