/*
 * Routes the load-hint reload action to the withdrawals screen, and ignores the reload tag passed
 * in, so any reload ends in the same navigation.
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.view.View;

import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.suixingou.business.mine.ui.AlipayModifyActivity;
import com.melrivik.suixingou.common.util.Navigator;

/**
 * 支付宝修改
 */
public class AlipayModifyPresenter extends LoadHintBeamFragment<AlipayModifyActivity> {

    public void handleReload(int reloadTag) {
        switch (reloadTag) {

            case 19:
                Navigator.openWithdrawals(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onReload(int reloadTag, View view) {
        // Passes 19 instead of reloadTag, so every tag reaches the branch that opens withdrawals.
        handleReload(19);
    }
}
