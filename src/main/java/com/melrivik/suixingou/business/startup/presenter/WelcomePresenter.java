/*
 * Fetches the startup banners for the welcome screen and hands them to the attached
 * WelcomeActivity. loadBanners reads the local guide banners and then requests the "kaiPin"
 * location. On success, on an empty result and on failure it calls onBannersLoaded with a null
 * startup banner, so the activity's flow goes on in every case. openBanner logs a banner tap and
 * dispatches it. onMainEvent sends PUSH_HELP_JUMP events to openMain, and onRelease drops the
 * event-bus registration.
 */
package com.melrivik.suixingou.business.startup.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.banner_push.click.BannerClickHandler;
import com.melrivik.suixingou.business.banner_push.loader.BannerLoader;
import com.melrivik.suixingou.business.startup.ui.WelcomeActivity;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.util.ColumnTagFactory;
import com.melrivik.suixingou.serverbean.ServerCloudControl;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Response;

/**
 * 启动页的controller层
 */
public class WelcomePresenter extends LoadHintBeamFragment<WelcomeActivity> {

    /**
     * 拉取初始广告图
     */
    public void loadBanners() {

        // Read before the request so that every callback branch can pass the same local guide
        // list.
        final ArrayList<Banner> guideBanners = ColumnTagFactory.getGuideBanners();

        // 拉取初始广告图
        BannerLoader.getInstance().loadBannersByLocation(

                new SimpleResultListener<ServerCloudControl, Map<String, ArrayList<Banner>>>() {

                    @Override
                    public void onResult(Map<String, ArrayList<Banner>> banners, ServerCloudControl cloudControl, @Nullable Response response) {
                        // A null or empty map is handled like a failure: only guide banners are
                        // passed, with no splash banners.
                        if (ValidateUtils.isNullOrEmpty(banners)) {
                            // 获取本地默认的引导页
                            getView().onBannersLoaded(null, guideBanners, null);
                        } else {
                            // 闪屏图
                            ArrayList<Banner> splashBanners = banners.get("kaiPin");
                            // The value is null when the map has no "kaiPin" key, and
                            // onBannersLoaded then leaves the splash list empty.
                            getView().onBannersLoaded(null, guideBanners, splashBanners);
                        }
                    }

                    @Override
                    public void onFailure(String responseCode, String responseMsg, @Nullable Response response, @Nullable Exception e) {
                        // A failure still reports the local guide banners, so the welcome flow
                        // moves on instead of waiting.
                        getView().onBannersLoaded(null, guideBanners, null);
                    }
                }, "kaiPin"
        );

    }

    public void openBanner(Banner banner) {
        // A null or empty banner is ignored, so callers may pass a splash banner that was never
        // set.
        if (!ValidateUtils.isNullOrEmpty(banner)) {
            StatisticsLogCommodity parent = StatisticsLogFactory.buildBannerLog(banner);
            BannerClickHandler.handleBannerClick(getView(), banner, parent);
        }
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void onMainEvent(final EventCarrier ec) {
        // Null carriers and carriers without an event type are dropped, and only PUSH_HELP_JUMP
        // acts, by leaving the welcome screen through openMain.
        if (ValidateUtils.isNullOrEmpty(ec)) return;

        EventEnum eventType = ec.eventType;
        if (ValidateUtils.isNullOrEmpty(eventType)) return;

        switch (eventType) {
            case PUSH_HELP_JUMP:
                getView().openMain();
                break;
            default:
                break;
        }
    }
}
