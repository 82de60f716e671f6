/*
 * Presenter for the commodity detail page. requestCommodity fetches the commodity, stores it in
 * the view and then calls loadRelatedData, which records its id in the shared CommodityCache run
 * and builds guess-you-like from the rest. Both requests go through post, which drops replies once
 * the view is gone and maps an empty body or a failure to onError. share and buy both pass through
 * authorize (login, then shop authorization) before calling the shop API with the relation id.
 */
package com.melrivik.suixingou.business.commodity.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.commodity.helper.CommodityCache;
import com.melrivik.suixingou.business.commodity.ui.CommodityDetailActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.alibc.AliAuthHelper;
import com.melrivik.suixingou.business.manager.alibc.AliTradeManager;
import com.melrivik.suixingou.business.manager.alibc.net.AliCommodityApi;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.net.ApiUrls;
import com.melrivik.suixingou.common.net.callback.JsonCallbackCtx;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.common.util.ServerBeanConverter;
import com.melrivik.suixingou.serverbean.ServerCommodity;
import com.melrivik.suixingou.serverbean.ServerTB;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 详情页面: loads the commodity (by id) and its detail data (detail pictures, guess-you-like),
 * previews the gallery, and starts share and buy, both after the shop authorization.
 */
public class CommodityDetailPresenter extends LoadHintBeamFragment<CommodityDetailActivity> {

    /**
     * The page was opened from a guess-you-like list: its commodity joins the current run.
     */
    public void handleFromGuessYouLike() {
        Commodity commodity = getView().getCommodity();
        // A null commodity is skipped, and CommodityCache.add ignores a null id.
        if (!ValidateUtils.isEmpty(commodity)) {
            CommodityCache.getInstance().add(commodity.getId());
        }
    }

    /**
     * Fetches the commodity by its id, then shows it and loads its detail data. The page closes
     * when the commodity can't be had.
     */
    public void requestCommodity() {
        final Commodity commodity = getView().getCommodity();
        // The view must already hold a commodity with an id, because only that id is sent.
        post(ApiUrls.detailByIdUrl, commodity.getId(), new Result() {
            @Override
            void onCommodity(ServerCommodity sc) {
                // The reply may wrap the commodity in its goods field. When goods is absent, the
                // top-level object is converted instead.
                Commodity loaded = ServerBeanConverter.toCommodity(sc.goods != null ? sc.goods : sc);
                if (ValidateUtils.isEmpty(loaded) || ValidateUtils.isEmpty(loaded.getId())) {
                    getView().finishSafely(true);
                    return;
                }
                // setCommodity must run before loadRelatedData, since loadRelatedData reads the
                // commodity back from the view.
                getView().setCommodity(loaded);
                getView().showCommodityInfo();
                loadRelatedData();
            }

            @Override
            void onError() {
                getView().finishSafely(true);
            }
        });
    }

    /**
     * Fetches the detail page data: the detail pictures fill the detail view, the recommended
     * goods (less those already viewed in this run) the guess-you-like list.
     */
    public void loadRelatedData() {
        final Commodity commodity = getView().getCommodity();
        // The current id joins the run before the filter below, so a page never recommends itself.
        // Example: the run holds A and B, this page is C, and the reply has A, C and D; the list
        // shows only D.
        CommodityCache.getInstance().add(commodity.getId());
        post(ApiUrls.detailPageUrl, commodity.getId(), new Result() {
            @Override
            void onCommodity(ServerCommodity sc) {
                Commodity detail = ServerBeanConverter.toCommodity(sc.goods != null ? sc.goods : sc);
                // The detail pictures are replaced, and the view refreshed, only when the reply
                // has some. An empty reply keeps the pictures already held.
                if (!ValidateUtils.isEmpty(detail) && !ValidateUtils.isEmpty(detail.getUrlContentGallery())) {
                    commodity.setUrlContentGallery(detail.getUrlContentGallery());
                    getView().refreshDetailView();
                }
                ArrayList<Commodity> guessList = new ArrayList<>();
                for (Commodity c : ServerBeanConverter.toCommodityListFromItems(sc.recGoods)) {
                    if (!CommodityCache.getInstance().contains(c.getId())) {
                        guessList.add(c);
                    }
                }
                // The list is shown even when the filter leaves it empty.
                getView().showGuessYouLike(guessList);
            }

            @Override
            void onError() {
            }
        });
    }

