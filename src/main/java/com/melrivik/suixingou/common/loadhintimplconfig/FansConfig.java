/*
 * Builds the load-hint setup for the fans list: the fans empty layout, plus the shared
 * network-error layout.
 */
package com.melrivik.suixingou.common.loadhintimplconfig;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.R;

public class FansConfig {

    //创建默认的配置参数
    public LoadHintConfig createConfig() {
        return new LoadHintConfig.Builder()
                .setEmptyLayoutId(R.layout.layout_empty_fans)
                .setErrorLayoutId(R.layout.layout_empty_net_error)
                .build();
    }

}
