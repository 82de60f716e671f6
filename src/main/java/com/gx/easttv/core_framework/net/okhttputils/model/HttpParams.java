package com.gx.easttv.core_framework.net.okhttputils.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求参数：普通表单字段与文件字段，按放入顺序发送
 */
public class HttpParams {
    /** 普通参数，一个键可对应多个值 */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** 文件参数 */
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /**
     * isReplace defaults to true: the value replaces any earlier one under the key. With false it
     * is added beside them.
     */
    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /**
     * 以文件上传的参数
     */
    public void putPath(String key, String path) {
        fileParamsMap.put(key, new File(path));
    }

    /**
     * Puts every entry of the other params, each replacing the values under its key.
     */
    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        fileParamsMap.putAll(params.fileParamsMap);
    }

    /**
     * A new list, so the caller may add to it.
     */
    public List<String> getKeyList() {
        List<String> keys = new ArrayList<>(urlParamsMap.keySet());
        keys.addAll(fileParamsMap.keySet());
        return keys;
    }

    public void clear() {
        urlParamsMap.clear();
        fileParamsMap.clear();
    }

    @Override
    public String toString() {
        return "HttpParams{" + urlParamsMap + ", files=" + fileParamsMap + "}";
    }
}
