/*
 * Loads the second-level categories under one first-level tag into TwoCategoryView, and opens a
 * chosen category's detail screen after logging the click.
 */
package com.melrivik.suixingou.business.category.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.suixingou.business.category.api.CategoryApi;
import com.melrivik.suixingou.business.category.ui.TwoCategoryView;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerColumn;

import java.util.ArrayList;

import okhttp3.Response;

public class TwoCategoryPresenter extends ViewGroupLoadHint<TwoCategoryView> {

    public void loadTwoCategories(ColumnTag oneCategory) {
        // An empty tag or type makes loadColumnsByTag report failure without a request; only
        // onResult is overridden here.
        CategoryApi.getInstance().loadColumnsByTag(hashCode(), oneCategory, new SimpleResultListener<ServerColumn, ArrayList<ColumnTag>>() {
            @Override
            public void onResult(ArrayList<ColumnTag> list, ServerColumn bean, @Nullable Response response) {
                getView().setData(list);
            }
        });
    }

    public void openCategory(ColumnTag data) {
        // The statistics log is built from the same ColumnTag that is then passed to
        // openCategoryDetail.
        StatisticsLogFactory.buildTagClickLog(data);
        Navigator.openCategoryDetail(getContext(), data);
    }

}
