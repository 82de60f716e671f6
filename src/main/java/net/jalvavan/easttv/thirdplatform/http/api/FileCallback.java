/*
 * Download callback: a path on success, or a code and message.
 */
package net.jalvavan.easttv.thirdplatform.http.api;

/**
 * 【第三方平台】下载回调, 成功时为文件的绝对路径 <br/>
 */
public interface FileCallback {

    void onSuccess(String filePath);

    void onFailure(int errorCode, String msg);
}
