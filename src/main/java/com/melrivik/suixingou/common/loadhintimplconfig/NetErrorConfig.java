/*
 * Builds a load-hint setup that sets only the network-error layout. No empty layout is given.
 */
package com.melrivik.suixingou.common.loadhintimplconfig;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.R;

public class NetErrorConfig extends LoadHintConfig {

    //创建默认的配置参数
    public LoadHintConfig createConfig() {
        return new LoadHintConfig.Builder()
                .setErrorLayoutId(R.layout.layout_empty_net_error)
                .build();
    }

}
