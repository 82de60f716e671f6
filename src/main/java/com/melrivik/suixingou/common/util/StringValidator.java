/*
 * Checks that a string is non-empty and made of letters only.
 */
package com.melrivik.suixingou.common.util;

/**
 * 字符串校验
 */
public class StringValidator {

    /**
     * 是否只由字母组成, null或空串返回false
     */
    public static boolean isLettersOnly(String text) {
        if (null == text || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isLetter accepts any Unicode letter, Chinese characters included, while
            // digits, spaces and punctuation fail.
            if (!Character.isLetter(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
