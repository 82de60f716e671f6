/*
 * Defines the two request codes, 1001 and 1002, as public constants.
 */
package com.melrivik.suixingou.business.category.presenter;

public class CategoryRequestCodes {

    public static final int CODE_FIRST = 1001;
    public static final int CODE_SECOND = 1002;

}
