/*
 * Builds the load-hint setup for commodity lists: the commodity empty layout, plus the shared
 * network-error layout.
 */
package com.melrivik.suixingou.common.loadhintimplconfig;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.R;

public class CommodityConfig extends LoadHintConfig {

    public LoadHintConfig createConfig() {
        return new LoadHintConfig.Builder()
                .setEmptyLayoutId(R.layout.layout_empty_commodity)
                .setErrorLayoutId(R.layout.layout_empty_net_error)
                .build();
    }

}
