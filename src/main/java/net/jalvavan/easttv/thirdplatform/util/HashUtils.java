package net.jalvavan.easttv.thirdplatform.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 【第三方平台】哈希工具: 用作缓存文件名 <br/>
 */
public class HashUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits; the same input always gives the same
     * name.
     */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(StringUtils.nullToEmpty(s).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(StringUtils.nullToEmpty(s).hashCode());
        }
    }
}
