/*
 * Builds and tracks the channel pages of the all-columns screen. loadColumns asks CommunityLoader
 * for column tags and passes the result to showChannels on success or failure alike. showChannels
 * turns each usable tag into a single- or double-level ChannelPage and gives the list to the view.
 * The pages list, the stored tags and the current index and page are shared state: selectPage
 * moves the selection, and the lifecycle overrides forward resume, pause, detach, destroy and
 * release to the current page only. A reload of type 3 or 4 runs the whole load again.
 */
package com.melrivik.suixingou.business.community.channel;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.community.loader.CommunityLoader;
import com.melrivik.suixingou.business.community.ui.CommunityAllChannelFragment;
import com.melrivik.suixingou.business.community.ui.CommunityDoubleChannelPage;
import com.melrivik.suixingou.business.community.ui.CommunitySingleChannelPage;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.util.CommodityUtils;
import com.melrivik.suixingou.serverbean.ServerColumn;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 全部栏目
 */

public class AllChannelPresenter extends LoadHintBeamFragment<CommunityAllChannelFragment> {

    /**
     * Pages in the order the view shows them. The list can be shorter than columnTags because tags
     * that yield no page are skipped, so the indices of the two lists need not line up.
     */
    private ArrayList<ChannelPage> pages = new ArrayList<>();
    private ArrayList<ColumnTag> columnTags = new ArrayList<>();
    private int selectedIndex = 0;//当前选中的页下标
    private ChannelPage currentPage;//当前选中的页
    /**
     * Index into pages of currentPage; selectPage passes it to pauseChannelPage to pause the page
     * being left.
     */
    private int currentIndex = selectedIndex;//当前选中的页下标

    public void loadColumns(){

        // Shows the content state before the request starts, so an earlier error hint is cleared;
        // the request is tagged with this presenter's hashCode.
        showContent();

        CommunityLoader.getInstance().loadColumns(hashCode(), new SimpleResultListener<ServerColumn, List<ColumnTag>>() {
            @Override
            public void onResult(List<ColumnTag> data, ServerColumn serverBean, @Nullable Response response) {

                showChannels(data);
            }

            @Override
            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {

                // A failed request is passed on as null, so showChannels takes its empty branch
                // and shows the error hint.
                showChannels(null);

            }
        });
    }


    /**
     * Null or empty input shows the error hint and keeps the old pages. Otherwise the stored tags
     * and pages are replaced wholesale and the selection returns to the first page. E.g. tags [A,
     * B flagged empty-out, C] give pages [A, C], and A becomes current. If no tag yields a page,
     * pages is left empty and the view is not updated.
     */
    public void showChannels(List<ColumnTag> columnTags){

        if (ObjectUtils.isEmpty(columnTags)){
            showError();
        }else{

            this.columnTags.clear();

            if (!ObjectUtils.isEmpty(columnTags)){
                this.columnTags.addAll(columnTags);
            }

            pages.clear();

            for (int i = 0; i < this.columnTags.size(); i++){

                ColumnTag columnTag = this.columnTags.get(i);
                ChannelPage channelPage = createChannelPage(columnTag);

                if (!ObjectUtils.isEmpty(channelPage)) {
                    pages.add(channelPage);
                }

            }

            selectedIndex = 0;

            if (!ObjectUtils.isEmpty(pages)) {

                getView().setChannelPages(pages, selectedIndex);
                currentIndex = selectedIndex;
                currentPage = pages.get(currentIndex);

            }
        }
    }

    /**
     * Returns null for a null tag or one flagged by isEmptyOutTag. A tag with no sub-tags gets a
     * CommunitySingleChannelPage, and a tag with sub-tags gets a CommunityDoubleChannelPage. Both
     * take the view's activity and share image view, so the view must be attached.
     */
    private ChannelPage createChannelPage(ColumnTag columnTag) {

        ChannelPage channelPage = null;

        if (!ObjectUtils.isEmpty(columnTag) && !columnTag.isEmptyOutTag()){

            FragmentActivity fragmentActivity = getView().getActivity();

            if (ObjectUtils.isEmpty(columnTag.getSubTypeColumnTagList())){
                channelPage = new CommunitySingleChannelPage(fragmentActivity, columnTag, getView().getShareImgView());
            }else {
                channelPage = new CommunityDoubleChannelPage(fragmentActivity, columnTag, getView().getShareImgView());
            }
        }

        return channelPage;
    }


