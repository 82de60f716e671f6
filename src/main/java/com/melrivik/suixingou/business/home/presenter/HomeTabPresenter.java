/*
 * Drives the home screen's channel tabs: it asks ChannelColumnLoader for columns, then, whether
 * that succeeds or fails, rebuilds the tab pages from the user-visible columns held by
 * ColumnCacheManager and hands them to HomeFragment. Each ColumnTag becomes a ColumnPageView or a
 * ColumnTagPage depending on its tag string. The fields pages, columnTags, currentIndex and
 * currentPage are kept together, so tab selection, the channel popup and lifecycle callbacks all
 * work on the same list. Lifecycle events reaching the presenter go only to the current page, and
 * the load-hint reload hook starts the column load again.
 */
package com.melrivik.suixingou.business.home.presenter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.channel.column.ChannelColumnLoader;
import com.melrivik.suixingou.business.home.ui.ColumnPageView;
import com.melrivik.suixingou.business.home.ui.ColumnTagPage;
import com.melrivik.suixingou.business.home.ui.HomeFragment;
import com.melrivik.suixingou.business.localcache.help.ColumnCacheManager;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.dialog.HomeChannelPopup;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * ================================================================================
 * <p/>
 * 描述：首页Tab Presenter
 * <p/>
 * ================================================================================
 */
public class HomeTabPresenter extends LoadHintBeamFragment<HomeFragment> {

    /**
     * Action keys accepted by handleTopAction; any other string is ignored there.
     */
    public static final String TYPE_SEARCH = "SEARCH";                              /* 搜索 */
    public static final String TYPE_MESSAGE = "MESSAGE";                            /* 消息 */

    /**
     * Pages shown as tabs, in tab order. It can be shorter than columnTags, because tags whose
     * type yields no page are dropped.
     */
    private ArrayList<ChannelPage> pages = new ArrayList<>();                       /* 数据 */
    private ArrayList<ColumnTag> columnTags = new ArrayList<>();                    /* 频道标签集合 */
    /**
     * Tab selected when the tabs are built; refreshTabs resets it to 0, while updateColumns only
     * clamps it into range.
     */
    private int initialIndex = 0;                                                   /* 初始默认位置 */
    /**
     * Moves together with currentPage, which is the only page that receives the lifecycle
     * callbacks below.
     */
    private int currentIndex = initialIndex;                                        /* 当前位置 */

    // 所有频道ChannelPage基类
    private ChannelPage currentPage;

