/*
 * Stand-in for the shop trade SDK's item detail page (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcPage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        super(null);
        this.itemId = itemId;
    }
}
