/*
 * Produces share images for a batch of items, one step at a time. generateShareImages walks a
 * queue of OperateMultiShareImg items, binding each item's commodity to the view and then walking
 * that item's own queue of ShareImgPic entries. Each picture is downloaded into the share cache
 * directory. It is then either returned as a file path or drawn into the view and captured through
 * ShareImageUtils.shareView. Both levels copy their list into a LinkedList, take the head, and
 * start the next entry from the callback's proceed after success or failure. Entries are therefore
 * handled sequentially, and a failed entry is skipped rather than stopping the batch. A single
 * cancelled flag, checked before each step, is shared by all of them.
 */
package com.melrivik.suixingou.common.widget.operate_multi_share_img.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.core.common.util.ShareImageUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.image.ImageDownloadCallback;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.bean.OperateMultiShareImg;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.bean.ShareImgPic;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;

import net.jalvavan.easttv.thirdplatform.util.HashUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class OperateMultiShareImgPresenter extends ViewGroupLoadHint<OperateMultiShareImgView> {

    /**
     * Shared by every step of a run; set by cancel and cleared at the start of generateShareImages
     * or by resetCancelled.
     */
    private boolean cancelled = false;

    public void generateShareImages(final RelativeLayout rootLayout, ArrayList<OperateMultiShareImg> inputImageList,
                                    final ShareImageUtils.ResultCallback<ArrayList<OperateMultiShareImg>> callback) {
        // Clears a cancel left over from an earlier run so the new batch can proceed.
        cancelled = false;
        // Works on a copy, so removing the head of the queue does not change the caller's list.
        final LinkedList<OperateMultiShareImg> operateMultiShareImgList = new LinkedList<>(inputImageList);
        if (ValidateUtils.isEmpty(operateMultiShareImgList)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(-1, "imageList is empty");
            }
        } else {
            final ArrayList<OperateMultiShareImg> resultImageList = new ArrayList<>();
            generateNextOperateImage(rootLayout, operateMultiShareImgList, new ShareImageUtils.ResultCallback<OperateMultiShareImg>() {
                @Override
                public void onSuccess(OperateMultiShareImg operateMultiShareImg) {
                    AppLog.e(operateMultiShareImg);
                    resultImageList.add(operateMultiShareImg);
                    // A successful item is kept and the next one is started.
                    proceed();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    AppLog.e(errCode + "\n" + errMsg);
                    // A failed item is only logged; the batch continues with the next entry.
                    proceed();
                }

                // handles the next queued item, or reports the collected results when the queue is empty
                private void proceed() {
                    // A cancel between items ends the batch and reports "task canceled" to the
                    // outer callback.
                    if (checkCancelled(callback)) {
                        return;
                    }
                    if (ValidateUtils.isEmpty(operateMultiShareImgList)) {
                        if (!ValidateUtils.isNull(callback)) {
                            // The batch fails only when no item succeeded. With 3 items of which 1
                            // succeeds, the outer callback gets a one-element list; if all 3 fail,
                            // it gets a single "decode error" failure.
                            if (ValidateUtils.isEmpty(resultImageList)) {
                                callback.onFailure(-1, "decode error!!!");
                            } else {
                                callback.onSuccess(resultImageList);
                            }
                        }
                    } else {
                        // Passes this same callback on, so results keep collecting in
                        // resultImageList and proceed runs again afterwards.
                        generateNextOperateImage(rootLayout, operateMultiShareImgList, this);
                    }
                }
            });
        }
    }


    /**
     * Takes one item off the front of the queue and reports exactly one outcome for it to
     * callback. A null or incomplete item, or a cancel, is reported as a failure.
     */
    private void generateNextOperateImage(final RelativeLayout rootLayout, final LinkedList<OperateMultiShareImg> operateMultiShareImgList,
                                          final ShareImageUtils.ResultCallback<OperateMultiShareImg> callback) {
        if (ValidateUtils.isEmpty(operateMultiShareImgList)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(-1, "operateMultiShareImgList is empty");
            }
        } else {
            // The head is removed before the cancel check, so a cancelled item is consumed from
            // the queue rather than retried.
            final OperateMultiShareImg operateMultiShareImg = operateMultiShareImgList.removeFirst();
            if (checkCancelled(callback)) {
                return;
            }
            if (ValidateUtils.isNull(operateMultiShareImg) || operateMultiShareImg.isIncomplete()) {
                if (!ValidateUtils.isNull(callback)) {
                    callback.onFailure(-1, "OperateMultiShareImg is empty");
                }
            } else {
                // The view is filled with this item's commodity and QR text before its pictures
                // are drawn into the layout and captured.
                getView().bindCommodity(operateMultiShareImg.getCommodity(), operateMultiShareImg.getQrText());
                processShareImgPics(rootLayout, new LinkedList<ShareImgPic>(operateMultiShareImg.getShareImgPicList()),
                        new ShareImageUtils.ResultCallback<ArrayList<ShareImgPic>>() {
                            @Override
                            public void onSuccess(ArrayList<ShareImgPic> arrayList) {
                                if (checkCancelled(callback)) {
                                    return;
                                }
                                // The item's own picture list is replaced in place with the
                                // processed entries, so the item passed to onSuccess carries the
                                // new operate URLs.
                                ArrayList<ShareImgPic> outputList = operateMultiShareImg.getShareImgPicList();
                                if (!ValidateUtils.isEmpty(arrayList)) {
                                    outputList.clear();
                                    outputList.addAll(arrayList);
                                }
                                if (!ValidateUtils.isNull(callback)) {
                                    callback.onSuccess(operateMultiShareImg);
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                if (!ValidateUtils.isNull(callback)) {
                                    callback.onFailure(errCode, errMsg);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Reports "task canceled" through the given callback and returns true when a cancel is
     * pending; the caller must stop after a true result.
     */
    private boolean checkCancelled(ShareImageUtils.ResultCallback callback) {
        if (cancelled) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(-1, "task canceled!!!");
            }
            return true;
        }
        return false;
    }

    /**
     * Takes effect at the next check; a download or image load already in progress still finishes
     * and calls back.
     */
    public void cancel() {
        cancelled = true;
    }

    public void resetCancelled() {
        cancelled = false;
    }

    /**
     * Runs the same queue pattern as generateShareImages over one item's pictures. It returns the
     * pictures that were processed successfully, or a failure if none were.
     */
    public void processShareImgPics(final RelativeLayout rootLayout, final LinkedList<ShareImgPic> shareImgPicList,
                                    final ShareImageUtils.ResultCallback<ArrayList<ShareImgPic>> callback) {

        if (ValidateUtils.isEmpty(shareImgPicList)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(-1, "imageList is empty");
            }
        } else {
            final ArrayList<ShareImgPic> resultImagePicList = new ArrayList<>();
            // A second copy is made, so processNextPic consumes this internal queue rather than
            // the list the caller passed in.
            final LinkedList<ShareImgPic> inputImgPicList = new LinkedList<>(shareImgPicList);
            processNextPic(rootLayout, inputImgPicList, new ShareImageUtils.ResultCallback<ShareImgPic>() {
                @Override
                public void onSuccess(ShareImgPic shareImgPic) {
                    AppLog.e(shareImgPic);
                    resultImagePicList.add(shareImgPic);
                    proceed();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    AppLog.e(errCode + "\n" + errMsg);
                    // A failed picture is skipped; the others of the same item still run.
                    proceed();
                }

                // handles the next queued picture, or reports the collected results when the queue is empty
                private void proceed() {
                    if (checkCancelled(callback)) {
                        return;
                    }
                    if (ValidateUtils.isEmpty(inputImgPicList)) {
                        if (!ValidateUtils.isNull(callback)) {
                            if (ValidateUtils.isEmpty(resultImagePicList)) {
                                // If every picture of an item fails, this failure is forwarded by
                                // generateNextOperateImage, and the whole item is dropped from the
                                // batch.
                                callback.onFailure(-1, "decode error!!!");
                            } else {
                                callback.onSuccess(resultImagePicList);
                            }
                        }
                    } else {
                        processNextPic(rootLayout, inputImgPicList, this);
                    }
                }
            });
        }
    }

    private void processNextPic(final RelativeLayout rootLayout, final LinkedList<ShareImgPic> shareImgPicList,
                                final ShareImageUtils.ResultCallback<ShareImgPic> callback) {
        if (ValidateUtils.isEmpty(shareImgPicList)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(-1, "imageList is empty");
            }
        } else {
            final ShareImgPic shareImgPic = shareImgPicList.removeFirst();
            if (checkCancelled(callback)) {
                return;
            }
            // Writes the produced path or captured result onto the picture before passing it on.
            // This callback calls the given callback without a null check, so callback must be
            // non-null here.
            final ShareImageUtils.ResultCallback<String> callback4UrlGen = new ShareImageUtils.ResultCallback<String>() {
                @Override
                public void onSuccess(String imageUrl) {
                    shareImgPic.setOperatePicUrl(imageUrl);
                    callback.onSuccess(shareImgPic);
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    AppLog.e(errCode + "\n" + errMsg);
                    callback.onFailure(errCode, errMsg);
                }
            };
            // The picture's getIdSuffix value is used as the address to download.
            downloadPicUrl(rootLayout, shareImgPic.getIdSuffix(), shareImgPic.isDownloadOnly(), callback4UrlGen);
        }
    }

    /**
     * Downloads the image into the share cache directory. With downloadOnly, the downloaded file's
     * absolute path is returned; otherwise the file is drawn into the view and the layout is
     * captured. The file name hashes the address together with the current time, so repeated
     * downloads of the same address get separate files.
     */
    public void downloadPicUrl(final RelativeLayout rootLayout, String imagePicUrl, final boolean downloadOnly,
                               final ShareImageUtils.ResultCallback<String> callback) {
        if (StringUtils.isEmpty(imagePicUrl)) {
            if (!ValidateUtils.isNull(callback)) {
                callback.onFailure(-1, "imagePicUrl is empty");
            }
        } else {
            if (checkCancelled(callback)) {
                return;
            }
            final Context context = getView().getContext();

            ImageLoader.download(context, imagePicUrl, ShareImageUtils.getCacheDirPath(CommodityUtils.getAppContext()) + File.separator,
                    HashUtils.hash(imagePicUrl + System.currentTimeMillis()) + ".png", false,
                    new ImageDownloadCallback() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            // A file that ShareImageUtils rejects is reported as a failure, and no
                            // image is loaded from it.
                            if (!ShareImageUtils.isFileValid(file)) {
                                if (!ValidateUtils.isNull(callback)) {
                                    callback.onFailure(-1, "file invalid !!!");
                                }
                            } else {
                                if (downloadOnly) {
                                    callback.onSuccess(file.getAbsolutePath());
                                } else {
                                    loadAndShareImage(context, rootLayout, file.getAbsolutePath(), callback);
                                }
                            }
                        }

                        @Override
                        public void onDownloadFailed() {
                            if (!ValidateUtils.isNull(callback)) {
                                callback.onFailure(-1, "down error !!!");
                            }
                        }
                    });
        }
    }

    /**
     * Loads the downloaded file into the view's picture ImageView. Once it is ready, captures
     * rootLayout through ShareImageUtils.shareView, keyed by the hash of the file path, and passes
     * the resulting string to callback.
     */
    private void loadAndShareImage(final Context context, final RelativeLayout rootLayout, final String imagePicUrl, final ShareImageUtils.ResultCallback<String> callback) {

        final ImageView ivPicUrl = getView().getIvPicUrl();

        if (checkCancelled(callback)) {
            return;
        }

        ImageLoader.loadImage(context, ivPicUrl, imagePicUrl, new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The drawable is set before the capture so the captured layout contains this
                // picture.
                ivPicUrl.setImageDrawable(resource);
                ShareImageUtils.shareView(getView().getContext(), rootLayout,
                        HashUtils.hash(imagePicUrl), new ShareImageUtils.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                if (!ValidateUtils.isNull(callback)) {
                                    callback.onSuccess(s);
                                }
                            }

                            @Override
                            public void onFailure(int errCode, String errMsg) {
                                AppLog.e(errCode + "\n" + errMsg);
                                if (!ValidateUtils.isNull(callback)) {
                                    callback.onFailure(errCode, errMsg);
                                }
                            }
                        });
                // Returning false leaves Glide to deliver the resource to its target as usual.
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                if (!ValidateUtils.isNull(callback)) {
                    callback.onFailure(-1, "load image error !!!");
                }
                // Returning false lets Glide continue its normal failure handling after the error
                // has been reported.
                return false;
            }
        });
    }

    /**
     * Flattens the valid picture URLs of every complete item into one list, skipping null or
     * incomplete items. Null or empty input gives an empty list.
     */
    public ArrayList<String> collectValidPicUrls(ArrayList<OperateMultiShareImg> inputImageList) {
        ArrayList<String> result = new ArrayList<>();
        if (!ValidateUtils.isEmpty(inputImageList)) {
            for (OperateMultiShareImg operateMultiShareImg : inputImageList) {
                if (!ValidateUtils.isNull(operateMultiShareImg) && !operateMultiShareImg.isIncomplete()) {
                    ArrayList<String> validPicUrls = operateMultiShareImg.getValidPicUrls();
                    if (!ValidateUtils.isEmpty(validPicUrls)) {
                        result.addAll(validPicUrls);
                    }
                }
            }
        }
        return result;
    }
}
