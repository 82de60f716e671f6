/*
 * Stand-in for the shop trade SDK's page display options (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean clientFirst;

    public AlibcShowParams(OpenType openType, boolean clientFirst) {
        this.openType = openType;
        this.clientFirst = clientFirst;
    }
}
