package com.melrivik.suixingou.business.commodity.presenter;

import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.suixingou.business.commodity.ui.GuessYouLikeView;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.util.Navigator;

/**
 * Presenter of the guess-you-like list under a commodity's detail.
 */
public class GuessYouLikePresenter extends ViewGroupLoadHint<GuessYouLikeView> {

    /**
     * Opens the tapped commodity's detail, marked as coming from this list.
     */
    public void onCommodityClicked(Commodity commodity) {
        if (commodity == null) {
            return;
        }
        Navigator.openCommodityDetailFromGuess(getContext(), commodity, true);
    }
}
