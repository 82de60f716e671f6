/*
 * Builds a CommunitySingleView as the content of a CommunitySingleChannelPage, hands it the page's
 * share image view, and forwards the column tag, page-active logging and each lifecycle callback
 * to it. Every forward is skipped while the view is still null, that is, before createContentView
 * has run. Each lifecycle override runs the base class first and only then the view.
 */
package com.melrivik.suixingou.business.community.channel;

import android.view.View;

import com.melrivik.core.common.base.hint.LoadHintEventBase;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.community.ui.CommunitySingleChannelPage;
import com.melrivik.suixingou.business.community.ui.CommunitySingleView;
import com.melrivik.suixingou.common.bean.ColumnTag;

public class CommunitySingleHolder extends LoadHintEventBase<CommunitySingleChannelPage> {

    private CommunitySingleView singleView;

    public View createContentView() {
        // A new view is made on each call and replaces the field, so later forwards reach only the
        // latest view.
        singleView = new CommunitySingleView(getView().getContext());
        // The share image view belongs to the page, and the view receives it here at creation
        // time.
        singleView.setOsiv(getView().getShareImgView());
        return singleView;
    }

    public void setColumnTag(ColumnTag columnTag) {
        if (!ValidateUtils.isNull(singleView)) {
            singleView.setColumnTag(columnTag);
        }
    }

    public void logPageActive(boolean active) {
        if (!ValidateUtils.isNull(singleView)) {
            singleView.logPageActive(active);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ValidateUtils.isNull(singleView)) {
            singleView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!ValidateUtils.isNull(singleView)) {
            singleView.onStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ValidateUtils.isNull(singleView)) {
            singleView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!ValidateUtils.isNull(singleView)) {
            singleView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!ValidateUtils.isNull(singleView)) {
            singleView.onDestroy();
        }
    }
}
