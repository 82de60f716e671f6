/*
 * Stand-in for the shop trade SDK's page by url (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage {
    protected final String url;

    public AlibcPage(String url) {
        this.url = url;
    }
}
