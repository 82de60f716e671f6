/*
 * Implements HttpRequester on one OkHttpClient whose connect, write and read timeouts are each 10
 * seconds. get puts params into the URL query, post sends them as a form body, and download
 * streams the response into a file. Each method reports a blank URL through the callback with
 * INVALID_PARAM_CODE; otherwise it enqueues the call, so results arrive later on OkHttp's worker
 * threads rather than the caller's thread. Transport failures are reported with NETWORK_ERROR_CODE
 * and the exception message, or an empty string when the exception is reported empty.
 */
package com.melrivik.suixingou.global;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.jalvavan.easttv.thirdplatform.http.api.FileCallback;
import net.jalvavan.easttv.thirdplatform.http.api.HttpRequester;
import net.jalvavan.easttv.thirdplatform.http.api.StringCallback;
import net.jalvavan.easttv.thirdplatform.util.StringUtils;
import net.jalvavan.easttv.thirdplatform.util.ValueUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRequester
        implements HttpRequester {
    /**
     * Negative so they cannot match an HTTP status; NETWORK_ERROR_CODE goes with transport
     * failures and, in download, non-2xx statuses, while INVALID_PARAM_CODE goes with rejected
     * arguments and, in download, read, write or close errors.
     */
    private static final int NETWORK_ERROR_CODE = -10001;
    private static final int INVALID_PARAM_CODE = -10002;
    /**
     * Applied to connect, write and read separately; the read timeout limits each stalled read,
     * not the whole transfer, so a long download can run past 10 seconds.
     */
    private static final int TIMEOUT_SECONDS = 10;
    /**
     * Shared by every request from this instance, so all of them use its connection pool and
     * dispatcher threads.
     */
    private OkHttpClient client;

    public OkHttpRequester() {
        initClient();
    }

    private void initClient() {
        // The client is built only when ValueUtils.isEmpty reports none yet, so a repeat call
        // keeps the existing client.
        if (ValueUtils.isEmpty(this.client)) {
            this.client = new OkHttpClient.Builder().connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS).build();
        }
    }

    @Override
    public void get(String url, TreeMap<String, String> params, final StringCallback callback) {
        // The URL is trimmed only for this test, so a URL of spaces alone is rejected; the
        // untrimmed url is what gets sent.
        if (StringUtils.isEmpty(StringUtils.trim(url))) {
            // When ValueUtils.isEmpty reports the callback empty, nothing is reported and the call
            // ends silently.
            if (!ValueUtils.isEmpty(callback)) {
                callback.onFailure(INVALID_PARAM_CODE, "url is null!!!");
            }

        } else {

            Request request = new Request.Builder().url(appendQuery(url, params)).get().build();

            // enqueue returns at once; the methods below run later on an OkHttp dispatcher thread,
            // so UI work must be moved to the UI thread by the callback.
            this.client.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    if (!ValueUtils.isEmpty(callback)) {
                        callback.onFailure(NETWORK_ERROR_CODE, !ValueUtils.isEmpty(e) ? e.getMessage() : "");
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (!ValueUtils.isEmpty(callback)) {
                        // The body text goes to onSuccess whatever the HTTP status, so an error
                        // page also arrives here; an IOException from string() is thrown to OkHttp
                        // rather than passed to onFailure.
                        callback.onSuccess(response.body().string());
                    }
                }
            });
        }
    }


    @Override
    public void post(String url, TreeMap<String, String> params, final StringCallback callback) {
        if (StringUtils.isEmpty(StringUtils.trim(url))) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onFailure(INVALID_PARAM_CODE, "url is null!!!");
            }

        } else {

            // Params go into a form body here, not the URL; empty params still give an empty form,
            // since post needs a non-null body.
            FormBody body = buildFormBody(params);

            Request request = new Request.Builder().url(url).post(body).build();

            this.client.newCall(request).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                    if (!ValueUtils.isEmpty(callback)) {
                        callback.onFailure(NETWORK_ERROR_CODE, !ValueUtils.isEmpty(e) ? e.getMessage() : "");
                    }
                }

                public void onResponse(Call call, Response response) throws IOException {
                    if (!ValueUtils.isEmpty(callback)) {
                        // As in get, the body text is passed on without a status check.
                        callback.onSuccess(response.body().string());
                    }
                }
            });
        }
    }


    @Override
    public void download(String url, final File resultFile, final FileCallback callback) {
        // A blank URL and a missing resultFile are each rejected before any request is made or any
        // file is touched.
        if (StringUtils.isEmpty(StringUtils.trim(url))) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onFailure(INVALID_PARAM_CODE, "resultFile is null!!!");
            }

            return;
        }
        if (ValueUtils.isEmpty(resultFile)) {
            if (!ValueUtils.isEmpty(callback)) {
                callback.onFailure(INVALID_PARAM_CODE, "resultFile is null!!!");
            }

            return;
        }
        // No method is set, so the builder's default GET is used.
        Request request = new Request.Builder().url(url).build();

        this.client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                if (!ValueUtils.isEmpty(callback)) {
                    callback.onFailure(NETWORK_ERROR_CODE, !ValueUtils.isEmpty(e) ? e.getMessage() : "");
                }
            }


            // For a successful status, copies the body into resultFile in 2048-byte chunks and
            // replaces any content the file already has.
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                long total = 0L;
                FileOutputStream fos = null;
                try {
                    response.body().contentLength();

                    // A non-2xx status is reported as "HTTP " plus the code, e.g. "HTTP 404",
                    // before the file is opened, so its old content stays; closing the response
                    // first releases the connection.
                    if (!response.isSuccessful()) {
                        response.close();
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onFailure(NETWORK_ERROR_CODE, "HTTP " + response.code());
                        }
                        return;
                    }

                    is = response.body().byteStream();
                    fos = new FileOutputStream(resultFile);
                    int len;
                    // read returns up to 2048 bytes and -1 only at end of stream; only len bytes
                    // are written because the last chunk is usually shorter than the buffer.
                    while ((len = is.read(buf)) != -1) {
                        total += len;
                        fos.write(buf, 0, len);
                    }

                    // onSuccess gets the absolute path only after the loop and flush finish; the
                    // streams are closed afterwards in finally.
                    fos.flush();

                    if (!ValueUtils.isEmpty(callback)) {
                        callback.onSuccess(resultFile.getAbsolutePath());
                    }

                } catch (IOException e) {
                    // If a read or write fails, failure is reported, and the partly written file
                    // is deleted.
                    if (fos != null) {
                        resultFile.delete();
                    }
                    if (!ValueUtils.isEmpty(callback)) {
                        callback.onFailure(INVALID_PARAM_CODE, !ValueUtils.isEmpty(e) ? e.getMessage() : "");
                    }

                } finally {
                    // Closes the body stream, then the file; a close error is reported through
                    // onFailure with INVALID_PARAM_CODE.
                    try {
                        if (is != null) {
                            is.close();
                        }

                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        if (!ValueUtils.isEmpty(callback)) {
                            callback.onFailure(INVALID_PARAM_CODE, !ValueUtils.isEmpty(e) ? e.getMessage() : "");
                        }
                    }
                }
            }
        });
    }


    public static String appendQuery(String url, Map<String, String> params) {
        if (!ValueUtils.isEmpty(params)) {

            try {
                StringBuilder sb = new StringBuilder();

                sb.append(url);

                // A '?' or '&' after position 0 marks an existing query, so the new pairs are
                // joined with '&'; a URL that starts with either character counts as having no
                // query.
                if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }

                for (Map.Entry<String, String> map : params.entrySet()) {
                    // A null value makes URLEncoder.encode throw NullPointerException, which this
                    // method does not catch.
                    String value = URLEncoder.encode(map.getValue(), "UTF-8");

                    sb.append(map.getKey()).append("=").append(value).append("&");
                }

                // drop the trailing '&'
                sb.deleteCharAt(sb.length() - 1);

                // url is reassigned only after the whole string is built, so an encoding exception
                // returns the original url.
                url = sb.toString();
            } catch (UnsupportedEncodingException e) {
            }
        }

        return url;
    }


    /**
     * Returns an empty FormBody for empty params and never null; each value is URL-encoded as
     * UTF-8 before it is added, with keys as given, in the map's iteration order.
     */
    public static FormBody buildFormBody(Map<String, String> params) {
        FormBody body = null;

        FormBody.Builder builder = new FormBody.Builder();

        if (ValueUtils.isEmpty(params)) {
            body = builder.build();
        } else {

            try {

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                // After an encoding error the pairs added so far are kept, and the body is still
                // built from them.
                e.printStackTrace();
            }

            body = builder.build();
        }

        return body;
    }
}
