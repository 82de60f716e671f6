/*
 * Hashes a password with HashUtils; null input gives an empty string.
 */
package com.gx.easttv.core_framework.utils;

/**
 * 密码加密：MD5
 */
public class EncryptUtils {

    public static String encrypt(String password) {
        return HashUtils.hash(password);
    }
}
