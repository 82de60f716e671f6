/*
 * Formats epoch milliseconds with a given pattern in the default locale, using a new formatter for
 * each call.
 */
package com.gx.easttv.core_framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
