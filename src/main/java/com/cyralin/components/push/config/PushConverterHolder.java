package com.cyralin.components.push.config;

import com.gx.dfttsdk.components.json.JsonConverter;

/**
 * 推送组件的Json解析器: 即 {@link PushController#addComponentListener(JsonConverter)} 设置的解析器.
 */
public class PushConverterHolder {
    private static final PushConverterHolder instance = new PushConverterHolder();

    private PushConverterHolder() {
    }

    public static PushConverterHolder getInstance() {
        return instance;
    }

    /**
     * Null until a converter is set.
     */
    public JsonConverter getConverter() {
        return PushDispatcher.getInstance().getConverter();
    }
}
