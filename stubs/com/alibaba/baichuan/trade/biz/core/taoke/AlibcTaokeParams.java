/*
 * Stand-in for the shop trade SDK's affiliate parameters (com.alibaba.baichuan), which no registry here
 * serves. The app only ever passes null.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

public class AlibcTaokeParams {
}
