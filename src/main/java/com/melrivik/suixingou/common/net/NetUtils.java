/*
 * Holds two network helpers. One lists the names of the shared request parameters plus a fixed set
 * of extra keys. The other wraps a string as a gzip-compressed form request body for OkHttp.
 */
package com.melrivik.suixingou.common.net;

import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.utils.ObjectUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class NetUtils {

    /**
     * 获取网络请求参数
     */
    public static List<String> getParamKeys() {
        HttpParams params = OkHttpUtils.getInstance().getCommonParams();
        List<String> keys = null;
        // Returns null when the common parameters are empty. Otherwise it returns their key list,
        // or a new list when that list is empty, with seven names appended.
        if (!ObjectUtils.isEmpty(params)) {
            keys = params.getKeyList();
            if (ObjectUtils.isEmpty(keys)) {
                keys = new ArrayList<>();
            }
            keys.add("ttaccid");
            keys.add("ts");
            keys.add("code");
            keys.add("position");
            keys.add("appinfo");
            keys.add("network");
            keys.add("mac");
        }
        return keys;
    }

    /**
     * The content is compressed again each time writeTo runs. contentLength is not overridden, so
     * OkHttp gets the default of -1, meaning an unknown length.
     */
    public static RequestBody gzipRequestBody(final String content) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                // The content type names only the form encoding, while the bytes written are gzip
                // data.
                return MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                DataOutputStream dataOutputStream = new DataOutputStream(bufferedSink.outputStream());
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(dataOutputStream);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                gzipOutputStream.write(content.getBytes());
                gzipOutputStream.flush();
                // Closing writes the gzip trailer. Without it, the receiver would get a cut-off
                // stream.
                gzipOutputStream.close();
                dataOutputStream.flush();
                dataOutputStream.close();
            }
        };
    }

}
