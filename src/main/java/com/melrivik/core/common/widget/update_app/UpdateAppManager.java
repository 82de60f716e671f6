/*
 * One update flow runs per instance: checkNewApp stores the parsed result in updateApp,
 * showUpdateDialog reads it, and the OK button starts download. The download callbacks switch to
 * the main thread before touching the progress dialog, and on success they call install. The
 * downloading flag is static, so while any instance is downloading, every checkNewApp call stops
 * at onUpdating. Errors from parsing, downloading and installing go to the optional
 * ExceptionHandler.
 */
package com.melrivik.core.common.widget.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.melrivik.core.common.widget.update_app.listener.ExceptionHandler;
import com.melrivik.core.common.widget.update_app.listener.UpdateAppListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update address through the app's {@link HttpManager}, offers a newer version in a
 * dialog, downloads it with a progress dialog and hands the APK to the installer. A forced
 * update ({@link UpdateApp#isConstraint()}) cannot be put off. The APK is served to the
 * installer by the app's FileProvider, authority {@code <package>.fileprovider}.
 */
public class UpdateAppManager {
    /**
     * Shared by every instance. It is set when a download starts and cleared on the main thread
     * when that download succeeds or fails. Being volatile, it is read with its latest value on
     * any thread.
     */
    private static volatile boolean downloading;

    private final Activity activity;
    private final HttpManager httpManager;
    private final String updateUrl;
    private final ExceptionHandler exceptionHandler;
    private final boolean post;
    private final Map<String, String> params;
    private final int themeColor;
    private final UpdateAppListener updateAppListener;
    /**
     * Replaced by each parse that returns; when parseJson throws, the previous value stays.
     */
    private UpdateApp updateApp;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        httpManager = builder.httpManager;
        updateUrl = builder.updateUrl;
        exceptionHandler = builder.exceptionHandler;
        post = builder.post;
        // A missing map becomes an empty one, so the HttpManager calls, whose params are declared
        // @NonNull, always get a map.
        params = builder.params == null ? new HashMap<String, String>() : builder.params;
        themeColor = builder.themeColor;
        updateAppListener = builder.updateAppListener;
    }

    public void checkNewApp(final UpdateCallback callback) {
        // While a download runs, no request is sent, and the callback gets onUpdating without
        // onBefore or onAfter.
        if (downloading) {
            callback.onUpdating();
            return;
        }
        callback.onBefore();
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                // onAfter comes before parsing, so it is heard on success, on a parse failure and
                // on a network error alike.
                callback.onAfter();
                try {
                    updateApp = callback.parseJson(result);
                } catch (Exception e) {
                    // A throwing parser is reported and treated as no new version, with the
                    // exception message as the reason.
                    onException(e);
                    callback.noNewApp(e.getMessage());
                    return;
                }
                // A null result and a result whose isUpdate is false both end in noNewApp.
                if (updateApp != null && updateApp.isUpdate()) {
                    callback.hasNewApp(updateApp, UpdateAppManager.this);
                } else {
                    callback.noNewApp("no newer version");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (post) {
            httpManager.asyncPost(updateUrl, params, httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, params, httpCallback);
        }
    }

    /**
     * Offers the version found by {@link #checkNewApp(UpdateCallback)} (on the main thread).
     */
    public void showUpdateDialog() {
        // Returns quietly when no check has produced a result yet or when the activity is
        // finishing; this test runs on the caller's thread, before the dialog is posted.
        if (updateApp == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A forced update gets a dialog that the back key and outside taps cannot dismiss,
                // with no Cancel button, so OK is the only way out.
                boolean forced = updateApp.isConstraint();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " " + updateApp.getNewVersion())
                        .setMessage(updateApp.getUpdateLog())
                        .setCancelable(!forced)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                download();
                            }
                        });
                if (!forced) {
                    builder.setNegativeButton(android.R.string.cancel, null);
                }
                AlertDialog dialog = builder.show();
                // The buttons exist only once the dialog is shown, so the colour is set after
                // show().
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
            }
        });
    }

    private void download() {
        downloading = true;
        if (updateAppListener != null) {
            updateAppListener.onUpdateApp(updateApp);
        }
        // Prefers the external cache and falls back to the internal cache when there is none. For
        // example, package com.x and version 2.1.0 give the file com.x_2.1.0.apk.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        String fileName = activity.getPackageName() + "_" + updateApp.getNewVersion() + ".apk";

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        // A forced update's progress dialog cannot be cancelled either; cancelling a non-forced
        // one only hides it, and the download callbacks still run.
        progressDialog.setCancelable(!updateApp.isConstraint());
        progressDialog.show();

        httpManager.download(updateApp.getApkFileUrl(), dir.getAbsolutePath(), fileName, new HttpManager.FileCallback() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onProgress(final float progress, long total) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress arrives as 0 to 1 and the bar's max is 100, so 0.456 becomes
                        // 46.
                        progressDialog.setProgress(Math.round(progress * 100));
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before install, so a new check can start whatever the user does
                        // in the installer.
                        downloading = false;
                        progressDialog.dismiss();
                        install(file);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        progressDialog.dismiss();
                        onException(new Exception(error));
                        // a forced update is offered again
                        if (updateApp.isConstraint()) {
                            showUpdateDialog();
                        }
                    }
                });
            }
        });
    }

    private void install(File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            // From Android N a file URI may not be passed to another app, so the APK is served
            // through the FileProvider with a read grant. Older versions take a plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } catch (Exception e) {
            // Failures such as a path the provider does not cover, or no activity to handle the
            // intent, are reported instead of thrown.
            onException(e);
        }
    }

    private void onException(Exception e) {
        if (exceptionHandler != null) {
            exceptionHandler.onException(e);
        }
    }

    /**
     * build() checks nothing; checkNewApp and the dialogs use the activity, httpManager and
     * updateUrl as given. themeColor colours the OK button text and has a default.
     */
    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private ExceptionHandler exceptionHandler;
        private boolean post;
        private Map<String, String> params;
        private int themeColor = 0xFF468ED0;
        private UpdateAppListener updateAppListener;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setExceptionHandler(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setUpdateAppListener(UpdateAppListener updateAppListener) {
            this.updateAppListener = updateAppListener;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
