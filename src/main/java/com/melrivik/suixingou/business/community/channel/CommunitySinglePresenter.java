/*
 * Loads pages of community commodities for one column tag into the list held by
 * CommunitySingleView, and reacts to item events from that view: copying titles, opening an image
 * preview, opening a compared commodity's detail, and sharing. Loading follows the
 * RefreshLoadWrapper callbacks: onRequestPrepared leads to loadCommunity, whose CommunityLoader
 * result goes to updateData on success or to updateStatus on failure. Sharing is a chain from
 * shareCommodity through authorizeCommodity, generateShareImages, the image view's loadImages,
 * showShareDialog and shareToPlatform, and items with no available commodity go straight to the
 * dialog. The loadingDialog field is shared by that chain. setColumnTag must be called before any
 * load, because loadCommunity reads the tag's type.
 */
package com.melrivik.suixingou.business.community.channel;

import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base.listener.OnVarargsEventListener;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.community.loader.CommunityLoader;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.alibc.AliAuthHelper;
import com.melrivik.suixingou.business.statistics.report.ClickLogReporter;
import com.melrivik.suixingou.business.statistics.report.builder.StatisticsLogFactory;
import com.melrivik.suixingou.business.community.ui.CommunitySingleView;
import com.melrivik.suixingou.common.base.CommodityListParser;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Comment;
import com.melrivik.suixingou.common.bean.Commodity;
import com.melrivik.suixingou.common.bean.StatisticsLogCommodity;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.util.ClipboardUtils;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.common.dialog.LoadingPromDialog;
import com.melrivik.suixingou.common.dialog.ShareDialog;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.common.refresh_load.wrapper.list.base.RefreshLoadWrapper;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.bean.OperateMultiShareImg;
import com.melrivik.suixingou.common.widget.operate_multi_share_img.ui.OperateMultiShareImgView;
import com.melrivik.suixingou.serverbean.ServerCommunity;
import com.melrivik.suixingou.serverbean.ServerTklList;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import net.jalvavan.easttv.thirdplatform.ShareResultNotifier;
import net.jalvavan.easttv.thirdplatform.share.SharePlatform;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;

import okhttp3.Response;

public class CommunitySinglePresenter extends RefreshLoadWrapper<CommunitySingleView> implements OnVarargsEventListener<Integer> {

    /**
     * Column whose community content is requested, and it must be non-null when loadCommunity
     * runs.
     */
    private ColumnTag columnTag2;
    /**
     * Progress dialog shown from authorizeCommodity until the share chain ends, and dismissLoading
     * nulls it once it is dismissed.
     */
    private LoadingPromDialog loadingDialog;

