/*
 * Adapts Gson to the JsonConverter interface, building a new Gson for each call; both parsing
 * methods return null for null or empty input instead of calling Gson.
 */
package com.melrivik.core.sdk;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gx.dfttsdk.components.json.JsonConverter;

import java.lang.reflect.Type;

public class GsonJsonHelper implements JsonConverter {

    @Override
    public <T> T fromJson(String json, Class<T> clazz) {
        if(TextUtils.isEmpty(json))return null;
        return new Gson().fromJson(json, clazz);
    }

    @Override
    public <T> T fromJson(String json, Type type) {
        if(TextUtils.isEmpty(json))return null;
        return new Gson().fromJson(json, type);
    }

    @Override
    public String toJson(Object obj) {
        return new Gson().toJson(obj);
    }
}
