/*
 * Subclass of AppPrefs that adds only a private log-tag field.
 */
package com.gx.easttv.core_framework.utils;

@SuppressWarnings("unused")
public class DefaultPrefs extends com.gx.easttv.core_framework.utils.AppPrefs {
    private static final String logTag = DefaultPrefs.class.getSimpleName();
}
