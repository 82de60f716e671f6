/*
 * Turns a ConfigTypes code into a freshly built load-hint setup by creating the matching config
 * class and calling its createConfig. Each call makes new objects, and nothing is cached.
 */
package com.melrivik.suixingou.common.loadhintimplconfig;

import android.support.annotation.IntDef;

import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConfigFactory {

    public static LoadHintConfig create(@ConfigType int emptyType) {
        LoadHintConfig config = null;
        switch (emptyType) {
            case ConfigTypes.TYPE_FANS://我的粉丝
                config = new FansConfig().createConfig();
                break;
            case ConfigTypes.TYPE_MESSAGE://消息
                config = new MessageConfig().createConfig();
                break;
            // This case and the default branch build the same setup.
            case ConfigTypes.TYPE_NET_ERROR://网络错误
                config = new NetErrorConfig().createConfig();
                break;
            case ConfigTypes.TYPE_SEARCH://搜索
                config = new SearchConfig().createConfig();
                break;
            case ConfigTypes.TYPE_COMMODITY://商品
                config = new CommodityConfig().createConfig();
                break;
            case ConfigTypes.TYPE_COMMUNITY://社区
                config = new CommunityConfig().createConfig();
                break;
            // Codes outside 1 to 6, such as 0 or 7, fall back to the network-error setup.
            default:
                config = new NetErrorConfig().createConfig();
                break;
        }
        return config;
    }

    //空置提示
    public interface ConfigTypes {
        /**
         * The IntDef below lists all six codes, so lint flags any other literal passed to create.
         */
        int TYPE_FANS = 1;
        int TYPE_MESSAGE = 2;
        int TYPE_NET_ERROR = 3;
        int TYPE_SEARCH = 4;
        int TYPE_COMMODITY = 5;
        int TYPE_COMMUNITY = 6;
    }

    /**
     * With source retention, the check runs only in lint at build time, and nothing of it remains
     * at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            ConfigTypes.TYPE_FANS,
            ConfigTypes.TYPE_MESSAGE,
            ConfigTypes.TYPE_NET_ERROR,
            ConfigTypes.TYPE_SEARCH,
            ConfigTypes.TYPE_COMMODITY,
            ConfigTypes.TYPE_COMMUNITY
    })
    public @interface ConfigType {
    }
}
