/*
 * Supplies a page size constant and the sort options, each as a Type bean whose id and type hold
 * the same numeric sort code as a string. The single-option factories build a fresh bean on every
 * call, and getSortTypes builds a three-entry list in display order.
 */
package com.melrivik.suixingou.common.net;

import java.util.ArrayList;

public class SortTypes {
    public final static int pageSize = 20;

    /**
     * Codes pair a hundreds digit for the sort field with a last digit of 1 for descending and 2
     * for ascending, as the trailing comments show.
     */
    private final static int volumeDescId = 101; //销量降序
    private final static int volumeAscId = 102; //销量升序
    private final static int commissionDescId = 201; //预估佣金降序
    private final static int commissionAscId = 202; //预估佣金升序
    private final static int couponPriceDescId = 301; //券后价降序
    private final static int couponPriceAscId = 302; //券后价升序
    private final static int faceValueDescId = 401; //优惠券面值降序
    private final static int faceValueAscId = 402; //优惠券面值升序

    /**
     * Each call returns a new bean, so one caller changing it does not affect another. Both id and
     * type are "101".
     */
    public static com.melrivik.suixingou.common.bean.Type sortByVolumeDesc() {
        com.melrivik.suixingou.common.bean.Type item = new com.melrivik.suixingou.common.bean.Type();
        item.setTitle("销量降序");
        item.setId(String.valueOf(volumeDescId));
        // type copies id after setId, so the two stay equal. Reversing the two steps would copy
        // whatever id the new bean started with.
        item.setType(item.getId());

        return item;
    }

    public static com.melrivik.suixingou.common.bean.Type sortByVolumeAsc() {
        com.melrivik.suixingou.common.bean.Type item = new com.melrivik.suixingou.common.bean.Type();
        item.setTitle("销量升序");
        item.setId(String.valueOf(volumeAscId));
        item.setType(item.getId());

        return item;
    }

    public static com.melrivik.suixingou.common.bean.Type sortByCouponPriceDesc() {
        com.melrivik.suixingou.common.bean.Type item = new com.melrivik.suixingou.common.bean.Type();
        item.setTitle("券后价降序");
        item.setId(String.valueOf(couponPriceDescId));
        item.setType(item.getId());

        return item;
    }

    public static com.melrivik.suixingou.common.bean.Type sortByCouponPriceAsc() {
        com.melrivik.suixingou.common.bean.Type item = new com.melrivik.suixingou.common.bean.Type();
        item.setTitle("券后价升序");
        item.setId(String.valueOf(couponPriceAscId));
        item.setType(item.getId());

        return item;
    }

    /**
     * Returns a new list on each call. The first entry has an empty id and type, and the others
     * have "201" and "401".
     */
    public static ArrayList<com.melrivik.suixingou.common.bean.Type> getSortTypes() {
        ArrayList<com.melrivik.suixingou.common.bean.Type> types = new ArrayList<>();

        // titles and ids are parallel arrays read with the same index. The loop runs to
        // titles.length, so ids needs at least as many elements or the loop throws
        // ArrayIndexOutOfBoundsException.
        String[] titles = {"综合排序", "预估佣金从高到低", "优惠券面值从高到低"};
        String[] ids = {"", String.valueOf(commissionDescId), String.valueOf(faceValueDescId)};
        for (int i = 0; i < titles.length; i++) {
            com.melrivik.suixingou.common.bean.Type item = new com.melrivik.suixingou.common.bean.Type();
            item.setId(ids[i]);
            item.setTitle(titles[i]);
            item.setType(item.getId());
            types.add(item);
        }

        return types;
    }
}
