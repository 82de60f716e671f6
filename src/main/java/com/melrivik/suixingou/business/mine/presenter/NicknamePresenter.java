/*
 * Sends a nickname change for NicknameActivity. It tells the activity on success, shows the
 * server's message on failure, and cancels the tagged request in onRelease.
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.mine.profile.AccountApi;
import com.melrivik.suixingou.business.mine.ui.NicknameActivity;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import okhttp3.Response;

/**
 * 昵称修改
 */
public class NicknamePresenter extends LoadHintBeamFragment<NicknameActivity> {

    public void changeNickname(String nickName) {//参数是修改的昵称
        // Tagged with hashCode() for cancellation in onRelease. Success only calls the activity's
        // onModifySuccess(), and failure shows the server message.
        AccountApi.getInstance().updateNickname(hashCode(), nickName, new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
            @Override
            public void onResult(StateAndMsg result, ServerStateAndMsg data, @Nullable Response response) {
                // The returned StateAndMsg is not read, so any success callback counts as a
                // completed change.
                getView().onModifySuccess();
            }

            @Override
            public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errno, errmsg, response, e);
                // errmsg comes straight from the failure callback and is shown as the toast text.
                ToastHelper.show(getContext(),errmsg);
            }
        });
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The tag is the same hashCode() that changeNickname passes to updateNickname.
        OkHttpUtils.getInstance().cancelTag(hashCode());
    }
}
