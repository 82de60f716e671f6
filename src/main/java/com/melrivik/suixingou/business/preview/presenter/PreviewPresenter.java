/*
 * Presenter for the picture preview screen that downloads the shown picture on request. A long
 * press opens a one-item dialog that calls savePic. savePic resolves the picture's URL, derives a
 * file name from it, and has ImageLoader download it into the image save directory. It shows
 * toasts for an empty URL, the start, success and failure.
 */
package com.melrivik.suixingou.business.preview.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.commodity.util.CommodityImageUtils;
import com.melrivik.suixingou.business.preview.ui.PreviewActivity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.image.ImageDownloadCallback;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.ImageUtils;

import java.io.File;

public class PreviewPresenter extends LoadHintBeamFragment<PreviewActivity> {

    public void onPicChanged(Pic pic) {
    }

    /**
     * Long press: offers to save the picture.
     */
    public void showSaveDialog(final Pic pic) {
        new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{getActivity().getString(R.string.text_save)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        savePic(pic);
                    }
                })
                .show();
    }

    public void savePic(Pic pic) {
        String picUrl = CommodityImageUtils.getImageUrl(pic);
        if (TextUtils.isEmpty(picUrl)) {
            ToastHelper.show(getActivity(), "");
            return;
        }
        String sdcardPath = ImageUtils.getSaveDirectory();
        // Prefixing the URL's hash code gives each picture URL a fixed file name in the save
        // directory.
        String fileName = picUrl.hashCode() + picUrl.subSequence(picUrl.lastIndexOf(""), picUrl.length()).toString();
        ToastHelper.show(getActivity(), "");
        ImageLoader.downloadImage(getActivity(), picUrl, sdcardPath, fileName, false, new ImageDownloadCallback() {
            @Override
            public void onDownloadSuccess(File file) {
                ToastHelper.show(getActivity(), "");
            }

            @Override
            public void onDownloadFailed() {
                ToastHelper.show(getActivity(), "");
            }
        });
    }
}
