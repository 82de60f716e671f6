/*
 * Builds the message screen's tab pages from the ColumnTag list and keeps track of the current
 * page, sending lifecycle calls only to that page. loadTabs rebuilds both lists from scratch and
 * selects the first page. It runs again on a login success event, while a login cancel event
 * closes the activity. Tags without a title get no page, so tabViews can be shorter than
 * columnTags, and an index into tabViews need not match columnTags.
 */
package com.melrivik.suixingou.business.msg.presenter;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.viewpage.ChannelPage;
import com.melrivik.suixingou.business.msg.ui.MsgActivity;
import com.melrivik.suixingou.business.msg.ui.MsgPage;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.util.ColumnTagFactory;

import java.util.ArrayList;

public class MsgTabPresenter extends LoadHintBeamFragment<MsgActivity> {

    private ArrayList<ChannelPage> tabViews = new ArrayList<>();
    private ArrayList<ColumnTag> columnTags = new ArrayList<>();
    private int tabIndex = 0;
    private int selectedIndex = tabIndex;
    private ChannelPage currentView;

    /**
     * If no tag yields a page, the view is not updated and the current page stays as it was.
     */
    public void loadTabs() {
        columnTags.clear();
        final ArrayList<ColumnTag> columns = ColumnTagFactory.getMessageTabs();
        if (!ValidateUtils.isEmpty(columns)) {
            columnTags.addAll(columns);
        }
        tabViews.clear();
        for (int i = 0; i < columnTags.size(); i++) {
            final ColumnTag tag = columnTags.get(i);
            final ChannelPage tabView = createTabView(tag);
            if (!ValidateUtils.isEmpty(tabView)) {
                tabViews.add(tabView);
            }
        }
        tabIndex = 0;
        if (!ValidateUtils.isEmpty(tabViews)) {
            getView().setColumnPages(tabViews, tabIndex);
            selectedIndex = tabIndex;
            currentView = tabViews.get(selectedIndex);
        }
    }


    private ChannelPage createTabView(final ColumnTag tag) {
        ChannelPage tabView = null;
        // A null tag or a tag with an empty title gets no page, and loadTabs skips it.
        if (!ValidateUtils.isEmpty(tag) && !StringUtils.isEmpty(tag.getTitle()) && !StringUtils.isEmpty(tag.getTitle())) {
            tabView = new MsgPage(getView(), tag);
        }
        return tabView;
    }

    public void selectTab(int index) {
        // Before the switch, the previously selected page is told to start loading again.
        refreshTab(selectedIndex);
        // An index at or past the page count leaves the selection unchanged.
        if (!ValidateUtils.isEmpty(tabViews) && index < tabViews.size()) {
            if (!ValidateUtils.isEmpty(columnTags)) {
                currentView = tabViews.get(index);
                selectedIndex = index;

            }
        }
    }

    public void refreshTab(int oldSelectedIndex) {
        if (!ValidateUtils.isEmpty(tabViews) && oldSelectedIndex < tabViews.size()) {
            final ChannelPage channelPage = tabViews.get(oldSelectedIndex);
            if (channelPage != null) {
                channelPage.startLoad();
            }
        }
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        if (!ValidateUtils.isEmpty(currentView)) {
            currentView.onDetach();
        }
        // Registration happens here and only when not already registered, so repeated detaches
        // register once. onRelease removes it.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (!ValidateUtils.isEmpty(currentView)) {
            currentView.onPause();
        }
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        if (!ValidateUtils.isEmpty(currentView)) {
            currentView.startLoad();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!ValidateUtils.isEmpty(currentView)) {
            currentView.onStop();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (!ValidateUtils.isEmpty(currentView)) {
            currentView.release();
        }
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onMainEvent(EventCarrier eventCarrier) {
        if (ValidateUtils.isEmpty(eventCarrier)) return;
        final EventEnum event = eventCarrier.eventType;
        if (ValidateUtils.isEmpty(event)) return;
        switch (event) {
            // Cancelling login closes the activity; a successful login rebuilds all tabs.
            case LOGIN_CANCLE:
                getView().finishSafely(true);
                break;
            case LOGIN_SUCCESS:
                loadTabs();
                break;
            default:
                break;
        }
    }
}
