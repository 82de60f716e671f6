/*
 * Runs a keyword search for the search screen. The keyword is first recorded in the saved history,
 * where it moves to the front and the list is capped. The recommend view is then refreshed, and
 * the search result screen opens with a newly built statistics log.
 */
package com.melrivik.suixingou.business.search.history;

import android.text.TextUtils;

import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.business.search.ui.SearchActivity;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.util.Navigator;

import java.util.ArrayList;
import java.util.List;

public class SearchActivityPresenter extends LoadHintBeamFragment<SearchActivity> {

    /**
     * Navigation happens even for an empty keyword; only the history update is skipped in that
     * case.
     */
    public void search(String keyword) {
        saveKeyword(keyword);
        StatisticsLogCommodity logCommodity = StatisticsLogFactory.buildOrderLog();
        Navigator.openSearchResult(getContext(), keyword, logCommodity);
    }

    private void saveKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword))
            return;
        List<ColumnTag> recordList = SearchHistoryStore.getHistoryTags(getContext());
        if (recordList == null)
            recordList = new ArrayList<>();
        // Example: stored history [a, b, c] and keyword b give [b, a, c], so b is never stored
        // twice.
        List<ColumnTag> arrayList = new ArrayList<>();
        for (ColumnTag tag : recordList) {
            if (!keyword.equals(tag.getTitle())) {
               arrayList.add(tag);
            }
            // Copying stops one short of the limit, so with the new keyword prepended at most
            // MAX_HISTORY_SIZE are saved.
            if (arrayList.size() >= SearchHistoryStore.MAX_HISTORY_SIZE - 1)
                break;
        }
        ColumnTag searchTag = new ColumnTag();
        searchTag.setTitle(keyword);
        arrayList.add(0, searchTag);

        SearchHistoryStore.saveHistoryTags(getContext(), arrayList);
        // Asks the recommend view to refresh only after the store has been written.
        getView().getRecommendView().refreshData();
    }

}
