package com.gx.easttv.core.common.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.LoginMobilePresenter;
import com.melrivik.suixingou.business.account.ui.LoginMobileActivity;
import com.melrivik.suixingou.business.manager.EventPoster;
import com.melrivik.suixingou.business.mine.ui.LabelActivity;
import com.melrivik.suixingou.business.search.ui.SearchRecordView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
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
     * The login screen's presenter subscribes in onDetachView and unsubscribes in onRelease: a
     * login elsewhere closes the screen while it is open.
     */
    @Test
    public void presenterSubscribesOnceBuiltAndUnsubscribesOnDestroy() {
        ActivityController<LoginMobileActivity> controller =
                Robolectric.buildActivity(LoginMobileActivity.class).setup();
        LoginMobileActivity activity = controller.get();
        LoginMobilePresenter presenter = activity.getPresenter();

        EventPoster.getInstance().post(EventEnum.LOGIN_SUCCESS);
        assertTrue(activity.isFinishing());

        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(presenter));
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
