/*
 * Network operations the host app implements: text GET and POST with key-sorted parameters, and a
 * file download. Each one answers through a callback.
 */
package net.jalvavan.easttv.thirdplatform.http.api;

import java.io.File;
import java.util.TreeMap;

/**
 * 【第三方平台】网络请求接口, 由宿主应用实现并通过 ThirdPlatformManager.init 传入 <br/>
 */
public interface HttpRequester {

    void get(String url, TreeMap<String, String> params, StringCallback callback);

    void post(String url, TreeMap<String, String> params, StringCallback callback);

    /**
     * 下载文件, 成功时回调文件的绝对路径
     */
    void download(String url, File resultFile, FileCallback callback);
}
