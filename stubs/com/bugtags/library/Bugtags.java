/*
 * Stand-in for the crash reporting SDK (com.bugtags.library), which no registry here serves.
 * There is no reporting service: start does nothing.
 */
package com.bugtags.library;

import android.app.Application;

public class Bugtags {

    public static void start(String appKey, Application application, int invocationEvent, BugtagsOptions options) {
    }
}
