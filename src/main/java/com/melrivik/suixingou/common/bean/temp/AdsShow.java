/*
 * Holds one ad insertion point in a displayed list. It pairs the ad's Commodity with its index in
 * the list, the item View and a notify flag. It has only accessors and a toString, so all its
 * state comes from setters.
 */
package com.melrivik.suixingou.common.bean.temp;

import android.view.View;

import com.melrivik.suixingou.common.bean.Commodity;

/* 展现流广告插入点的封装 */
public class AdsShow {

    /* 展现的广告 */
    private Commodity ads;
    /* 是否是即将未展现 */
    private boolean isNotify;
    private View itemView;

    /* 在list的index */
    private int index;

    public Commodity getAds() {
        return ads;
    }

    public void setAds(Commodity ads) {
        this.ads = ads;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public View getItemView() {
        return itemView;
    }

    public void setItemView(View itemView) {
        this.itemView = itemView;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Puts each field on its own line and calls toString on both the ad and the item View.
        return "AdsShow{" +
                "ads=" + ads +
                ",\n isNotify=" + isNotify +
                ",\n itemView=" + itemView +
                ",\n index=" + index +
                '}';
    }
}
