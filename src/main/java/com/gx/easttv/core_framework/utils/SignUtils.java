/*
 * Signs a request with HashUtils over the four values joined in order; a null value counts as
 * empty, so null and an empty string sign alike.
 */
package com.gx.easttv.core_framework.utils;

import com.gx.easttv.core_framework.utils.text.StringUtils;

/**
 * 请求签名：各参数依次拼接后取 MD5
 */
public class SignUtils {

    public static String sign(String ime, String appQid, String appKey, String timeIndex) {
        return HashUtils.hash(StringUtils.nullToEmpty(ime) + StringUtils.nullToEmpty(appQid)
                + StringUtils.nullToEmpty(appKey) + StringUtils.nullToEmpty(timeIndex));
    }
}
