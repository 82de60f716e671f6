/*
 * Stand-in for the crash reporting SDK's options (com.bugtags.library), which no registry here serves.
 */
package com.bugtags.library;

public class BugtagsOptions {
    private boolean trackingLocation;
    private boolean trackingCrashLog;
    private boolean trackingConsoleLog;

    public static class Builder {
        private final BugtagsOptions options = new BugtagsOptions();

        public Builder trackingLocation(boolean tracking) {
            options.trackingLocation = tracking;
            return this;
        }

        public Builder trackingCrashLog(boolean tracking) {
            options.trackingCrashLog = tracking;
            return this;
        }

        public Builder trackingConsoleLog(boolean tracking) {
            options.trackingConsoleLog = tracking;
            return this;
        }

        public BugtagsOptions build() {
            return options;
        }
    }
}
