/*
 * Turns commodity beans into share-image entries and picture lists for the community channels.
 * buildShareImages makes one entry from a single commodity's main picture plus its gallery.
 * buildShareImageList makes one entry per commodity from its first gallery picture, and
 * collectGalleryUrls gathers one gallery URL per child commodity. collectPics flattens several
 * commodities into new Pic objects that carry the owning commodity's id, and findCommodityForPic
 * uses that parent id to map a position in such a list back to its commodity. Every method is
 * static and holds no state.
 */
package com.melrivik.suixingou.business.community.channel;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.bean.OperateMultiShareImg;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.bean.ShareImgPic;

import java.util.ArrayList;
import java.util.List;

public class CommodityShareImages {

    public final static String tempIdPrefix = "temp_prefix_id_propaganda_";

    /**
     * 将单个商品的主图和图集组装成分享图列表
     */
    public static ArrayList<OperateMultiShareImg> buildShareImages(Commodity commodity) {
        // Returns null, not an empty list, for an empty commodity; otherwise a list with exactly
        // one entry whose QR text is the commodity's tkl value.
        ArrayList<OperateMultiShareImg> operateMultiShareImgs = null;

        if(!ValidateUtils.isEmpty(commodity)){

            operateMultiShareImgs = new ArrayList<>();

            OperateMultiShareImg multiShareImg = new OperateMultiShareImg();
            multiShareImg.setCommodity(commodity);
            multiShareImg.setQrText(commodity.getTkl());

            ArrayList<ShareImgPic> shareImgPics = new ArrayList<>();

            // The main picture goes first and is not download-only. isEmptyUrl skips blank or
            // whitespace-only URLs.
            if(!isEmptyUrl(commodity.getPicUrl())) {
                ShareImgPic shareImgPic = new ShareImgPic();
                shareImgPic.setIdSuffix(commodity.getPicUrl());
                shareImgPic.setDownloadOnly(false);


                shareImgPics.add(shareImgPic);
            }

            ArrayList<Pic> gallery = commodity.getGallery();

            if(!ValidateUtils.isEmpty(gallery)){

                for(Pic pic : gallery){

                    if(!isEmptyUrl(pic.getPicUrl())){

                        ShareImgPic shareImgPic = new ShareImgPic();
                        shareImgPic.setIdSuffix(pic.getPicUrl());
                        // Gallery pictures follow in gallery order, all download-only, each with
                        // its URL as id suffix. E.g. a main URL plus gallery [u1, " ", u2] gives
                        // three pics: main (false), u1 (true), u2 (true).
                        shareImgPic.setDownloadOnly(true);

                        shareImgPics.add(shareImgPic);
                    }

                }
            }

            // The pic list may be empty when no URL is usable; the entry is still added.
            multiShareImg.setShareImgPicList(shareImgPics);
            operateMultiShareImgs.add(multiShareImg);
        }

        return operateMultiShareImgs;

    }


    private static boolean isEmptyUrl(String url){
        // Trims before testing, so a string of only spaces counts as empty.
        return StringUtils.isEmpty(StringUtils.trim(url));
    }


