/*
 * Shows a loading prompt dialog from a fixed layout, with no animations and no dimming, that
 * closes when the user touches outside it.
 */
package com.melrivik.suixingou.common.dialog;

import android.content.Context;
import android.view.View;

import com.melrivik.suixingou.R;

public class LoadingPromDialog extends SimpleBaseDialog<LoadingPromDialog> {

    public LoadingPromDialog(Context context) {
        super(context);
    }

    @Override public View createView() {
        return View.inflate(getContext(), R.layout.dialog_loading_prom, null);
    }

    @Override public void initView() {
        setCanceledOnTouchOutside(true);
        setShowAnim(null);
        setDismissAnim(null);
        setDimEnabled(false);
    }
}
