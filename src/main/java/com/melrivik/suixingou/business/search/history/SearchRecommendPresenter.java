/*
 * Feeds the search recommend view with two tag lists. Hot keywords are fetched from the server
 * through SearchRequest, and the search history is read synchronously from SearchHistoryStore.
 */
package com.melrivik.suixingou.business.search.history;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.suixingou.business.search.request.SearchRequest;
import com.melrivik.suixingou.business.search.ui.SearchRecommendView;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.serverbean.ServerHotKeyWord;

import java.util.List;

import okhttp3.Response;

public class SearchRecommendPresenter extends ViewGroupLoadHint<SearchRecommendView> {

    public void loadHotTags() {
        // The presenter's hashCode is used as the request tag. On failure the view gets null
        // rather than an empty list, so setHotTagList must accept null.
        SearchRequest.getInstance().searchHotKeywords(hashCode(), new SimpleResultListener<ServerHotKeyWord, List<ColumnTag>>() {
            @Override
            public void onResult(List<ColumnTag> list, ServerHotKeyWord response, @Nullable Response rawResponse) {
                getView().setHotTagList(list);
            }
             @Override
            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                getView().setHotTagList(null);
            }
        });
    }

    public void loadHistoryTags() {
        // The list comes back empty when no history has been saved.
        List<ColumnTag> list = SearchHistoryStore.getHistoryTags(getContext());
        getView().setHistoryTagList(list);
    }
}
