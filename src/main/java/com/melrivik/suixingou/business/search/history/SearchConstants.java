/*
 * Holds one request code that the search package shares as a constant.
 */
package com.melrivik.suixingou.business.search.history;

public class SearchConstants {
    public final static int REQUEST_CODE = 10001;
}
