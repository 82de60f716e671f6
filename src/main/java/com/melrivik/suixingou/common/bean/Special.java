/*
 * Special groups a titled zone: an id, a title, a list of image strings and a list of Commodity
 * items. It is Serializable, so the list contents must also be serializable for Java serialization
 * to succeed.
 */
package com.melrivik.suixingou.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专区
 */

public class Special implements Serializable {

    private String spId;
    private String spTitle;
    private List<String> spImg;
    /**
     * Starts as an empty list, so the getter returns non-null until a setter passes null; the
     * getter hands back this live list.
     */
    private ArrayList<Commodity> spGoodsList = new ArrayList<>();

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public List<String> getSpImg() {
        return spImg;
    }

    public void setSpImg(List<String> spImg) {
        this.spImg = spImg;
    }

    public String getSpTitle() {
        return spTitle;
    }

    public void setSpTitle(String spTitle) {
        this.spTitle = spTitle;
    }

    public ArrayList<Commodity> getSpGoodsList() {
        return spGoodsList;
    }

    public void setSpGoodsList(ArrayList<Commodity> spGoodsList) {
        this.spGoodsList = spGoodsList;
    }
}