    /**
     * Opens the gallery full screen at position.
     */
    public void previewBanner(int position, ArrayList<Banner> bannerList) {
        ArrayList<Pic> pics = new ArrayList<>();
        for (Banner banner : bannerList) {
            // Each banner becomes a Pic carrying only its url, in the same order, so position
            // keeps pointing at the same picture.
            Pic pic = new Pic();
            pic.setPicUrl(banner.getPicUrl());
            pics.add(pic);
        }
        Navigator.openPreview(getActivity(), pics, position);
    }

    /**
     * Gets the commodity's share text (口令) for the user's shop relation, then opens the
     * create-share page with the gallery: the first picture as main picture, the others to pick.
     */
    public void share() {
        final Commodity commodity = getView().getCommodity();
        authorize(new AliAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String relationId) {
                // hashCode() tags this request the same way post tags its requests.
                AliCommodityApi.getInstance().fetchCommodityDetail(hashCode(), commodity.getId(),
                        commodity.getTitle(), commodity.getPicUrl(), relationId,
                        new SimpleResultListener<ServerTB, Type>() {
                            @Override
                            public void onResult(Type type, ServerTB serverTB, @Nullable Response response) {
                                ArrayList<Pic> pics = galleryOf(commodity);
                                // With gallery [p1, p2, p3], p1 becomes the main picture and [p2,
                                // p3] are offered to pick. With an empty gallery, mainPic is null
                                // and the list is empty.
                                Pic mainPic = pics.isEmpty() ? null : pics.remove(0);
                                Navigator.openCreateShare(getActivity(), commodity, mainPic, pics, type);
                            }

                            @Override
                            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                                ToastHelper.show(getActivity(), msg);
                            }
                        });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Converts the commodity's link for the user's shop relation and opens it in the shop's trade
     * page.
     */
    public void buy(final Commodity commodity) {
        authorize(new AliAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String relationId) {
                AliCommodityApi.getInstance().fetchTaobaoLink(hashCode(), commodity.getId(), relationId,
                        new SimpleResultListener<ServerTB, String>() {
                            @Override
                            public void onResult(String link, ServerTB serverTB, @Nullable Response response) {
                                AliTradeManager.getInstance().openPageWith(getActivity(), true, link, null);
                            }

                            @Override
                            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                                ToastHelper.show(getActivity(), msg);
                            }
                        });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void authorize(AliAuthHelper.AuthCallback callback) {
        // When requireLogin returns false, authorization is not started and the callback never
        // runs.
        if (UserManager.getInstance().requireLogin(getActivity())) {
            AliAuthHelper.ensureAuthorized(getActivity(), callback);
        }
    }

    private static ArrayList<Pic> galleryOf(Commodity commodity) {
        ArrayList<Pic> pics = new ArrayList<>();
        // The gallery is preferred. Without it, the main picture url becomes a one-item list, and
        // without either the list is empty. Because a new list is returned, share's remove(0)
        // leaves the commodity's own gallery list unchanged.
        if (!ValidateUtils.isEmpty(commodity.getGallery())) {
            pics.addAll(commodity.getGallery());
        } else if (!ValidateUtils.isEmpty(commodity.getPicUrl())) {
            Pic pic = new Pic();
            pic.setPicUrl(commodity.getPicUrl());
            pics.add(pic);
        }
        return pics;
    }

    /**
     * These are the two outcomes of post. Exactly one of them runs per request while the view is
     * attached, and neither runs after it is gone.
     */
    private abstract static class Result {
        abstract void onCommodity(ServerCommodity sc);

        abstract void onError();
    }

    private void post(String url, String goodsId, final Result result) {
        // Requests are tagged with the presenter's hashCode and send the user's member level with
        // the goods id.
        OkHttpUtils.post(url).tag(hashCode())
                .params("goodsId", goodsId)
                .params("member_level", UserManager.getInstance().getLevel())
                .execute(new JsonCallbackCtx<ServerCommodity>() {
                    @Override
                    public void onSuccess(ServerCommodity sc, Call call, Response response) {
                        // A reply arriving after the view is detached is dropped.
                        if (getView() == null) {
                            return;
                        }
                        // An empty body is treated the same as a network failure.
                        if (ValidateUtils.isEmpty(sc)) {
                            result.onError();
                        } else {
                            result.onCommodity(sc);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, Call call, @Nullable Response response, @Nullable Exception e) {
                        // Failures are likewise reported only while the view is still attached.
                        if (getView() != null) {
                            result.onError();
                        }
                    }
                });
    }
}
