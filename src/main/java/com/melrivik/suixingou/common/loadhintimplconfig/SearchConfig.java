/*
 * Builds the load-hint setup for search results: the search empty layout, plus the shared
 * network-error layout.
 */
package com.melrivik.suixingou.common.loadhintimplconfig;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.R;

public class SearchConfig extends LoadHintConfig {

    public LoadHintConfig createConfig() {
        return new LoadHintConfig.Builder()
                .setEmptyLayoutId(R.layout.layout_empty_search)
                .setErrorLayoutId(R.layout.layout_empty_net_error)
                .build();
    }

}
