package com.melrivik.suixingou.business.commodity.presenter;

import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.suixingou.business.commodity.ui.CreateShareImgView;
import com.melrivik.suixingou.business.commodity.util.CommodityImageUtils;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.util.Navigator;

import java.util.ArrayList;

/**
 * Presenter of the share-picture chooser (CreateShareImgView).
 */
public class CommodityPresenter extends ViewGroupLoadHint<CreateShareImgView> {

    /**
     * Opens the full-screen preview of the main picture followed by the grid pictures, at index
     * (the main picture, when there is one, is index 0).
     */
    public void onPicClicked(Pic mainPic, ArrayList<Pic> picList, int index) {
        ArrayList<Pic> previewList = new ArrayList<>();
        if (mainPic != null) {
            previewList.add(mainPic);
        }
        if (picList != null) {
            previewList.addAll(picList);
        }
        if (previewList.isEmpty()) {
            return;
        }
        Navigator.openPreview(getContext(), previewList, index);
    }

    public String getPicUrl(Pic pic) {
        return CommodityImageUtils.getImageUrl(pic);
    }
}
