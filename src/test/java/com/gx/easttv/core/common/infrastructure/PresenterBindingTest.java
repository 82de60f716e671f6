package com.gx.easttv.core.common.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.ui.LabelActivity;
import com.melrivik.suixingou.business.search.ui.SearchRecordView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresenterBindingTest {

    /**
     * LabelActivity.initData asks its presenter for the labels, which hands them back to the view.
     */
    @Test
    public void presenterIsAttachedBeforeInitData() {
        LabelActivity activity = Robolectric.buildActivity(LabelActivity.class).create().get();

        assertSame(activity, activity.getPresenter().getView());
        RecyclerView labels = (RecyclerView) activity.findViewById(R.id.label_list);
        assertEquals(5, labels.getAdapter().getItemCount());
    }

    /**
     * The view wrapper builds its list in initView (the wrapper's initViews under the name the
     * subclass uses); the presenter created in the constructor fills it.
     */
    @Test
    public void viewWrapperGetsItsPresenterAndRunsItsInitHooks() {
        SearchRecordView view = new SearchRecordView(RuntimeEnvironment.getApplication());
        view.setSearchText("dress");

        assertSame(view, view.getPresenter().getView());
        RecyclerView records = (RecyclerView) view.findViewById(R.id.rlv_record);
        assertEquals(14, records.getAdapter().getItemCount());
    }
}
