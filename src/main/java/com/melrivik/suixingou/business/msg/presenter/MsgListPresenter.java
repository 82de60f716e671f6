/*
 * Loads one message tab's list into its MsgView and switches the load hint between content, empty
 * and error. The ColumnTag set beforehand supplies the tag that becomes the request type. One
 * NetPageIndexSimple is kept across calls and reset only on a refresh. Each result replaces the
 * view's whole list rather than adding to it.
 */
package com.melrivik.suixingou.business.msg.presenter;

import android.support.annotation.Nullable;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.core.common.loadhintimpl.LoadHintManager;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.util.NetworkUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.msg.model.MsgListRequest;
import com.melrivik.suixingou.business.msg.ui.MsgView;
import com.melrivik.suixingou.common.bean.ColumnTag;
import com.melrivik.suixingou.common.bean.Msg;
import com.melrivik.suixingou.common.loadhintimplconfig.ConfigFactory;
import com.melrivik.suixingou.common.refresh_load.netpageindex.NetPageIndexSimple;
import com.melrivik.suixingou.serverbean.ServerMessages;

import java.util.ArrayList;

import okhttp3.Response;

public class MsgListPresenter extends ViewGroupLoadHint<MsgView> {


    /**
     * Updated in place by the request's response handling, so paging keys carry over from one call
     * to the next.
     */
    private NetPageIndexSimple pageIndex = new NetPageIndexSimple();
    private ColumnTag columnTag;

    public void setColumnTag(ColumnTag columnTag) {
        this.columnTag = columnTag;
    }

    @Override
    public void onDetachView() {
        super.onDetachView();
    }

    public void loadMessages(boolean refresh) {
        // Nothing loads until setColumnTag has been given a non-empty tag.
        if (ValidateUtils.isEmpty(columnTag)) return;
        AppLog.logVerboseObject(columnTag);
        fetchMessages(refresh);
    }

    private void fetchMessages(boolean refresh) {
        // Shows content before the request starts, which clears an earlier empty or error hint.
        showContent();
        NetPageIndexSimple netPageIndex = getPageIndex();
        if (refresh) {
            // A refresh starts paging again from the default keys. Without it the stored keys
            // continue from the last response.
            netPageIndex.resetToDefaults();
        }
        final int type = DateUtils.toType(columnTag.getTag());
        MsgListRequest.getInstance().requestMessages(
                hashCode(),
                type,
                UserManager.getInstance().getAccountId(),
                netPageIndex,
                new SimpleResultListener<ServerMessages, ArrayList<Msg>>() {

                    @Override
                    public void onResult(ArrayList<Msg> messages, ServerMessages s, @Nullable
                            Response response) {
                        getView().finishLoading();
                        // A null or empty list clears the shown list and ends in the empty hint.
                        showMessages(messages);
                        if (ValidateUtils.isEmpty(messages)) {
                            showEmpty();
                        }
                    }


                    @Override
                    public void onFailure(String error_code, String error_msg, @Nullable
                            Response response, @
                            Nullable
                                    Exception e) {
                        getView().finishLoading();
                        // A failure clears the list first, so the outcome depends only on
                        // connectivity. Offline shows the empty hint, and online shows the error
                        // hint.
                        showMessages((ArrayList<Msg>) null);
                        if (ValidateUtils.isEmpty(getView().getMsgList())) {
                            if (!NetworkUtils.isNetworkConnected(getView().getContext())) {
                                showEmpty();
                                return;
                            }

                        }
                        showError();
                    }
                }
        );
    }

    /**
     * Clears and refills the list object the view returns, in place instead of replacing it, then
     * asks the view to redraw.
     */
    private void showMessages(ArrayList<Msg> messages) {
        ArrayList<Msg> msgList = getView().getMsgList();
        msgList.clear();
        if (!ValidateUtils.isEmpty(messages)) {
            msgList.addAll(messages);
        }
        getView().refreshList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRelease() {
        releaseLoadHint();
        super.onRelease();
    }


    @Override
    public void onReload(@LoadHintManager.AReloadType int tyep, View hint) {
        super.onReload(tyep, hint);
        // Only reload type 3 fetches again, starting from the first page. Other types get only the
        // superclass handling.
        switch (tyep) {
            case 3:
                fetchMessages(true);
                break;
            default:
                break;
        }
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return ConfigFactory.create(2);
    }

    @Override
    public Object getLoadHintTarget() {
        return getView().getFlContainer();
    }

    /**
     * Creates the page index again if it was cleared, so fetchMessages always has one to read and
     * update.
     */
    public NetPageIndexSimple getPageIndex() {
        if (ValidateUtils.isEmpty(pageIndex)) {
            pageIndex = new NetPageIndexSimple();
        }
        return pageIndex;
    }

}
