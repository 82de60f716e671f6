/*
 * Builds a load-hint setup with only the withdrawals-waiting empty layout. No error layout is set.
 */
package com.melrivik.suixingou.common.loadhintimplconfig;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.R;

public class WithdrawalsWaitConfig {

    //创建默认的配置参数
    public LoadHintConfig createConfig() {
        return new LoadHintConfig.Builder()
                .setEmptyLayoutId(R.layout.layout_withdrawals_wait)
                .build();
    }

}
