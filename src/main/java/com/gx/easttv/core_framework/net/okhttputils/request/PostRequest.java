/*
 * Builds a POST okhttp3.Request whose body depends on the params. With no file params the body is
 * a url-encoded form; otherwise it is a multipart/form-data body holding both the string fields
 * and the files. The URL is used as given, with no query added, and headers come from the base
 * class.
 */
package com.gx.easttv.core_framework.net.okhttputils.request;

import com.gx.easttv.core_framework.net.okhttputils.cache.CacheMode;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.base.Request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST 请求：参数以表单提交，有文件参数时以 multipart 提交。
 * The builder methods are overridden only to return PostRequest, so a chain keeps its type.
 *
 * @param <T> 响应数据类型
 */
public class PostRequest<T> extends Request<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        // url(String) throws IllegalArgumentException for a URL OkHttp cannot parse, which matches
        // the explicit check GetRequest makes.
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).post(generateRequestBody());
        addHeaders(builder);
        return builder.build();
    }

    private RequestBody generateRequestBody() {
        // Empty params still produce an empty form body, since OkHttp requires a body for POST.
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    // Each value of a key with several values becomes a separate pair. FormBody
                    // url-encodes names and values, and a null value is sent as an empty string.
                    form.add(entry.getKey(), value == null ? "" : value);
                }
            }
            return form.build();
        }
        // String fields go first, then files, each group in insertion order.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value == null ? "" : value);
            }
        }
        for (Map.Entry<String, File> entry : params.fileParamsMap.entrySet()) {
            File file = entry.getValue();
            // Each file is streamed from disk as application/octet-stream, with its own name as
            // the filename. A missing file fails only when the body is written, not while it is
            // built here.
            multipart.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return multipart.build();
    }

    @Override
    public PostRequest tag(Object tag) {
        return super.tag(tag);
    }

    @Override
    public PostRequest params(HttpParams params) {
        return super.params(params);
    }

    @Override
    public PostRequest params(String key, String value, boolean... isReplace) {
        return super.params(key, value, isReplace);
    }

    @Override
    public PostRequest cacheKey(String cacheKey) {
        return super.cacheKey(cacheKey);
    }

    @Override
    public PostRequest cacheTime(long cacheTime) {
        return super.cacheTime(cacheTime);
    }

    @Override
    public PostRequest cacheMode(CacheMode cacheMode) {
        return super.cacheMode(cacheMode);
    }

    @Override
    public PostRequest readTimeOut(long readTimeOut) {
        return super.readTimeOut(readTimeOut);
    }

    @Override
    public PostRequest writeTimeOut(long writeTimeOut) {
        return super.writeTimeOut(writeTimeOut);
    }

    @Override
    public PostRequest connTimeOut(long connTimeOut) {
        return super.connTimeOut(connTimeOut);
    }

    @Override
    public PostRequest retryCount(int retryCount) {
        return super.retryCount(retryCount);
    }
}
