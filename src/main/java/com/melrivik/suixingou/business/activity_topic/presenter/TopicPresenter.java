/*
 * Loads a special for TopicActivity and handles its loading, error and reload hints. loadTopic
 * shows a loading dialog and calls TopicApi, tagging the request with this presenter's hash code.
 * On a result it refills the activity's commodity list through pageIndex, then asks the view to
 * show the special. On failure it shows the error hint only when nothing was loaded before. A
 * reload of type 3 repeats the load for the stored ID, and commodity clicks record statistics
 * before opening the detail page.
 */
package com.melrivik.suixingou.business.activity_topic.presenter;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.utils.EmptyUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.activity_topic.api.TopicApi;
import com.melrivik.suixingou.business.activity_topic.ui.TopicActivity;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Special;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerSpecial;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

public class TopicPresenter extends LoadHintBeamFragment<TopicActivity> {
    /**
     * Merges each response's goods into the list the activity's adapter shows.
     */
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    /**
     * Kept for reloads and for tagging click statistics.
     */
    private String specialId;

    public void loadTopic(String specialId) {
        // An empty ID closes the activity.
        if (StringUtils.isEmpty(specialId)) getView().finish();

        // Clears any error hint left from an earlier attempt before the new load.
        showContent();

        this.specialId = specialId;

        LoadingManager.getInstance().show(getView());

        pageIndex.setEmptyState(true);
        // The presenter's hash code is used as the request tag, tying the call to this instance.
        TopicApi.getInstance().loadSpecial(hashCode(), specialId, new SimpleResultListener<ServerSpecial, Special>() {
            @Override
            public void onResult(Special special, ServerSpecial s, @Nullable Response response) {
                LoadingManager.getInstance().dismiss();
                if (!EmptyUtils.isEmpty(special)) {
                    CopyOnWriteArrayList<Commodity> commodities = getView().getCommodities();
                    // Cleared first, so the list holds only the goods from this response.
                    commodities.clear();

                    //分页
                    pageIndex.mergeData(commodities, special.getSpGoodsList());

                    getView().showSpecial(special);
                }
            }

            @Override
            public void onFailure(String s, String s1, @Nullable Response response, @Nullable Exception e) {
                LoadingManager.getInstance().dismiss();
                // Content that is already loaded stays on screen; the error hint appears only when
                // the list is empty.
                if (EmptyUtils.isEmpty(getView().getCommodities())) {
                    showError();
                }
            }
        });
    }

    /**
     * 专栏的某一商品的点击事件
     */
    public void onCommodityClick(Commodity item) {
        if (EmptyUtils.isEmpty(item)) return;

        // Statistics are attached to the item with the special ID before the detail page opens.
        StatisticsLogFactory.attachStatisticsLog(item, specialId);

        //跳转到详情
        Navigator.openCommodityDetail(getContext(), item);
        AppLog.logVerboseObject(item);
    }

    @Override
    public void onRelease() {
        // The load hint is released before the parent's release runs.
        releaseLoadHint();
        super.onRelease();
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View view) {
        super.onReload(reloadType, view);

        // Only reload type 3 loads again; other types are handled by the parent call alone.
        switch (reloadType) {
            case 3:
                loadTopic(specialId);
                break;
        }
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(3);
    }

    @Override
    public Object getLoadHintTarget() {
        // Load hints are drawn inside the activity's frame container.
        return getView().getContainer();
    }
}
