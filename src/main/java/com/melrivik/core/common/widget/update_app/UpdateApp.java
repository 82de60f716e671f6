/*
 * Holds the result of an update check, filled by an UpdateCallback.parseJson implementation
 * through setters that return this so calls can be chained. UpdateAppManager reads it to decide
 * whether to offer a version, how to title the dialog, where to download from and whether the
 * update may be dismissed.
 */
package com.melrivik.core.common.widget.update_app;

import java.io.Serializable;

/**
 * What the update check found.
 */
public class UpdateApp implements Serializable {
    private String originJson;
    private boolean update;
    /**
     * Shown after the app label in the dialog title and used in the APK file name, so a null value
     * appears there as the text null.
     */
    private String newVersion;
    private String apkFileUrl;
    private boolean constraint;
    private String updateLog;

    public UpdateApp setOriginJson(String originJson) {
        this.originJson = originJson;
        return this;
    }

    /**
     * Whether a newer version is offered.
     */
    public boolean isUpdate() {
        return update;
    }

    public UpdateApp setUpdate(boolean update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateApp setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateApp setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    /**
     * Whether the update is forced: then it cannot be put off.
     */
    public boolean isConstraint() {
        return constraint;
    }

    public UpdateApp setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateApp setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }
}
