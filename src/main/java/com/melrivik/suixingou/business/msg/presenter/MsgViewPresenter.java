/*
 * Creates the MsgView for a MsgPage and passes the page's column tag and lifecycle calls on to it.
 * createView must run first: until then msgView is null and every forwarding method does nothing.
 */
package com.melrivik.suixingou.business.msg.presenter;

import android.view.View;

import com.melrivik.core.common.base.hint.LoadHintEventBase;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.msg.ui.MsgPage;
import com.melrivik.suixingou.business.msg.ui.MsgView;

public class MsgViewPresenter extends LoadHintEventBase<MsgPage> {

    private MsgView msgView;

    /**
     * Each call creates a new MsgView and replaces the previous one, which then receives no
     * further calls.
     */
    public View createView() {
        msgView = new MsgView(getView().getContext());
        return msgView;
    }

    /**
     * Copies the page's tag at the time of the call. It has to be called again after the tag
     * changes.
     */
    public void updateColumnTag() {
        if (!ValidateUtils.isEmpty(msgView)) {
            msgView.setColumnTag(getView().getColumnTag());
        }
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        if (!ValidateUtils.isEmpty(msgView)) {
            msgView.onDetach();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ValidateUtils.isEmpty(msgView)) {
            msgView.onPause();
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        if (!ValidateUtils.isEmpty(msgView)) {
            // The start-load lifecycle step maps to the view's onStart.
            msgView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!ValidateUtils.isEmpty(msgView)) {
            msgView.onStop();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (!ValidateUtils.isEmpty(msgView)) {
            msgView.onRelease();
        }
    }

}
