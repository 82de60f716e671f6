/*
 * Holds permission name strings as public constants in the nested Permissions class, so code that
 * declares or checks these push-related permissions uses one shared spelling.
 */
package com.melrivik.suixingou;

public final class Manifest {
    public static final class Permissions {

        public static final String PUSH_C2D_MESSAGE = "com.melrivik.suixingou.permission.C2D_MESSAGE";
        public static final String PUSH_MESSAGE = "com.melrivik.suixingou.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.melrivik.suixingou.permission.MIPUSH_RECEIVE";
        public static final String GETUI_SERVICE = "getui.permission.GetuiService.com.melrivik.suixingou";
    }
}
