/*
 * Abstract holder for one pluggable JsonConverter; the converter stays null until setConverter is
 * called and returns to null after clearConverter.
 */
package com.gx.dfttsdk.components.config;

import com.gx.dfttsdk.components.json.JsonConverter;

public abstract class JsonConverterHolder {

    private JsonConverter converter;

    public void setConverter(JsonConverter converter) {
        this.converter = converter;
    }

    public void clearConverter() {
        this.converter = null;
    }

    public JsonConverter getConverter() {
        return converter;
    }
}
