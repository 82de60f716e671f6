/*
 * Loads the invitation cards, shows them in the activity, and keeps the same list so the save,
 * preview and copy actions can look cards up by adapter position. Those actions index the list
 * directly, so they depend on requestInvitations having delivered it first. Saving captures the
 * given view as an image through ShareImageUtils, then opens a share dialog that passes the chosen
 * platform to ShareResultNotifier. Requests carry hashCode as their tag, which onRelease uses to
 * cancel them.
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.util.ShareImageUtils;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.profile.InvitationListApi;
import com.melrivik.suixingou.business.mine.ui.InvitationActivity;
import com.melrivik.suixingou.common.bean.Invation;
import com.melrivik.suixingou.common.bean.Pic;
import com.melrivik.suixingou.common.bean.Type;
import com.melrivik.suixingou.common.dialog.ShareDialog;
import com.melrivik.suixingou.common.util.ClipboardUtils;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerShare;

import java.util.ArrayList;
import java.util.List;

import net.jalvavan.easttv.thirdplatform.ShareResultNotifier;
import net.jalvavan.easttv.thirdplatform.share.ShareUiListener;

import okhttp3.Response;

/**
 * 我的邀请
 */
public class InvitationPresenter extends LoadHintBeamFragment<InvitationActivity> {
    //分享弹框
    private ShareDialog shareDialog;
    //邀请卡集合
    private List<Invation> invitations;

    public void requestInvitations() {
        InvitationListApi.getInstance()
                .getInvitations(hashCode(),new SimpleResultListener<ServerShare, List<Invation>>() {
                    @Override
                    public void onResult(List<Invation> invitations, ServerShare serverShare, @Nullable Response response) {
                        // The view and the field receive the same list; on failure the field keeps
                        // whatever it held before.
                        getView().showInvitations(invitations);
                        InvitationPresenter.this.invitations = invitations;
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, @Nullable Response response, @Nullable Exception customError) {
                        super.onFailure(errorCode, errorMessage, response, customError);

                        // Failures only raise a toast with the server message and leave the
                        // displayed list and the stored field unchanged.
                        ToastHelper.show(getView(), errorMessage);
                    }
                });
    }

    /**
     * 保存图片
     */
    public void saveInvitationPic(int position,final View v) {
        String picName = invitations.get(position).getUrl().substring(invitations.get(position).getUrl().lastIndexOf("")+1,
                invitations.get(position).getUrl().lastIndexOf(""));
        // Both the success and the failure callback re-enable sharing on the view, so the share
        // control is usable again whatever the outcome.
        ShareImageUtils.shareViewFromCache(getView(), v, picName,
                new ShareImageUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String shareContent) {
                        showShareDialog(shareContent);
                        getView().setShareEnabled(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ToastHelper.show(getView(),errorMessage);
                        getView().setShareEnabled(true);
                    }

                });
    }

    /**
     * 显示分享平台选择面板
     */
    public void showShareDialog(String shareContent) {
        // The dialog is created once and reused, but the listener is replaced on every call so it
        // captures the current shareContent.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getContext());
        }
        shareDialog.setOnShareSelectListener(new ShareDialog.OnShareSelectListener() {
            @Override
            public void onPlatformSelected(Type platformType) {
                // The selected platform type is mapped to its share platform, and the captured
                // content is shared with it.
                ShareResultNotifier.share(getContext(), platformType.getSharePlatform(), shareContent, new ShareUiListener() {
                    @Override
                    public void onSuccess() {
                        // ShareResultNotifier is released on success, failure and user cancel
                        // alike, so each share attempt ends with a release.
                        ShareResultNotifier.release();

                    }

                    @Override
                    public void onFailure(Exception e) {
                        ShareResultNotifier.release();

                    }

                    @Override
                    public void onUserCancel() {
                        ShareResultNotifier.release();

                    }
                });
                // The dialog is dismissed right after the share call is issued, not after its
                // result arrives.
                shareDialog.dismiss();
            }
        });
        shareDialog.show();
    }

    /**
     * 预览图片
     * @param position
     */
    public void previewPictures(int position) {
        // Pics are built in list order, so position selects the same card in the preview as in the
        // list.
        ArrayList<Pic> pics=new ArrayList<>();
        for(Invation invitation:invitations){
            Pic pic=new Pic();
            pic.setPicUrl(invitation.getUrl());
            pics.add(pic);
        }
        Navigator.openInvitationPreview(getView(),pics,position);
    }

    /**
     * 复制邀请文案
     * @param position
     */
    public void copyInvitationContent(int position) {

        // Nothing is copied when the list is null or empty or the card's content is empty;
        // position must be a valid index into the list.
        if(!ValidateUtils.isEmpty(invitations)){
            String content=invitations.get(position).getContent();
            if(!TextUtils.isEmpty(content)){
                String copyContent=content.replace("",UserManager.getInstance().getInviteCode());
                ClipboardUtils.copyToClipboard(getView(),copyContent);
                ToastHelper.show(getView(),"");
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels pending invitation requests under the hashCode tag used by requestInvitations.
        OkHttpUtils.getInstance().cancelTag(hashCode());
    }
}
