/*
 * Fetches the first-level categories through CategoryApi.loadColumns, tagged with this presenter's
 * hashCode, and shows them with the view's setData. On failure it calls the view's onMoreClick
 * instead of showing data.
 */
package com.melrivik.suixingou.business.category.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.suixingou.business.category.api.CategoryApi;
import com.melrivik.suixingou.business.category.ui.OneCategoryView;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.serverbean.ServerColumn;

import java.util.ArrayList;

import okhttp3.Response;

public class OneCategoryPresenter extends ViewGroupLoadHint<OneCategoryView> {

    public void loadOneCategories() {
        CategoryApi.getInstance().loadColumns(hashCode(), new SimpleResultListener<ServerColumn, ArrayList<ColumnTag>>() {
            @Override
            public void onResult(ArrayList<ColumnTag> list, ServerColumn bean, @Nullable Response response) {
                getView().setData(list);
            }

            @Override
            public void onFailure(String httpCode, String errorMsg, @Nullable Response response, @Nullable Exception e) {
                // The failure details (codes, response, exception) are not passed on; the view is
                // only told through onMoreClick.
                getView().onMoreClick();
            }
        });
    }

}
