/*
 * Bundles one commodity, a QR text and a list of ShareImgPic entries into a Parcelable, so one
 * share card's data can move between components. The Parcel constructor reads the fields in the
 * same order writeToParcel writes them: commodity, then QR text, then the picture list.
 * getValidPicUrls and toPicList turn the picture list into plain URL strings or Pic objects and
 * skip blank entries. isIncomplete tells whether there is enough data to build a card.
 */
package com.melrivik.suixingou.common.widget.operate_multi_share_img.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;

import java.util.ArrayList;

public class OperateMultiShareImg implements Parcelable {

    private Commodity commodity;
    private String qrText;
    /**
     * Starts empty, so a freshly built object already has a list, but the setter and Parcel
     * constructor can replace it with null. The isEmpty checks below cover that case.
     */
    private ArrayList<ShareImgPic> shareImgPicList = new ArrayList<>();

    /**
     * Reads must mirror writeToParcel exactly; reordering either side misaligns every later field.
     * If a null list was written, readArrayList returns null here, replacing the empty default.
     */
    public OperateMultiShareImg(Parcel in) {
        commodity = in.readParcelable(Commodity.class.getClassLoader());
        qrText = in.readString();
        shareImgPicList = in.readArrayList(ShareImgPic.class.getClassLoader());
    }

    public OperateMultiShareImg() {}

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public String getQrText() {
        return qrText;
    }

    public void setQrText(String qrText) {
        this.qrText = qrText;
    }

    public ArrayList<ShareImgPic> getShareImgPicList() {

        return shareImgPicList;
    }

    public void setShareImgPicList(ArrayList<ShareImgPic> shareImgPicList) {

        this.shareImgPicList = shareImgPicList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(commodity, 1);
        dest.writeString(qrText);
        // writeList writes each element with writeValue, so ShareImgPic entries go out as
        // Parcelables and need ShareImgPic's class loader when read back in the constructor.
        dest.writeList(shareImgPicList);

    }

    @Override
    public String toString() {
        return "OperateMultiShareImg{" +
            "commodity=" + commodity +
            ", qrText='" + qrText + '\'' +
            ", shareImgPicList=" + shareImgPicList +
            '}';
    }

    public static final Parcelable.Creator<OperateMultiShareImg> CREATOR =
        new Parcelable.Creator<OperateMultiShareImg>() {
            public OperateMultiShareImg createFromParcel(Parcel in) {

                return new OperateMultiShareImg(in);
            }

            public OperateMultiShareImg[] newArray(int size) {

                return new OperateMultiShareImg[size];
            }
        };

    /**
     * True when either the picture list or the commodity is empty according to
     * ValidateUtils.isEmpty; the QR text is not checked.
     */
    public boolean isIncomplete() {
        return ValidateUtils.isEmpty(shareImgPicList) || ValidateUtils.isEmpty(commodity);
    }

    /**
     * Trims before the emptiness test, so a value of only spaces counts as blank.
     */
    private static boolean isBlank(String string) {
        return StringUtils.isEmpty(StringUtils.trim(string));
    }

    /**
     * Collects each entry's operatePicUrl in list order and drops blank ones, returning a new list
     * that is empty when there are no pictures. For example, entries with URLs "a", "  " and "b"
     * give ["a", "b"].
     */
    public ArrayList<String> getValidPicUrls() {
        ArrayList<String> validPicUrls = new ArrayList<>();

        if (ValidateUtils.isEmpty(shareImgPicList)) {
            return validPicUrls;
        }

        for (ShareImgPic shareImgPic : shareImgPicList) {
            final String downloadUrl = shareImgPic.getOperatePicUrl();

            if (!isBlank(downloadUrl)) {
                validPicUrls.add(downloadUrl);
            }
        }

        return validPicUrls;
    }

    /**
     * Static, so it also accepts an empty container, which yields an empty list.
     */
    public static ArrayList<Pic> toPicList(OperateMultiShareImg operateMultiShareImg) {
        ArrayList<Pic> pics = new ArrayList<>();

        if (ValidateUtils.isEmpty(operateMultiShareImg)) {
            return pics;
        }

        ArrayList<ShareImgPic> shareImgPics = operateMultiShareImg.getShareImgPicList();

        if (ValidateUtils.isEmpty(shareImgPics)) {
            return pics;
        }

        for (ShareImgPic shareImgPic : shareImgPics) {
            if (ValidateUtils.isEmpty(shareImgPic)) {
                continue;
            }

            // idSuffix is required: a blank value skips the entry whatever operatePicUrl holds.
            // Otherwise it becomes picUrl, and rePicUrl takes operatePicUrl, falling back to
            // idSuffix. For example, idSuffix "x" with a blank operatePicUrl gives picUrl "x" and
            // rePicUrl "x".
            final String downloadUrl = shareImgPic.getOperatePicUrl();
            final String realUrl = shareImgPic.getIdSuffix();

            if (isBlank(realUrl)) {
                continue;
            }

            Pic pic = new Pic();
            pic.setPicUrl(realUrl);
            pic.setRePicUrl(isBlank(downloadUrl) ? realUrl : downloadUrl);
            pics.add(pic);
        }

        return pics;
    }
}
