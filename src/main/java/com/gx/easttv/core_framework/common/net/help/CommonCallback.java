/*
 * Before each request is sent, onBefore adds the user id, a ts timestamp and a signed code as
 * parameters. It then runs the appendParams hook and hands the request to the parent callback. The
 * timestamp is estimated from a server time in seconds plus the uptime elapsed since an uptime
 * reading; both reference values are stored in DefaultPrefs. setCode and setTimestamp override the
 * next request's code or ts. Flags inherited from the parent and the request's common-parameter
 * settings decide which values are added.
 */
package com.gx.easttv.core_framework.common.net.help;

import android.content.Context;
import android.os.SystemClock;

import com.gx.easttv.core_framework.common.net.DfttDefaultParameter;
import com.gx.easttv.core_framework.net.okhttputils.utils.CommonParamUtils;
import com.gx.easttv.core_framework.net.okhttputils.help.ResponseCommonCallback;
import com.gx.easttv.core_framework.net.okhttputils.model.HttpParams;
import com.gx.easttv.core_framework.net.okhttputils.request.base.Request;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.DefaultPrefs;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.SignUtils;
import com.gx.easttv.core_framework.utils.common.NumberUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * 中间抽象类   用户服务信息上传
 */

public abstract class CommonCallback<T> extends ResponseCommonCallback<T> {
    private String timestamp;
    private String code;
    private static final String DIGITS_AND_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final Random random = new Random();
    private Context context;

