/*
 * Base of the share payloads, with static string checks used by the handlers.
 */
package net.jalvavan.easttv.thirdplatform.share.shareobj;

/**
 * 【第三方平台】分享对象基类 <br/>
 */
public class ShareObject {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Empty or only whitespace.
     */
    public static boolean isBlank(String s) {
        // Whitespace-only text counts as blank: "  " is blank but not empty.
        return s == null || s.trim().length() == 0;
    }
}
