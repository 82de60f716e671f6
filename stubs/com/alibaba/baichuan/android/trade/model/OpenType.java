/*
 * Stand-in for the shop trade SDK's page open types (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
