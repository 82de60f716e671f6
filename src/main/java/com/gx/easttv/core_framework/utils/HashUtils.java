/*
 * Computes MD5 digests as hex strings; the cache-key, password and signing utilities are built on
 * it.
 */
package com.gx.easttv.core_framework.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class HashUtils {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制；null 返回空串
     */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff makes each byte non-negative, so -1 prints as ff and not as a
                // sign-extended value.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every standard Java platform must provide MD5, so this path is not expected in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
