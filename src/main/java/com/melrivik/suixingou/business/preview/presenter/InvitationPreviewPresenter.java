/*
 * Presenter for the invitation preview screen that saves what the screen shows as an image. A long
 * press opens a one-item dialog whose choice clicks the screen's tv_save_img view. savePic renders
 * a given view to a bitmap and writes it asynchronously into the image save directory. It reports
 * the result with toasts on the main thread and announces the file by broadcast on success.
 */
package com.melrivik.suixingou.business.preview.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.gx.easttv.core_framework.utils.MainThreadHandler;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.util.ShareImageUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.commodity.util.CommodityImageUtils;
import com.melrivik.suixingou.business.preview.ui.InvitationPreviewActivity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.util.ImageUtils;

import java.io.File;

public class InvitationPreviewPresenter extends LoadHintBeamFragment<InvitationPreviewActivity> {

    public void onPicChanged(Pic pic) {
    }

    /**
     * Long press: offers the save button's action, which saves the page on screen.
     */
    public void showSaveDialog(Pic pic) {
        new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{getActivity().getString(R.string.text_save)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clicking the real button reuses whatever action it has, so the dialog
                        // and the button share one save path. The index "which" is ignored because
                        // the list has one item.
                        getActivity().findViewById(R.id.tv_save_img).performClick();
                    }
                })
                .show();
    }

    public void savePic(View view, Pic pic) {

        // The URL is used only to check for a picture and to build the file name, because the
        // saved image is the view's rendering, not a download.
        String picUrl = CommodityImageUtils.getImageUrl(pic);
        if (TextUtils.isEmpty(picUrl)) {
            ToastHelper.show(getActivity(), "");
            return;
        }
        String sdcardPath = ImageUtils.getSaveDirectory();
        // The name begins with the URL's hash code, so the same picture URL always maps to the
        // same file name.
        String fileName = picUrl.hashCode() + picUrl.subSequence(picUrl.lastIndexOf(""), picUrl.length()).toString();

        ToastHelper.show(getActivity(), "");
        File saveDir = new File(sdcardPath);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        final File targetFile = new File(saveDir, fileName);

        try {
            view.setDrawingCacheEnabled(true);
            // A view that has not been drawn gives a null drawing cache, which makes createBitmap
            // throw, and the catch below turns that into a toast.
            Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
            if (!ValidateUtils.isNull(bitmap)) {
                // The save callbacks are not assumed to run on the UI thread, so every toast and
                // the broadcast are posted through a handler on the main looper.
                final MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper());
                ShareImageUtils.saveBitmapAsync(targetFile, bitmap, new ShareImageUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.show(getActivity(), "");
                                Intent intent = new Intent("");
                                intent.setData(Uri.fromFile(targetFile));
                                getActivity().sendBroadcast(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper.show(getActivity(), "");
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            ToastHelper.show(getActivity(), "");
        }
    }
}
