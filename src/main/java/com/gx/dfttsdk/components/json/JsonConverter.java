/*
 * Pluggable JSON mapping contract: parse text into a class or a generic Type, and serialise
 * objects back to text.
 */
package com.gx.dfttsdk.components.json;

import java.lang.reflect.Type;

public interface JsonConverter {

    <T> T fromJson(String json, Class<T> classOfT);

    <T> T fromJson(String json, Type typeOfT);

    String toJson(Object src);

}