    /**
     * Paging state for this presenter, read only through getPageIndex.
     */
    private NetPageIndexSimple pageIndex2 = new NetPageIndexSimple();

    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag2 = columnTag;
    }

    @Override
    public void onResume() {
        // The tag is checked and logged before the wrapper's own resume handling runs.
        checkColumnTag(columnTag2);
        AppLog.logVerboseObject(columnTag2);
        super.onResume();
    }

    private void refreshCommunity(boolean refresh) {
        loadCommunity(refresh);
    }

    private void loadCommunity(final boolean refresh) {
        // The page index comes from getPageIndex, which recreates the field if it is null, so the
        // request never gets a null index.
        NetPageIndexSimple pageIndex2 = getPageIndex();
        if (refresh) {
            // A refresh resets the index to its defaults, so it does not go on from the position
            // left by earlier page loads.
            pageIndex2.resetToDefaults();
        }
        // hashCode() is passed as a per-presenter identifier for the request, and
        // columnTag2.getType() throws if no tag was set.
        CommunityLoader.getInstance().loadCommunity(hashCode(), columnTag2, columnTag2.getType(), pageIndex2,
                new SimpleResultListener<ServerCommunity, ArrayList<Commodity>>() {
                    @Override
                    public void onResult(ArrayList<Commodity> list, ServerCommunity result, @Nullable Response response) {
                        // Old items are cleared only on a refresh, so that list is then replaced.
                        // For a later page the list is left as it is before updateData.
                        if (refresh && !ValidateUtils.isNull(getCommodityList())) {
                            getCommodityList().clear();
                        }
                        updateData(refresh, list, null);
                    }

                    @Override
                    public void onFailure(String methodName, String description, @Nullable Response response, @Nullable Exception e) {
                        // A failure reports only the refresh flag and two empty values, and the
                        // list is not touched.
                        updateStatus(refresh, "", "");
                    }
                });
    }



    @Override
    public void onRequestPrepared(boolean refresh) {
        refreshCommunity(refresh);
    }

    @Override
    public void showEmptyView() {
        showEmptyState();
    }

    @Override
    public Object getLoadHintTarget() {
        return getView().getFlContainer();
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(6);
    }

    @Override
    public void onReload(@LoadHintManager.AReloadType int reloadType, View targetHintView) {
        super.onReload(reloadType, targetHintView);
        // Reload types 3 and 4 also call finishRefreshIfIdle after the base reload, and every
        // other type does only the base reload.
        switch (reloadType) {
            case 3:
            case 4:
                finishRefreshIfIdle();
            default:
                break;
        }
    }


    @Override
    public void showNetworkError() {
        showNetworkErrorState();
    }

    @Override
    public void onRefreshStateUpdate(boolean refresh, boolean isRequestSuccess, int refreshSize) {
        AppLog.logVerbose("refresh>>" + refresh + "\nisRequestSuccess>>" + isRequestSuccess + "\nrefreshSize>>" + refreshSize);
    }

    @Override
    protected CommodityListParser getListParser() {
        return CommunityLoader.getInstance();
    }

    @Override
    protected CopyOnWriteArrayList<Commodity> getCommodityList() {
        return getView().getCommunityList();
    }

    @Override
    protected boolean isPullRefreshable() {
        // Returning false turns off pull-to-refresh for this list.
        return false;
    }

    @Override
    protected boolean isAutoRefresh() {
        // Returning false turns off automatic refresh, so loads start from the wrapper's
        // onRequestPrepared calls.
        return false;
    }

    @Override
    public void hideLoading() {
        hideLoadingState();
    }

    /**
     * Left empty on purpose, because the loading state is shown only from onLoadBegin.
     */
    @Override
    public void onRefreshBegin() {

    }

    @Override
    public void onLoadBegin() {
        showLoadingState();
    }


    /*--------自己的方法--------start-------*/
    public NetPageIndexSimple getPageIndex() {
        // Lazy recreation keeps loadCommunity safe even if the field is ever null.
        if (ValidateUtils.isNull(pageIndex2)) {
            pageIndex2 = new NetPageIndexSimple();
        }
        return pageIndex2;
    }
    /*--------自己的方法--------end-------*/


    @Override
    public void onVarargsEvent(int position, Integer type, Object... extras) {
        // extras may be null, but when the array is present extras[0] is read, so callers must
        // pass at least one extra. The second extra is taken only when there are two or more.
        Object firstExtra = !ValidateUtils.isNull(extras) ? extras[0] : null;
        Object secondExtra = !ValidateUtils.isNull(extras) && extras.length > 1 ? extras[1] : null;
        AppLog.logVerbose("type>>" + type);
        // type is unboxed by the switch, so it must be non-null. Unlisted types do nothing beyond
        // the log line.
        switch (type) {
            // The first extra is a Commodity, and its comment's title is copied. Nothing happens
            // if the commodity or its comment is null.
            case 1004:
                if (!ValidateUtils.isNull(firstExtra)) {
                    Comment comment = ((Commodity) firstExtra).getComment();
                    if (!ValidateUtils.isNull(comment)) {
                        copyToClipboard(comment.getTitle());
                    }
                }
                break;
            case 1005:
                // The preview is opened only when the first extra is an ArrayList, and position is
                // passed along with it.
                if (firstExtra instanceof ArrayList) {
                    ArrayList setting = (ArrayList) firstExtra;
                    Navigator.openPreview(getActivity(), setting, position);
                }

                break;
            case 1003://复制标题
                // The first extra is cast without an instanceof check, so it must be a Commodity
                // or null.
                Commodity commodity = (Commodity) firstExtra;
                if (!ValidateUtils.isNull(commodity)) {
                    copyToClipboard(commodity.getTitle());
                }
                break;
            case 10001://分享
                com.melrivik.suixingou.common.bean.Commodity sharedCommodity = (Commodity) firstExtra;

                // The click is reported before the null check, with a null id when no commodity
                // came, so a report is sent even when sharing is skipped.
                ClickLogReporter.reportClick(getActivity(), "10700", "10701", ValidateUtils.isNull(sharedCommodity) ? null : sharedCommodity.getId());
                if (!ValidateUtils.isNull(sharedCommodity)) {
                    shareCommodity(sharedCommodity);
                }
                break;
            case 1002:
                // Here the second extra is the commodity the user came from and the first is the
                // target. Both must be present to build the compare log and open the target's
                // detail by id.
                Commodity fromCommodity = (Commodity) secondExtra;
                Commodity targetCommodity = (Commodity) firstExtra;
                if (!ValidateUtils.isNull(fromCommodity) && !ValidateUtils.isNull(targetCommodity)) {
                    StatisticsLogCommodity statisticsLog = StatisticsLogFactory.buildCompareLog(fromCommodity, targetCommodity);
                    Navigator.openCommodityDetailById(getView().getContext(), targetCommodity.getId(), statisticsLog);
                }
                break;
        }
    }

    /**
     * 撤销弹窗
     */
    private void dismissLoading() {
        if (!ValidateUtils.isNull(loadingDialog) && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void dismissLoadingAndToast() {
        dismissLoading();
        // Used on every failure exit of the share chain, and it always closes the dialog before
        // the toast.
        ToastHelper.show(getActivity(),  "");
    }

    /**
     * 分享商品
     */
    private void shareCommodity(final Commodity commodity) {
        // The checks run in order: commodity present, then login, then a commodity list. If
        // requireLogin returns false the flow stops with no toast.
        if (ValidateUtils.isNull(commodity)) {
            dismissLoadingAndToast();
            return;
        }
        // 判断是否登录
        if (!UserManager.getInstance().requireLogin(getActivity())) {
            dismissLoading();
            return;
        }
        // 是否包含有效商品
        ArrayList<Commodity> commodities = commodity.getCommodityList();
        if (ValidateUtils.isNull(commodities)) {
            dismissLoadingAndToast();
            return;
        }
        // With no available commodity in the list, the gallery image urls are shared straight
        // away, with no authorization and no loading dialog.
        if (!CommunityLoader.hasAvailableCommodity(commodities)) {
            final ArrayList<String> imgUrlList = CommodityShareImages.collectGalleryUrls(commodity);
            if (ValidateUtils.isNull(imgUrlList)) {
                dismissLoadingAndToast();
                return;
            }
            showShareDialog(imgUrlList, commodity);
            return;
        }
        // Only lists with an available commodity reach authorization and generated share images.
        authorizeCommodity(commodity);

    }

    /**
     * 获取授权,加载分享图片
     */
    private void authorizeCommodity(final Commodity commodity) {
        // 检测&授权
        loadingDialog = new LoadingPromDialog(getActivity());
        // The dialog is shown before the authorization call, and every later exit path ends in
        // dismissLoading or dismissLoadingAndToast.
        loadingDialog.setGravity(Gravity.CENTER);
        loadingDialog.show();
        AliAuthHelper.ensureAuthorized(getActivity(), new AliAuthHelper.AuthCallback() {
            @Override
            public void onSuccess(String relationId) {
                // relationId is only logged, and image generation goes on with the commodity
                // captured here.
                AppLog.logVerbose("\nrelationId>>" + relationId);
                generateShareImages(commodity);
            }

            @Override
            public void onFailure() {
                dismissLoading();
                ToastHelper.show(getActivity(),  "");
            }
        });
    }

    /**
     * 该商品生成淘口令,生成分享图
     */
    private void generateShareImages(final Commodity commodity) {
        if (ValidateUtils.isNull(commodity)) {
            dismissLoadingAndToast();
            return;
        }
        // 淘口令
        CommunityLoader.getInstance().loadTklList(hashCode(), commodity, new SimpleResultListener<ServerTklList, Commodity>() {
            @Override
            public void onResult(Commodity commodity, ServerTklList result, @Nullable Response response) {
                OperateMultiShareImgView osiv = getView().getOsiv();
                if (ValidateUtils.isNull(osiv)) {
                    dismissLoadingAndToast();
                    return;
                }
                ArrayList<Commodity> commodities = commodity.getCommodityList();
                // onShareClick is called on the share image view before the images are loaded.
                osiv.onShareClick();
                // Share image entries are built from the result commodity's commodity list, and
                // loadImages passes back bitmapList, which is used as the share images.
                ArrayList<OperateMultiShareImg> dataList = CommodityShareImages.buildShareImageList(commodities);
                osiv.loadImages(dataList, new OperateMultiShareImgView.LoadImagesCallback<ArrayList<OperateMultiShareImg>, ArrayList<String>>() {
                    @Override
                    public void onSuccess(ArrayList<OperateMultiShareImg> list, ArrayList<String> bitmapList) {
                        AppLog.logVerboseObject(list);
                        AppLog.logVerboseObject(bitmapList);
                        // The dialog is closed before the share dialog opens, and a null bitmap
                        // list then only shows the toast.
                        dismissLoading();
                        if (ValidateUtils.isNull(bitmapList)) {
                            dismissLoadingAndToast();
                            return;
                        }
                        showShareDialog(bitmapList, commodity);
                    }

                    @Override
                    public void onFailure() {
                        AppLog.logInfo("share:生成图片失败");
                        dismissLoadingAndToast();
                    }
                });

            }

            @Override
            public void onFailure(String methodName, String description, @Nullable Response response, @Nullable Exception e) {
                AppLog.logInfo("");
                dismissLoadingAndToast();
            }
        });
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog(final ArrayList<String> imgUrlList, final Commodity commodity) {
        if (ValidateUtils.isNull(imgUrlList)) {
            dismissLoadingAndToast();
            return;
        }
        new ShareDialog(getActivity()).setOnShareSelectListener(new ShareDialog.OnShareSelectListener() {
            @Override
            public void onPlatformSelected(Type clickType) {
                // Only WX_TIMELINE and WX clicks are reported, each with its own second code.
                // Every selected platform is still shared to.
                switch (clickType.getSharePlatform()) {
                    case WX_TIMELINE:
                        ClickLogReporter.reportClick(getActivity(), "10700", "10703", ValidateUtils.isNull(commodity) ? null : commodity.getId());
                        break;
                    case WX:
                        ClickLogReporter.reportClick(getActivity(), "10700", "10702", ValidateUtils.isNull(commodity) ? null : commodity.getId());
                        break;
                }
                shareToPlatform(imgUrlList, clickType.getSharePlatform());
            }
        }).show();
    }

    /**
     * 分享到第三方
     */
    private void shareToPlatform(final ArrayList<String> imgUrlList, SharePlatform platform) {
        if (ValidateUtils.isNull(imgUrlList)) {
            return;
        }
        // The list is copied into an array because shareImages takes the urls as its trailing
        // arguments.
        String[] urls = new String[imgUrlList.size()];
        for (int i = 0; i < imgUrlList.size(); i++) {
            urls[i] = imgUrlList.get(i);
        }
        ShareResultNotifier.shareImages(getActivity(), platform, new ShareUiListener() {
            @Override
            public void onUserCancel() {
                // Cancel, failure and success each call ShareResultNotifier.release(), so each
                // share outcome releases the notifier.
                ShareResultNotifier.release();
            }

            @Override
            public void onFailure(Exception e) {
                ShareResultNotifier.release();
            }

            @Override
            public void onSuccess() {
                ShareResultNotifier.release();
            }
        }, urls);
    }


    /**
     * 复制到剪贴板
     */
    private void copyToClipboard(String content) {
        // The content is copied first and the toast comes after, using the same activity.
        ClipboardUtils.copyToClipboard(getActivity(), content);
        ToastHelper.show(getActivity(), "");
    }

    public void logPageActive(boolean active) {
        AppLog.logVerbose(active + "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // After the base pause, onSaveClick is called on the share image view if it exists.
        OperateMultiShareImgView osiv = getView().getOsiv();
        if (!ValidateUtils.isNull(osiv)) {
            osiv.onSaveClick();
        }
    }

    private static boolean isBlank(String content) {
        return StringUtils.isEmpty(StringUtils.trim(content));
    }
}
