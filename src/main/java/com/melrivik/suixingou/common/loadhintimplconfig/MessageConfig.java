/*
 * Builds the load-hint setup for messages: the message empty layout, plus the shared network-error
 * layout.
 */
package com.melrivik.suixingou.common.loadhintimplconfig;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.R;

public class MessageConfig extends LoadHintConfig {

    public LoadHintConfig createConfig() {
        return new LoadHintConfig.Builder()
                .setEmptyLayoutId(R.layout.layout_empty_msg)
                .setErrorLayoutId(R.layout.layout_empty_net_error)
                .build();
    }

}
