/*
 * Immutable holder for the channel name read from the APK; the name may be null.
 */
package com.melrivik.core.common.walle_channel_reader.reader;

/**
 * 渠道信息
 */
public class ChannelInfo {

    private final String channelName;

    public ChannelInfo(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