    public static ArrayList<String> collectGalleryUrls(Commodity commodity){

        // Returns an empty list, never null, when there is nothing to collect. Only the children
        // from getCommodityList are read, not the commodity's own gallery.
        ArrayList<String> images = new ArrayList<>();

        if (!ValidateUtils.isEmpty(commodity)) {

            ArrayList<Commodity> commodities = commodity.getCommodityList();

            if (!ValidateUtils.isEmpty(commodities)) {

                for (Commodity _commodity : commodities) {

                    if (!ValidateUtils.isEmpty(_commodity)) {

                        ArrayList<Pic> pics = _commodity.getGallery();

                        if (!ValidateUtils.isEmpty(pics)) {

                            boolean hadUrl = false;

                            for (Pic pic : pics) {

                                // Once one URL has been taken from a child's gallery the loop
                                // leaves that gallery, so each child adds at most its first
                                // non-blank URL.
                                if (hadUrl) {
                                    break;
                                } else {

                                    if (!isEmptyUrl(pic.getPicUrl())) {
                                        images.add(pic.getPicUrl());
                                        hadUrl = true;

                                        if (images.size() > 9) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }

        return images;
    }



    /**
     * 集合中多个商品创建出多个商品分享实体、以商品为对象，拼装成 包含多条 轮播子项的列表，
     * 列表中每一项设置 商品的首张图片、二维码分享内容
     * @param commodities 商品列表
     */
    public static ArrayList<OperateMultiShareImg> buildShareImageList(ArrayList<Commodity> commodities) {

        // Returns null for an empty input list. Commodities that are null or have an empty gallery
        // add no entry.
        ArrayList<OperateMultiShareImg> operateMultiShareImgs = null;

        if(!ValidateUtils.isEmpty(commodities)){

            operateMultiShareImgs = new ArrayList<>();

            for(Commodity commodity : commodities){

                if(ValidateUtils.isEmpty(commodity)){
                    continue;
                }
                ArrayList<Pic> pics = commodity.getGallery();
                if(ValidateUtils.isEmpty(pics)){
                    continue;
                }

                OperateMultiShareImg multiShareImg = new OperateMultiShareImg();
                multiShareImg.setCommodity(commodity);
                multiShareImg.setQrText(commodity.getTkl());


                ArrayList<ShareImgPic> shareImgPics = new ArrayList<>();


                if(!ValidateUtils.isEmpty(pics)){

                    boolean hadUrl = false;

                    for(Pic pic : pics){


                        if (hadUrl) {
                            break;
                        } else {

                            if (!isEmptyUrl(pic.getPicUrl())) {

                                ShareImgPic shareImgPic = new ShareImgPic();
                                shareImgPic.setIdSuffix(pic.getPicUrl());

                                // The picture is download-only when the commodity has no tkl text,
                                // is sold out, or has display type 10001; otherwise it goes out
                                // together with the QR text.
                                boolean hadTSLSubclass = StringUtils.isEmpty(commodity.getTkl()) || commodity.isSoldOut() || commodity.getDisplayType() == 10001;
                                shareImgPic.setDownloadOnly(hadTSLSubclass);

                                shareImgPics.add(shareImgPic);
                                // Only the first non-blank gallery URL is used, so each entry
                                // holds at most one pic. If every URL is blank, the entry is still
                                // kept with an empty list.
                                hadUrl = true;
                            }
                        }

                    }
                }

                multiShareImg.setShareImgPicList(shareImgPics);
                operateMultiShareImgs.add(multiShareImg);

            }
        }

        return operateMultiShareImgs;

    }


    /**
     * 收集商品的内容图，showBigPic 为 true 时同时收集商品图集
     */
    public static ArrayList<Pic> collectPics(List<Commodity> commodityList, boolean ignoreDownloadOnlyPic, boolean showBigPic){

        // The result is never null, and each element is a new Pic, so the commodities' own Pic
        // objects are left unchanged.
        ArrayList<Pic> pics = new ArrayList<>();

        if (ObjectUtils.isEmpty(commodityList)) {
            return pics;
        }

        for (Commodity commodity : commodityList) {

            // A commodity's content pictures come before its gallery pictures, and commodities
            // keep their input order. E.g. a commodity with 2 content and 3 gallery pictures gives
            // 2 Pics when showBigPic is false and 5 when it is true.
            ArrayList<Pic> contentPics = commodity.getUrlContentGallery();
            if (!ValidateUtils.isEmpty(contentPics)) {
                for (Pic pic : contentPics) {

                    if (!isEmptyUrl(pic.getPicUrl())) {

                        Pic pic1 = new Pic();
                        pic1.setParentId(commodity.getId());
                        pic1.setPicUrl(pic.getPicUrl());
                        // The response flag is set only for a sold-out commodity with display type
                        // 10002; the title carries the commodity's discount price text.
                        pic1.setResponse(commodity.isSoldOut() && commodity.getDisplayType() == 10002);

                        pic1.setTitle(commodity.getPriceDiscount());

                        pics.add(pic1);

                    }
                }
            }

            ArrayList<Pic> favoritesPics = commodity.getGallery();
            if (!ValidateUtils.isEmpty(favoritesPics) && showBigPic) {


                for (Pic pic : favoritesPics) {

                    if (!isEmptyUrl(pic.getPicUrl())) {

                        Pic pic1 = new Pic();
                        pic1.setParentId(commodity.getId());
                        pic1.setPicUrl(pic.getPicUrl());
                        pic1.setResponse(commodity.isSoldOut() && commodity.getDisplayType() == 10002);

                        pic1.setTitle(commodity.getPriceDiscount());
                        pics.add(pic1);

                    }
                }
            }

        }

        return pics;

    }

    public static Commodity findCommodityForPic(ArrayList<Pic> pics, int position, List<Commodity> commodities) {

        // Expects pics built by collectPics, whose parent ids point at commodity ids. Returns null
        // when either list is empty, position is past the end, the pic is empty, or no commodity
        // matches.
        Commodity commodity = null;

        if (ValidateUtils.isEmpty(pics) || ValidateUtils.isEmpty(commodities) || position >= pics.size()) {
            return commodity;
        }

        Pic pic = pics.get(position);
        if (ObjectUtils.isEmpty(pic)) {
            return commodity;
        }


        for (Commodity c : commodities) {

            // The first commodity whose id equals the pic's parent id wins. A blank id never
            // matches, even when both ids are blank.
            if (StringUtils.equals(c.getId(), pic.getParentId())) {

                if(!isEmptyUrl(c.getId())){
                    commodity = c;
                    break;
                }
            }
        }

        return commodity;

    }

}