    public void loadColumns() {
        showContent();
        // The presenter's hashCode is passed as the request identity. Both callbacks ignore their
        // arguments and call refreshTabs, which reads the columns back from ColumnCacheManager, so
        // a failed request still shows whatever columns are cached.
        ChannelColumnLoader.getInstance().loadColumns(hashCode(), new SimpleResultListener<ServerColumn, List<ColumnTag>>() {
            @Override
            public void onResult(final List<ColumnTag> columnTags, final ServerColumn serverColumn, @Nullable Response response) {
                refreshTabs();
            }

            @Override
            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                refreshTabs();
            }
        });
    }

    /**
     * 刷新tabs
     */
    public void refreshTabs() {
        // The cache, not the loader's result, is the source of the tabs; a null or empty list
        // shows the error hint and leaves the existing tabs untouched.
        LinkedList<ColumnTag> columnTags = ColumnCacheManager.getInstance().getUserVisibleColumns();
        if (ObjectUtils.isEmpty(columnTags)) {
            showError();
        } else {
            this.columnTags.clear();
            if (!ObjectUtils.isEmpty(columnTags)) {
                this.columnTags.addAll(columnTags);
            }

            pages.clear();
            ChannelPage page;
            // Tags that createPage cannot map give null and are skipped, so index i in pages need
            // not match index i in columnTags.
            for (int i = 0; i < this.columnTags.size(); i++) {
                page = createPage(this.columnTags.get(i));
                if (!ObjectUtils.isEmpty(page)) {
                    pages.add(page);
                }
            }

            initialIndex = 0;
            // If no tag produced a page, setTabs is not called and currentPage keeps its previous
            // value.
            if (!ObjectUtils.isEmpty(pages)) {
                getFragment().setTabs(pages, initialIndex);
                currentIndex = initialIndex;
                currentPage = pages.get(currentIndex);
            }
        }
    }

    /**
     * 根据ColumnTag创建对应的page
     */
    private ChannelPage createPage(ColumnTag tag) {
        ChannelPage page = null;
        // Null or empty tags produce no page.
        if (!ObjectUtils.isEmpty(tag) && !tag.isEmpty()) {
            FragmentActivity activity = getFragment().getActivity();
            String realtype = tag.getTag();
            // Only "FEATURED" and "COMMON" create a page; any other tag string returns null, which
            // callers skip.
            switch (realtype) {
                // 精选
                case "FEATURED":
                    page = new ColumnPageView(activity, getFragment(), tag);
                    break;
                // 普通
                case "COMMON":
                    page = new ColumnTagPage(activity, getFragment(), tag);
                    break;
            }
        }

        return page;
    }

    /**
     * 更新频道标签
     */
    private void updateColumns(List<ColumnTag> tags) {
        // Null or empty tags leave everything unchanged. Pages are matched by key, so existing
        // page objects are reused and only new columns get a fresh page.
        if (!ObjectUtils.isEmpty(tags)) {
            columnTags.clear();
            columnTags.addAll(tags);

            ChannelPage channelPage;
            // With no pages yet, only columnTags is updated and no pages are built here.
            if (!ObjectUtils.isEmpty(pages)) {
                ArrayList<ChannelPage> tmpPages = new ArrayList<>();
                Map<String, ChannelPage> pageMap = mapPagesByTitle(pages);
                for (int i = 0; i < tags.size(); i++) {
                    ColumnTag columnTag = tags.get(i);
                    if (!ObjectUtils.isEmpty(columnTag)) {
                        // The lookup key joins the tag's title and type; a tag whose key comes out
                        // empty is skipped.
                        String title = CommodityUtils.join(new String[]{columnTag.getTitle(), columnTag.getType()});
                        if (StringUtils.isEmpty(title)) {
                            continue;
                        }
                        // Reuses the existing page with this key or else creates one; a null
                        // result from createPage drops the tag.
                        channelPage = !pageMap.containsKey(title) ? createPage(columnTag) : pageMap.get(title);
                        if (!ObjectUtils.isEmpty(channelPage)) {
                            tmpPages.add(channelPage);
                            continue;
                        }
                    }
                }

                if (!ObjectUtils.isEmpty(tmpPages)) {
                    pages.clear();
                    pages.addAll(tmpPages);
                    // Clamps the selected tab into range: with initialIndex 3 and two tags, min(3,
                    // max(0, 1)) gives 1.
                    initialIndex = Math.min(initialIndex, Math.max(0, columnTags.size() - 1));
                    getFragment().setTabs(pages, initialIndex);
                    currentIndex = initialIndex;
                    currentPage = pages.get(currentIndex);
                }
            }
        }
    }

    /**
     * 根据标题建立映射表
     */
    private Map<String, ChannelPage> mapPagesByTitle(ArrayList<ChannelPage> pages) {
        // A later page with the same key overwrites an earlier one, so each key maps to the last
        // page that has it; LinkedHashMap keeps tab order.
        LinkedHashMap<String, ChannelPage> map = new LinkedHashMap<>();
        ChannelPage page;
        for (int i = 0; i < pages.size(); i++) {
            page = pages.get(i);
            map.put(page.getKey(), page);
        }

        return map;
    }

    /**
     * 选择一个tab
     */
    public void selectPage(int position) {
        // The old page is paused even when position is out of range and the selection does not
        // change. Only the upper bound is checked, so position must not be negative.
        releasePage(currentIndex);
        if (!ObjectUtils.isEmpty(pages) && position < pages.size()) {
            if (!ObjectUtils.isEmpty(columnTags)) {
                currentPage = pages.get(position);
                currentIndex = position;
            }
        }
    }

    /**
     * 释放tab
     */
    public void releasePage(int position) {
        if (!ObjectUtils.isEmpty(pages) && position < pages.size()) {
            ChannelPage page = pages.get(position);
            if (page != null)
                page.onPause();
        }
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        // This hook and those below reach only currentPage; other built pages get no callback
        // here.
        if (!ObjectUtils.isEmpty(currentPage)) {
            currentPage.onDetach();
        }
    }

    @Override
    public void onViewResume() {
        super.onViewResume();
        if (!ObjectUtils.isEmpty(currentPage)) {
            currentPage.onResume();
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        // The current page is paused when a load starts.
        if (!ObjectUtils.isEmpty(currentPage)) {
            currentPage.onPause();
        }
    }

    @Override
    public void onViewStop() {
        super.onViewStop();
        if (!ObjectUtils.isEmpty(currentPage))
            currentPage.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!ObjectUtils.isEmpty(currentPage)) {
            currentPage.onDestroy();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (!ObjectUtils.isEmpty(currentPage)) {
            currentPage.onRelease();
        }
    }

    /**
     * 展示频道下拉图层
     */
    public void showColumnMenu(View target) {
        FragmentActivity activity = getFragment().getActivity();
        // The popup lists columnTags, and the chosen position is passed straight to the fragment
        // as a tab index.
        HomeChannelPopup popup = new HomeChannelPopup(activity, columnTags);
        popup.setAnchor(target)
                .setGravity(Gravity.BOTTOM);
        popup.setOnChannelSelectListener(new HomeChannelPopup.OnChannelSelectListener() {
            @Override
            public void onChannelSelected(ColumnTag tag, int position) {
                getFragment().setCurrentPage(position);
            }
        });

        popup.show();
    }

    /**
     * 处理右上角按钮
     */
    public void handleTopAction(String type) {
        if (!StringUtils.isEmpty(type)) {
            switch (type) {
                case TYPE_SEARCH:
                    Navigator.openSearch(getFragment().getActivity());     /* 跳转至搜索 */
                    break;
                case TYPE_MESSAGE:
                    // Messages open only when requireLogin returns true; otherwise nothing more
                    // happens.
                    if (UserManager.getInstance().requireLogin(getFragment().getActivity())) {      /* 登录状态判断 */
                        Navigator.openMessages(getFragment().getActivity());                         /* 跳转至消息 */

                    }
                    break;
            }
        }
    }

    @Override
    public Object getLoadHintTarget() {
        return getFragment().getLoadHintTarget();
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(3);
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View loadHintView) {
        super.onReload(reloadType, loadHintView);
        // Reload types 3 and 4 start the column load again; any other type is handled only by the
        // base class.
        switch (reloadType) {
            case 3:
            case 4:
                loadColumns();
                break;
        }
    }

}
