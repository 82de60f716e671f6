/*
 * Gives the record view a fixed list built in place; the keyword argument does not change its
 * content.
 */
package com.melrivik.suixingou.business.search.history;

import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.suixingou.business.search.ui.SearchRecordView;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordPresenter extends ViewGroupLoadHint<SearchRecordView> {
    public void loadRecords(String keyword) {
        // fake data
        List<ColumnTag> list = new ArrayList<>();
        ColumnTag tag = new ColumnTag();
        tag.setTitle("女装儿童夏装");
        // All fourteen entries point to the same ColumnTag instance, so a change to one entry
        // shows in every row.
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        list.add(tag);
        getView().setRecordList(list);
    }
}
