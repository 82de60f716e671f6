package com.melrivik.suixingou.business.category.presenter;

import android.view.View;

import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.business.category.ui.CategoryFragment;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.util.Navigator;

public class CategoryPresenter extends LoadHintBeamFragment<CategoryFragment> {

    public static final String ACTION_SEARCH = "SEARCH";
    public static final String ACTION_MESSAGE = "MESSAGE";

    /**
     * Empty or unrecognised ids are ignored. Only ACTION_SEARCH and ACTION_MESSAGE open a screen.
     */
    public void onActionClick(String id) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        switch (id) {
            case ACTION_SEARCH:
                Navigator.openSearch(getView().getActivity());
                break;
            case ACTION_MESSAGE:
                Navigator.openMessages(getView().getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Event 1002 of the level-1 list, sent when its load fails: shows the error hint over the
     * container, whose reload (onReload) loads the level-1 list again.
     */
    public void onAllCategoryClick() {
        showError();
    }

    @Override
    public Object getLoadHintTarget() {
        // The load hint is drawn over the object that getLoadHintTarget() returns.
        return getView().getLoadHintTarget();
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(3);
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View view) {
        super.onReload(reloadType, view);
        switch (reloadType) {
            // Types 3 and 4 are handled alike. The first-level categories are reloaded before
            // showContent() brings back the page's own content.
            case 3:
            case 4:
                getView().loadOneCategories();
                showContent();//返回本身界面
                break;
            default:
                break;
        }
    }
}
