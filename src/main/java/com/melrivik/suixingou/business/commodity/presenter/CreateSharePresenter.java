/*
 * Builds the share text for a commodity, copies it to the clipboard, and shares the pictures the
 * user selected. getShareText is the single source of the text, and copyCode always asks it for
 * the version with the code appended. shareImages collects the addresses of the selected pictures,
 * main picture first, then opens a ShareDialog. The platform picked there receives those addresses
 * through ShareResultNotifier, and each of the three outcomes ends with
 * ShareResultNotifier.release().
 */
package com.melrivik.suixingou.business.commodity.presenter;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.commodity.ui.CreateShareActivity;
import com.melrivik.suixingou.business.commodity.util.CommodityImageUtils;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.dialog.ShareDialog;
import com.melrivik.suixingou.common.util.ClipboardUtils;
import com.melrivik.suixingou.common.util.Navigator;

import net.jalvavan.easttv.thirdplatform.ShareResultNotifier;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;

import java.util.ArrayList;

/**
 * 创建分享: the share text with the commodity's 口令, copying it, and sharing the chosen pictures.
 */
public class CreateSharePresenter extends LoadHintBeamFragment<CreateShareActivity> {

    /**
     * The share description the server gave with the 口令 (the commodity title when there is
     * none); with withCode the 口令 itself follows on a new line.
     */
    public String getShareText(boolean withCode) {
        Commodity commodity = getView().getCommodity();
        Type shareType = getView().getShareType();
        // An empty share type leaves desc null, which sends the next line to the commodity title
        // instead.
        String desc = ValidateUtils.isEmpty(shareType) ? null : shareType.getDesc();
        // Example: desc "Great deal" with title "Shoes" gives "Great deal", and an empty desc
        // gives "Shoes". With neither a share type nor a commodity the text is empty.
        String text = StringUtils.isEmpty(desc) ? (ValidateUtils.isEmpty(commodity) ? "" : commodity.getTitle()) : desc;
        String code = ValidateUtils.isEmpty(shareType) ? null : shareType.getId();
        // Example: text "Great deal" with id "ABC" and withCode true gives "Great deal\nABC". With
        // no id the text is returned unchanged even when withCode is true.
        if (withCode && !StringUtils.isEmpty(code)) {
            text = text + "\n" + code;
        }
        return text;
    }

    /**
     * The share rules are part of the common questions page.
     */
    public void showRule() {
        Navigator.openCommonQuestions(getActivity());
    }

    public void copyCode() {
        // Always copies the version with the code, so the clipboard holds the code whenever the
        // share type carries an id.
        ClipboardUtils.copyToClipboard(getActivity(), getShareText(true));
        ToastHelper.show(getActivity(), "");
    }

    /**
     * Shares the selected pictures (the main one first) to the platform picked in the share sheet.
     */
    public void shareImages(Pic mainPic, ArrayList<Pic> subPics) {
        final ArrayList<String> urls = new ArrayList<>();
        // The main picture counts only when present and selected. It is added before the grid
        // pictures, so it is always first in the shared order.
        if (!ValidateUtils.isEmpty(mainPic) && mainPic.isSelected()) {
            urls.add(CommodityImageUtils.getImageUrl(mainPic));
        }
        if (!ValidateUtils.isEmpty(subPics)) {
            for (Pic pic : subPics) {
                // Entries of subPics are read without a null check, so the list must not contain
                // null pictures.
                if (pic.isSelected()) {
                    urls.add(CommodityImageUtils.getImageUrl(pic));
                }
            }
        }
        // With nothing selected the method stops after the toast, and no share dialog is opened.
        if (urls.isEmpty()) {
            ToastHelper.show(getActivity(), "");
            return;
        }
        new ShareDialog(getActivity()).setOnShareSelectListener(new ShareDialog.OnShareSelectListener() {
            @Override
            public void onPlatformSelected(Type clickType) {
                // The addresses go out as an array in selection order. Cancel, failure and success
                // each end by calling release().
                ShareResultNotifier.shareImages(getActivity(), clickType.getSharePlatform(), new ShareUiListener() {
                    @Override
                    public void onUserCancel() {
                        ShareResultNotifier.release();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        ShareResultNotifier.release();
                    }

                    @Override
                    public void onSuccess() {
                        ShareResultNotifier.release();
                    }
                }, urls.toArray(new String[0]));
            }
        }).show();
    }
}
