/*
 * Plain JUnit checks, with no Android runtime, of how the number, split, version and placeholder
 * helpers treat blank, null, malformed and decimal input.
 */
package com.gx.easttv.core_framework.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

import org.junit.Test;

/**
 * Rules that prices, coupons, refresh intervals, version codes and URL parameters rest on.
 */
public class TextNumberRulesTest {

    @Test
    public void numbersFallBackToTheDefaultAndDropDecimalsForWholeNumbers() {
        // A null or non-numeric input gives 0 rather than an exception.
        assertEquals(0, DateUtils.parseInt(null));
        assertEquals(0L, DateUtils.parseLong("abc"));
        // The input is trimmed before parsing, and an empty string gives the supplied default of
        // -1.
        assertEquals(7L, NumberUtils.toLong(" 7 ", -1L));
        assertEquals(-1L, NumberUtils.toLong("", -1L));
        // "5.80" gives 5: the fraction is cut off, not rounded up to 6.
        assertEquals(5L, NumberUtils.toLong("5.80"));
        assertEquals(50.0, DateUtils.parseAmount("50.00"), 0.0);
        assertEquals(2.5f, NumberUtils.parseFloat("2.5"), 0.0f);
    }

    @Test
    public void splitIsLiteralAndDropsEmptyParts() {
        // The separator is taken literally, so "." splits on dots and is not a regex that would
        // match every character.
        assertArrayEquals(new String[]{"1", "2", "10"}, StringUtils.split("1.2.10", "."));
        // The empty parts from "&&" and from the trailing "&" are left out of the result.
        assertArrayEquals(new String[]{"a=1", "b"}, StringUtils.split("a=1&&b&", "&"));
        // Each part is padded to two digits, so 1, 2 and 10 become "01", "02" and "10" and are
        // joined into "010210".
        assertEquals("010210", DeviceUtils.toSdkVersion("1.2.10"));
    }

    @Test
    public void placeholdersTakeTheDefaultForEmptyValues() {
        // A null value is replaced by the default "0" before it fills the %s.
        assertEquals("共 0 人", StringUtils.fillPlaceholders("共 %s 人", "0", new String[]{null}));
        assertEquals("共 12 人", StringUtils.fillPlaceholders("共 %s 人", "0", new String[]{"12"}));
    }
}
