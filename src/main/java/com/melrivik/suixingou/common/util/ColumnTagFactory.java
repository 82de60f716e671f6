/*
 * Builds fixed tab and banner lists for the UI: order status tabs, message type tabs, three home
 * tabs with type codes, statistics logs and icons, and three guide banners. Each call creates
 * fresh ColumnTag or Banner objects. Callers may therefore change a returned list without
 * affecting later calls. In the status and message builders, titles and tags come from parallel
 * arrays paired by index.
 */
package com.melrivik.suixingou.common.util;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.ColumnTag;

import java.util.ArrayList;

public class ColumnTagFactory {

    /**
     * 账单状态标签
     *
     * @return the order status tabs
     */
    public static ArrayList<ColumnTag> getStatusTabs() {
        // 账单状态标签
        String[] titles = new String[] {"全部", "已付款", "已结算", "已失效"};
        // Paired by index with titles, and the loop runs over tags.length, so both arrays must
        // keep the same length and order; for example "PAID" pairs with the second title.
        String[] tags = new String[] {"All", "PAID", "SETTLED", "EXPIRED"};

        ArrayList<ColumnTag> tabs = new ArrayList<>();
        ColumnTag tab;
        for (int i = 0; i < tags.length; i++) {
            tab = new ColumnTag();
            tab.setTag(tags[i]);
            tab.setTitle(titles[i]);
            tabs.add(tab);
        }

        return tabs;
    }

    /**
     * 消息类型标签
     *
     * @return the message tabs
     */
    public static ArrayList<ColumnTag> getMessageTabs() {
        // 消息类型标签
        String[] titles = new String[] {"销售佣金", "系统通知"};
        // The integer tags are turned into the strings "2" and "1" in title order, so the first
        // tab carries tag "2".
        int[] tags = new int[] {2, 1};
        ArrayList<ColumnTag> tabs = new ArrayList<>();
        ColumnTag tab;

        for (int i = 0; i < tags.length; i++) {
            tab = new ColumnTag();
            tab.setTag("" + tags[i]);
            tab.setTitle(titles[i]);
            tabs.add(tab);
        }

        return tabs;
    }

    /**
     * 首页中的标签
     *
     * @return the tabs
     */
    public static ArrayList<ColumnTag> getHomeTabs() {
        ArrayList<ColumnTag> tabs = new ArrayList<>();
        ColumnTag tab;

        tab = new ColumnTag();
        tab.setTitle("9.9包邮");
        tab.setType("act100001");
        // Each home tab attaches a log from a different StatisticsLogFactory builder, together
        // with its own type code and icon.
        tab.setStatisticsLog(StatisticsLogFactory.buildNavLog());
        tab.setResId(R.drawable.ic_home_tab_features);
        tabs.add(tab);

        tab = new ColumnTag();
        tab.setTitle("聚划算");
        tab.setType("act100003");
        tab.setStatisticsLog(StatisticsLogFactory.buildSearchLog());
        tab.setResId(R.drawable.ic_home_tab_jhs);
        tabs.add(tab);

        tab = new ColumnTag();
        tab.setTitle("淘抢购");
        tab.setType("act100002");
        tab.setStatisticsLog(StatisticsLogFactory.buildFeedLog());
        tab.setResId(R.drawable.ic_home_tab_hqg);
        tabs.add(tab);

        return tabs;
    }

    public static ArrayList<Banner> getGuideBanners() {
        ArrayList<Banner> banners = new ArrayList<>();
        Banner banner;
        Integer[] ids = new Integer[] {R.drawable.ic_user_guide_1,
                R.drawable.ic_user_guide_2,
                R.drawable.ic_user_guide_3};

        // Banners follow the array order, so the first guide image comes first in the list.
        for (Integer id : ids) {
            banner = new Banner();
            banner.setResId(id);
            banners.add(banner);
        }

        return banners;
    }

}
