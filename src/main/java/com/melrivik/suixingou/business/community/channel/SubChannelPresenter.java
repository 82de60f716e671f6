/*
 * Builds and tracks the second-level channel pages inside a double channel page. showSubChannels
 * reads the sub-tags of the view's own column tag and passes them to showChannels. showChannels
 * turns each usable sub-tag into a CommunitySingleChannelPage linked to its parent id and hands
 * the list to the view. The page list, stored tags and current index and page are shared state:
 * selectPage moves the selection, and the lifecycle overrides forward their calls to the current
 * page only. No request is made here, because the tags come from the view.
 */
package com.melrivik.suixingou.business.community.channel;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.hint.LoadHintEventBase;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.community.ui.CommunityDoubleChannelPage;
import com.melrivik.suixingou.business.community.ui.CommunitySingleChannelPage;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.util.CommodityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubChannelPresenter extends LoadHintEventBase<CommunityDoubleChannelPage> {

    /**
     * Can be shorter than columnTags because sub-tags without a page are skipped, so the indices
     * of the two lists need not match.
     */
    private ArrayList<ChannelPage> pages = new ArrayList<>();
    private ArrayList<ColumnTag> columnTags = new ArrayList<>();
    private int selectedIndex = 0;//当前选中的页下标
    private ChannelPage currentPage;//当前选中的页
    private int currentIndex = selectedIndex;//当前选中的页下标


    /**
     * Builds pages only while no tags are stored, so a call after a successful build does nothing.
     * The view's column tag must be non-null, as getSubTypeColumnTagList is called on it directly.
     */
    public void showSubChannels(){

        if(ObjectUtils.isEmpty(columnTags)) {

            showContent();

            ColumnTag columnTag = getView().getColumnTag();
            ArrayList<ColumnTag> columnTags = columnTag.getSubTypeColumnTagList(); // 二级列表
            showChannels(columnTags);
        }
    }


    /**
     * Null or empty input shows the error hint and keeps any old pages. Otherwise tags and pages
     * are replaced and the first page is selected; e.g. sub-tags [X, Y] give two single pages and
     * X becomes current. If no tag yields a page the view is not updated, and because the tags are
     * already stored, showSubChannels will not build again.
     */
    public void showChannels(List<ColumnTag> columnTags){

        if(ObjectUtils.isEmpty(columnTags)) {
            showError();
        }else{

            this.columnTags.clear();

            if(!ObjectUtils.isEmpty(columnTags)) {
                this.columnTags.addAll(columnTags);
            }

            pages.clear();

            for(int i = 0; i < this.columnTags.size(); i++){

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
     * Returns null when the view has no column tag, or when the sub-tag is null or flagged by
     * isEmptyOutTag. Every page built here is a CommunitySingleChannelPage.
     */
    private ChannelPage createChannelPage(ColumnTag columnTag) {

        CommunitySingleChannelPage channelPage = null;
        ColumnTag parentColumnTag = getView().getColumnTag(); // 上级列表
        if(!ObjectUtils.isEmpty(parentColumnTag)){

            if(!ObjectUtils.isEmpty(columnTag)){
                if(!columnTag.isEmptyOutTag()){

                    FragmentActivity fragmentActivity = getView().getActivity();

                    // Writes the parent's id into the sub-tag object itself before the page is
                    // created, so the page sees the parent id and the caller's tag is changed.
                    columnTag.setParentId(parentColumnTag.getId());

                    channelPage = new CommunitySingleChannelPage(fragmentActivity, columnTag, getView().getShareImgView());

                }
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

                        // A page is reused only if this key matches the ChannelPage.getKey of an
                        // old page; tags with an empty key are dropped.
                        String key = CommodityUtils.join(new String[]{columnTag.getTitle(), columnTag.getType()});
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

                // When no page could be reused or created, the old pages and selection stay.
                if(!ObjectUtils.isEmpty(newPages)){

                    this.pages.clear();
                    this.pages.addAll(newPages);
                    // Clamps against the tag count: a selection of 3 with 2 tags gives min(3,
                    // max(0, 1)) = 1.
                    selectedIndex = Math.min(selectedIndex, Math.max(0, this.columnTags.size() -1));

                    getView().setChannelPages(pages, selectedIndex);
                    currentIndex = selectedIndex;
                    currentPage = pages.get(currentIndex);

                }

            }
        }
    }

    /**
     * Later pages with the same key replace earlier ones in the map, so only the last of any
     * duplicates can be reused.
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

    /**
     * 选中页：暂停之前选中的页，并记录新选中的页
     * @param index 新选中的页下标
     */
    public void selectPage(int index){

        // pauseChannelPage only pauses the previous page. An index at or past the page count
        // leaves the selection unchanged. index must be 0 or more.
        pauseChannelPage(currentIndex);

        if(!ObjectUtils.isEmpty(pages) && index < pages.size()){
            if(!ObjectUtils.isEmpty(columnTags)) {
                currentPage = pages.get(index);
                currentIndex = index;
            }
        }

    }

    /**
     * Pauses the page at pos only; currentPage and currentIndex are not changed.
     */
    public void pauseChannelPage(int pos) {

        // A negative pos would throw from ArrayList.get.
        if(!ObjectUtils.isEmpty(pages) && pos < pages.size()){
            ChannelPage page = pages.get(pos);
            if(page != null)
                page.onPause();
        }

    }

    @Override
    public void onDetachView() {
        // Detach, resume, destroy and release reach only currentPage; the other pages get none of
        // these calls here.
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
    public Object getHintTarget() {
        // The load hint is drawn over the container the view returns from getFlContainer.
        return getView().getFlContainer();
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

        // Types 3 and 4 call showSubChannels, which rebuilds only while no tags are stored.
        switch (reloadType){
            case 3:
            case 4:
                showSubChannels();
                break;
        }
    }

    /**
     * Forwards the active flag to the current page's logPageActive. Pages built by this presenter
     * are all single pages, so the type check passes for any of them, and nothing happens while no
     * page is current.
     */
    public void setPageActive(boolean active) {

        if(!ObjectUtils.isEmpty(currentPage)){
            if(currentPage instanceof CommunitySingleChannelPage){
                ((CommunitySingleChannelPage) currentPage).logPageActive(active);
            }
        }
    }

}
