/*
 * Groups a recommended commodity list and a hot-selling commodity list. Both start as empty
 * ArrayLists, so the getters return non-null lists unless a setter stores null.
 */
package com.melrivik.suixingou.common.bean.temp;

import com.melrivik.suixingou.common.bean.Commodity;

import java.util.ArrayList;

public class RecommendCommodity {

    /*推荐商品*/
    private ArrayList<Commodity> recommendList = new ArrayList<>();
    /*热销商品*/
    private ArrayList<Commodity> hotSaleList = new ArrayList<>();

    public ArrayList<Commodity> getRecommendList() {
        return recommendList;
    }

    /**
     * Stores the given list reference itself, so the caller's later changes show through, and
     * passing null replaces the empty default.
     */
    public void setRecommendList(ArrayList<Commodity> recommendList) {
        this.recommendList = recommendList;
    }

    public ArrayList<Commodity> getHotSaleList() {
        return hotSaleList;
    }

    public void setHotSaleList(ArrayList<Commodity> hotSaleList) {
        this.hotSaleList = hotSaleList;
    }

    /**
     * Relies on ArrayList's toString, which calls toString on each Commodity in turn.
     */
    @Override
    public String toString() {
        return "RecommendCommodity{" +
                "recommendList=" + recommendList +
                ", hotSaleList=" + hotSaleList +
                '}';
    }
}
