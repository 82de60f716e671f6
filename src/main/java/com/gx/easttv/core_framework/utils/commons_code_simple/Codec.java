/*
 * Turns bytes into Base64 bytes with no line breaks, using android.util.Base64.
 */
package com.gx.easttv.core_framework.utils.commons_code_simple;

import android.util.Base64;

/**
 * Base64 编码（不换行）
 */
public class Codec {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
