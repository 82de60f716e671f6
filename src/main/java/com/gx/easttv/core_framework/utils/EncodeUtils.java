/*
 * Encodes a password by delegating to EncryptUtils, giving the same result.
 */
package com.gx.easttv.core_framework.utils;

/**
 * 密码编码，同 EncryptUtils
 */
public class EncodeUtils {

    public static String encode(String password) {
        return EncryptUtils.encrypt(password);
    }
}