    public CommonCallback(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBefore(Request<? extends Request> request) {

        /**
         * ttaccid 动态参数
         */
        if (appendUserId) {
            // The id is read from prefs on every call, so a changed user id takes effect on the
            // next request.
            String userId = DefaultPrefs.getUserId(context);
            request.params("ttaccid", userId, true);
            AppLog.logWarnObject("userId>>" + userId);

        }


        /*请求时间（秒） */
        String currentSystemTime = DefaultPrefs.getString(context, "com_gx_dfttsdk_components_config_core_new_request_url_time");
        // A stored time that does not parse to a positive number falls back to the device clock in
        // seconds and is saved, so later requests reuse it as the reference.
        if (NumberUtils.toLong(StringUtils.normalize(currentSystemTime), 0L) <= 0L) {
            currentSystemTime = (System.currentTimeMillis() / 1000L) + "";
            DefaultPrefs.putString(context, "com_gx_dfttsdk_components_config_core_new_request_url_time", currentSystemTime);
        }

        /*系统启动时长 */
        String systemUpTime = DefaultPrefs.getString(context, "com_gx_dfttsdk_components_config_core_new_request_system_up_time");
        // This uptime reading is the reference paired with the stored time. The current time is
        // later derived as the stored time plus the uptime elapsed since this reading.
        if (NumberUtils.toLong(StringUtils.normalize(systemUpTime), 0L) <= 0L) {
            systemUpTime = SystemClock.elapsedRealtime() + "";
            DefaultPrefs.putString(context, "com_gx_dfttsdk_components_config_core_new_request_system_up_time", systemUpTime);
        }

        /* 截取长度 */
        String subNumber = DefaultPrefs.getString(context, "com_gx_dfttsdk_components_config_core_new_request_subnumber");
        // The number of leading digits of the time that get signed defaults to 8 when none is
        // stored.
        if (NumberUtils.toLong(StringUtils.normalize(subNumber), 0L) <= 0L) {
            subNumber = "8";
            DefaultPrefs.putString(context, "com_gx_dfttsdk_components_config_core_new_request_subnumber", "8");
        }

        /*默认参数*/
        DfttDefaultParameter dfttDefaultParameter = DfttDefaultParameter.getInstance();
        if (!ObjectUtils.isNull(dfttDefaultParameter)) {
            // Signing runs only when the stored time is positive and the ime, app qid and app key
            // are all non-empty. Otherwise this method adds neither ts nor code.
            long timeLong = NumberUtils.toLong(currentSystemTime, -1L);
            if (timeLong > 0) {
                if (!StringUtils.isEmpty(dfttDefaultParameter.getIme()) && !StringUtils.isEmpty(dfttDefaultParameter.getAppQid()) && !StringUtils.isEmpty(dfttDefaultParameter.getAppKey())) {
                    long startUpTime = NumberUtils.toLong(systemUpTime);
                    int subIndex = NumberUtils.toInt(subNumber);
                    //加密 --* 当前系统启动时长 - 服务器传回来时间 （毫秒）＋服务器时间（秒） ＝ 当前时间
                    // 然后截取前 subIndex 位参与签名
                    long downTime = (SystemClock.elapsedRealtime() - startUpTime);
                    // Example: a stored time of 1000000000 s, a stored uptime of 50000 ms and a
                    // current uptime of 65000 ms give a downTime of 15000 ms and a time of
                    // 1000000015.
                    long time = downTime / 1000L + timeLong;
                    AppLog.logWarnObject("distance(ms)>>" + downTime + "\n" + "serverTime(s)>>" + timeLong + "\n" + "time(s)>>" + time);
                    // This keeps the first subIndex digits. With 8 and the time 1000000015 the
                    // signed text is 10000000, so for a 10-digit time the code changes only every
                    // 100 seconds.
                    String timeIndex = StringUtils.substring(time + "", 0, subIndex);
                    String sign = SignUtils.sign(dfttDefaultParameter.getIme(), dfttDefaultParameter.getAppQid(), dfttDefaultParameter.getAppKey(), timeIndex);
                    boolean appendCommonParams = request.isAppendCommonParams();
                    List<String> removeCommonParamKeyList = request.getRemovedCommonParamKeyList();

                    // An explicit timestamp from setTimestamp wins. Otherwise the computed time is
                    // added, except when the request turned common parameters off and lists ts
                    // among its removed keys.
                    if (appendTimestamp) {
                        if (!StringUtils.isEmpty(StringUtils.normalize(timestamp))) {
                            request.params("ts", timestamp, true);
                        } else if (appendCommonParams || (!appendCommonParams && !CommonParamUtils.contains(removeCommonParamKeyList, "ts"))) {
                            //加入通用参数新加
                            request.params("ts", time + "", true);
                        }
                    }

                    // The same rule applies to code: a value from setCode wins, else the computed
                    // sign is added unless common parameters are off and code is among the removed
                    // keys.
                    if (appendCode) {
                        if (!StringUtils.isEmpty(StringUtils.normalize(code))) {
                            request.params("code", code, true);
                        } else if (appendCommonParams || (!appendCommonParams && !CommonParamUtils.contains(removeCommonParamKeyList, "code"))) {
                            //加入通用参数新加
                            request.params("code", sign, true);
                        }
                    }
                }
            }
        }
        // Both overrides are cleared even when signing was skipped, so a value set by setCode or
        // setTimestamp applies to one request only.
        timestamp = "";
        code = "";

        // The subclass hook sees the params after ts and code are in place, and it runs before the
        // parent's onBefore.
        appendParams(request, request.getParams());
        AppLog.logWarnObject(request.getParams());
        super.onBefore(request);
    }

    /**
     * Hook for subclasses to add request-specific parameters. It does nothing here.
     */
    protected void appendParams(Request<? extends Request> request, HttpParams httpParams) {
    }

    private String randomString(int length) {
        StringBuilder response = new StringBuilder();
        for (int i = 0; i < length; i++) {
            response.append(DIGITS_AND_LETTERS.charAt(random.nextInt(DIGITS_AND_LETTERS.length())));
        }

        return response.toString();
    }

    private Map<String, List<String>> sortParams(LinkedHashMap<String, List<String>> lhm) {
        Comparator comparator = new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return compareKeys(obj1, obj2);
            }

            public int compareKeys(String key1, String key2) {
                return key1.compareTo(key2);
            }
        };

        Map<String, List<String>> sortedLhm = new TreeMap<>(comparator);
        for (Map.Entry<String, List<String>> entry : lhm.entrySet()) {
            sortedLhm.put(entry.getKey(), entry.getValue());
        }
        return sortedLhm;
    }

    /**
     * Returns this for chaining. The value is used by the next onBefore only, which then clears
     * it.
     */
    public CommonCallback setCode(String code) {
        this.code = code;
        return this;
    }


    /**
     * Returns this for chaining. The value is used by the next onBefore only, which then clears
     * it.
     */
    public CommonCallback setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

}