    /**
     * 将[新栏目]和[老栏目-已显示的页]进行匹配：根据 ColumnTag.getTitle()+ColumnTag.getType() 生成的key判断新旧栏目，
     * 已有的页沿用旧页，没有的新建页；之后把当前选中的页下标限制在栏目范围内。
     *
     * @param columnTags 新的栏目列表
     */
    private void refreshChannels(List<ColumnTag> columnTags){

        if(!ObjectUtils.isEmpty(columnTags)) {

            this.columnTags.clear();
            this.columnTags.addAll(columnTags);

            if (!ObjectUtils.isEmpty(pages)) {

                ArrayList<ChannelPage> newPages = new ArrayList<>();

                //先以页的key将[老栏目]建立Map
                Map<String,ChannelPage> channelPageMap = mapPagesByTitle(this.pages);

                for(int i = 0; i < columnTags.size(); i++){

                    ColumnTag columnTag = columnTags.get(i);

                    if (!ObjectUtils.isEmpty(columnTag)) {

                        // The key joins title and type and is looked up among the
                        // ChannelPage.getKey values of the existing pages, so an old page is
                        // reused only if its key is built the same way.
                        String key = CommodityUtils.join(new String[]{columnTag.getTitle(), columnTag.getType()});

                        // Tags whose joined key is empty are left out of the new page list.
                        if (!StringUtils.isEmpty(key)) {

                            ChannelPage channelPage;

                            if (channelPageMap.containsKey(key)) {
                                channelPage = channelPageMap.get(key);
                            }else {
                                channelPage = createChannelPage(columnTag);
                            }

                            if (!ObjectUtils.isEmpty(channelPage)) {
                                newPages.add(channelPage);
                            }

                        }

                    }

                }

                // If nothing matched or could be created, the old pages and selection are kept.
                if(!ObjectUtils.isEmpty(newPages)){

                    this.pages.clear();
                    this.pages.addAll(newPages);
                    // Clamps the old selection to the last tag index: a selection of 4 with 3 new
                    // tags gives min(4, max(0, 2)) = 2.
                    selectedIndex = Math.min(selectedIndex, Math.max(0, this.columnTags.size() -1));

                    getView().setChannelPages(pages, selectedIndex);
                    currentIndex = selectedIndex;
                    currentPage = pages.get(currentIndex);

                }

            }
        }
    }

    /**
     * Keys each page by its getKey value, and LinkedHashMap keeps page order. On a duplicate key
     * the later page replaces the earlier one, so only the last of them can be reused.
     */
    private Map<String, ChannelPage> mapPagesByTitle(ArrayList<ChannelPage> pages){

        LinkedHashMap<String,ChannelPage> hashMap = new LinkedHashMap<>();

        for(int i = 0; i < pages.size(); i++){

            ChannelPage channelPage = pages.get(i);
            String title = channelPage.getKey();

            hashMap.put(title, channelPage);
        }

        return hashMap;

    }


    public void selectPage(int index){

        // The page at the current index is paused first, even when index is out of range and the
        // selection then stays the same. A valid index only updates currentPage and currentIndex;
        // the new page is not resumed here.
        pauseChannelPage(currentIndex);

        if(!ObjectUtils.isEmpty(pages) && index < pages.size()){
            if(!ObjectUtils.isEmpty(columnTags)) {
                currentPage = pages.get(index);
                currentIndex = index;
            }
        }

    }

    /**
     *暂停指定位置的频道界面
     */
    public void pauseChannelPage(int index) {
        // An index at or past the page count does nothing, and a negative index would throw from
        // ArrayList.get.
        if(!ObjectUtils.isEmpty(pages) && index < pages.size()){
                ChannelPage page = pages.get(index);
                if(page != null)
                    page.onPause();
        }
    }


    /**
     * Detach, resume, destroy and release reach only currentPage; the other pages in the list get
     * none of these calls from this presenter.
     */
    @Override
    public void onDetachView() {
        super.onDetachView();

        if(!ObjectUtils.isEmpty(currentPage))
            currentPage.onDetachView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!ObjectUtils.isEmpty(currentPage))
            currentPage.onResume();
    }

    @Override
    public void onStartLoad() {
        // Starting a load pauses the current page.
        super.onStartLoad();

        if(!ObjectUtils.isEmpty(currentPage))
            currentPage.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(!ObjectUtils.isEmpty(currentPage))
            currentPage.onDestroy();

    }

    @Override
    public void onRelease(){
        super.onRelease();

        if(!ObjectUtils.isEmpty(currentPage))
            currentPage.onRelease();
    }

    @Override
    public Object getLoadHintTarget() {
        // The load hint is drawn over whatever target the view returns.
        return getView().getLoadHintTarget();
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(3);
    }

    /**
     * 重载
     * @param reloadType       枚举值
     * @param triggerView      重载触发控件
     */
    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View triggerView){

        super.onReload(reloadType,triggerView);

        // Reload types other than 3 and 4 run only the superclass handling.
        switch (reloadType){
            case 3:
            case 4:
                loadColumns();
                break;
        }
    }

}
