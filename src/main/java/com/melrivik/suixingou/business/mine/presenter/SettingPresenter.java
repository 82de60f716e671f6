/*
 * Drives the settings screen: it routes item clicks to pages, picks and uploads an avatar, clears
 * caches on a background task, binds and unbinds third-party login platforms, authorizes and binds
 * an Alipay account, and logs out. Network calls are tagged with hashCode(), so onDestroy can
 * cancel them along with the cache task and the event-bus registration. Results come back through
 * callbacks into the SettingActivity from getView() and into UserManager, whose current user
 * several methods read and replace. Some flows chain: authorizeAlipay, then bindAlipayAccount,
 * then updateAlipayAccount, then updateWallet, and the Alipay page is reopened. Avatar upload
 * likewise leads into modifyUserInfo.
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.gx.easttv.core_framework.utils.ObjectUtils;
import com.melrivik.core.common.base.EventCarrier;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.imagepicker.ImagePicker;
import com.melrivik.core.common.widget.imagepicker.bean.ImageItem;
import com.melrivik.core.common.widget.imagepicker.ui.ImageGridActivity;
import com.melrivik.core.common.widget.imagepicker.view.CropImageView;
import com.melrivik.core.common.widget.sweet_dialog.dialog.listener.OnBtnClickListener;
import com.melrivik.core.common.widget.sweet_dialog.dialog.widget.NormalDialog;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.api.AccountApi;
import com.melrivik.suixingou.business.account.api.LoadingManager;
import com.melrivik.suixingou.business.account.login.LoginHelper;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.auth.AuthManager;
import com.melrivik.suixingou.business.manager.alipay.AliPayApi;
import com.melrivik.suixingou.business.manager.auth.bean.AuthResult;
import com.melrivik.suixingou.business.manager.auth.callback.AuthCallback;
import com.melrivik.suixingou.business.mine.ui.SettingActivity;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.Wallet;
import com.melrivik.suixingou.common.bean.thirdplatform.APlatform;
import com.melrivik.suixingou.common.bean.thirdplatform.ThirdPlatform;
import com.melrivik.suixingou.common.image.ImageLoader;
import com.melrivik.suixingou.common.util.FileUtils;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerOtherAccount;
import com.melrivik.suixingou.serverbean.ServerPayAccounts;
import com.melrivik.suixingou.serverbean.ServerStateAndMsg;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvavan.easttv.thirdplatform.login.LoginPlatform;

import okhttp3.Response;

/**
 *  设置-业务
 */
public class SettingPresenter extends LoadHintBeamFragment<SettingActivity>{


    /**
     * Action codes for handleItemClick; only their distinct values matter to the switch.
     */
    public static final int ACTION_AVATAR = 1001;
    public static final int ACTION_NICKNAME = 1002;
    public static final int ACTION_ALIPAY = 1003;
    public static final int ACTION_WECHAT = 1004;
    public static final int ACTION_QQ = 1005;
    public static final int ACTION_PHONE = 1006;

    /**
     * Maps an action code to a page; codes not listed do nothing. ACTION_AVATAR is the only case
     * that stays in this class, opening the image picker instead of navigating.
     */
    public void handleItemClick(int action) {
        switch (action) {
            case ACTION_AVATAR:
                openImagePicker();
                break;
            case ACTION_NICKNAME:
                Navigator.openNickname(getContext());
                break;
            case ACTION_ALIPAY:
                Navigator.openAlipayModify(getContext());
                break;
            case ACTION_WECHAT:
                Navigator.openPhoneModifyFirst(getContext());
                break;
            case ACTION_QQ:
                Navigator.openPasswordModify(getContext());
                break;
            case ACTION_PHONE:
                Navigator.openMessageRemind(getContext());
                break;
        }

    }

    public void openImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // The settings go onto the ImagePicker singleton, so they stay in force for later users of
        // getInstance() until changed. Single mode with a limit of 1 is what lets onMainEvent take
        // only the first picked image.
        imagePicker.setMultiMode(false)
                .setCrop(true)
                .setSelectLimit(1)
                .setShowCamera(true)
                .setSaveRectangle(false)
                .setShowOriginal(false)
                .setStyle(CropImageView.Style.CIRCLE);

        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even if getContext() is not an Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * 更新头像
     */
    public void updateAvatar(String imgPath) {
        // Two-step update: getByPath is called with the local image path, and on success
        // modifyUserInfo sends the account id with the fixed string "url". Only onResult is
        // overridden, so a failure takes SimpleResultListener's default handling and never reaches
        // modifyUserInfo.
        com.melrivik.suixingou.business.mine.profile.AccountApi.getInstance().getByPath(hashCode(), imgPath, new SimpleResultListener<Object, Object>() {
            @Override
            public void onResult(Object result, Object serverResult, @Nullable Response response) {
                modifyUserInfo(UserManager.getInstance().getAccountId(),  "url");
            }
        });
    }


    /***
     * 修改个人信息
     * */
    public void modifyUserInfo(String accid, String url) {
        // On success the view is told through onAvatarModified. On failure the default handling
        // runs first, then the server message is shown as a toast.
        com.melrivik.suixingou.business.mine.profile.AccountApi.getInstance().updateAvatar(hashCode(), accid, url, new SimpleResultListener<ServerStateAndMsg, StateAndMsg>() {
            @Override
            public void onResult(StateAndMsg data, ServerStateAndMsg serverData, @Nullable Response response) {
                getView().onAvatarModified();
            }

            @Override
            public void onFailure(String code, String msg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(code, msg, response, e);
                ToastHelper.show(getContext(), msg);
            }
        });
    }



    //------------------------------------------ eventBus相关 ------------------------------------------------------
    @Override
    public void onDetachView() {
        super.onDetachView();
        // The isRegistered check keeps the same subscriber from being registered twice if the view
        // detaches more than once.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering first stops events from reaching a destroyed instance. After that the
        // background task and tagged requests are cancelled.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        // cleanTask stays null until clearCache first runs, and each call replaces it, so only the
        // latest task is cancelled here. cancel(true) interrupts its thread, and a cancelled
        // AsyncTask skips onPostExecute, so onCacheCleaned is not called afterwards.
        if (cleanTask != null && !cleanTask.isCancelled()) {
            cleanTask.cancel(true);
        }

        OkHttpUtils.getInstance().cancelTag(hashCode());

    }

    @Override
    public void onMainEvent(EventCarrier eventCarrier) {
        // A null or empty carrier or event type is ignored, and event types without a case fall
        // through the switch.
        if (ObjectUtils.isEmpty(eventCarrier)) {
            return;
        }
        EventEnum eventType = eventCarrier.eventType;
        if (ObjectUtils.isEmpty(eventType)) {
            return;
        }
        switch (eventType) {
            case BASEINFO_MODIFY_SUCCESS://修改用户信息成功
                getView().finish();
                break;
            case IMAGE_PICKER_RESULT:
                // For IMAGE_PICKER_RESULT the payload must be an Intent and the extra a non-null
                // Integer; otherwise the cast or the unboxing throws.
                Intent data = (Intent) eventCarrier.payload;
                int view = (int) eventCarrier.extra;
                if (!ObjectUtils.isEmpty(data)) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("");
                    // A null or empty image list is ignored. Otherwise only the first item is
                    // passed on, which matches the single-select limit.
                    if (!ObjectUtils.isEmpty(images)) {
                        ImageItem imageItem = images.get(0);
                        getView().onImagePicked(imageItem);
                    }
                }
                break;
        }
    }

    // 示例：显示简单的Dialog
    public void showNormalDialog() {
        int redColor = getView().getResources().getColor(R.color._666666);
        int blackColor = getView().getResources().getColor(R.color._fe4d47);

        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.style(1)
                .title("")
                .titleTextColor(redColor)
                .btnTextColor(new int[]{redColor, blackColor})
                .content("")
                .titleTextSize(20f)
                .btnNum(2)
                .btnText(new String[]{"", ""})
                .show();

        // Listeners match buttons by index. Index 0 is null, so no handler is set here for the
        // first button. Index 1 dismisses the dialog before logging out.
        dialog.setOnBtnClickListeners(new OnBtnClickListener[]{null, new OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                logout();
            }
        }});

    }

    //----------------------------------------------------------------------------------------------------
    //----------------------------------------------退出----------------------------------------------------
    private void logout() {
        // The server logout is fire-and-forget, with empty callbacks. The local logout, the
        // HOME_MAIN event and finish() run at once, without waiting, so the user leaves the screen
        // even if the request fails.
        AccountApi.getInstance().logout(hashCode(), UserManager.getInstance().getAccountId(), new SimpleResultListener<ServerStateAndMsg, User>() {
            @Override
            public void onResult(User data, ServerStateAndMsg serverData, @Nullable Response response) {

            }

            @Override
            public void onFailure(String errCode, String errMsg, @Nullable Response response, @Nullable Exception e) {

            }
        });


        UserManager.getInstance().logout();
        // The shared eventCenter object is reused: its type is overwritten just before posting.
        eventCenter.eventType = EventEnum.HOME_MAIN;
        eventBus.post(eventCenter);
        getView().finish();
    }


    //----------------------------------------------添加支付宝----------------------------------------------------

    /**
     * 支付宝账号信息更新。
     *
     * @param userId
     */
    public void updateAlipayAccount(String userId) {
        // Fetches the wallet again after a bind. On success it toasts, merges the accounts into
        // the current user, then reopens the Alipay page through handleItemClick(ACTION_ALIPAY).
        // The failure toast uses getView() as the context.
        com.melrivik.suixingou.business.mine.profile.AccountApi.getInstance().getWallet(hashCode(), userId, new SimpleResultListener<ServerPayAccounts, Wallet>() {
            @Override
            public void onResult(Wallet data, ServerPayAccounts serverData, @Nullable Response response) {
                ToastHelper.show(getContext(), getContext().getString(R.string.titile_alipay_modify_suc));
                updateWallet(data);
                handleItemClick(ACTION_ALIPAY);
            }

            @Override
            public void onFailure(String errCode, String errMsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errCode, errMsg, response, e);
                ToastHelper.show(getView(), errMsg);
            }
        });
    }


    public void updateWallet(Wallet wallet) {
        // Returns without change when the wallet or the current user is empty.
        if (ObjectUtils.isEmpty(wallet)) {
            return;
        }
        User user = UserManager.getInstance().getCurrentUser();
        if (ValidateUtils.isEmpty(user)) {
            return;
        }

        // Only the account list is copied onto the existing wallet, so its other fields are kept.
        // A new Wallet is made if the user had none. refreshUserInfo then picks up the change.
        Wallet walletOld = user.getWallet();
        if (ObjectUtils.isEmpty(walletOld)) {
            walletOld = new Wallet();
        }

        walletOld.setAccountList(wallet.getAccountList());
        user.setWallet(walletOld);
        UserManager.getInstance().refreshUserInfo();
    }

    /**
     * 清除缓存
     */
    public AsyncTask<String, Void, String> cleanTask;

    /**
     * A toast first tells the user cleaning has started. Then the task clears the image cache, the
     * internal and external cache directories and a path under external storage built from the
     * package name. After a fixed pause, onPostExecute reports completion on the main thread.
     * StaticFieldLeak is suppressed because the anonymous task keeps a reference to this
     * presenter; onDestroy's cancel limits that.
     */
    @SuppressLint("StaticFieldLeak")
    public void clearCache() {
        ToastHelper.show(getContext(), getContext().getString(R.string.text_cleaning));
        cleanTask = new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {

                ImageLoader.clearImageCache(getContext());
                FileUtils.deleteFile(getContext().getCacheDir());
                FileUtils.deleteFile(getContext().getExternalCacheDir());//api级别8及其以上可用
                // Only the external-storage deletion and the sleep are inside this try, so
                // exceptions from the three deletions above are not caught here.
                try {
                    FileUtils.deleteFile(new File(Environment.getExternalStorageDirectory().getPath() + "" + getContext().getPackageName() + ""));
                    // Adds a fixed one-second delay before completion is reported. An interrupt
                    // from cancel(true) lands here and is caught.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                onCleanFinished(result);
            }

            protected void onCleanFinished(String result) {
                ToastHelper.show(getContext(), getContext().getString(R.string.text_cleaned));
                getView().onCacheCleaned();
            }
        }.execute("");

    }

    public void bindPlatform(LoginPlatform platform){
        // A successful platform login marks the platform as bound in the view. Errors toast the
        // platform's message, and a cancel shows an empty toast.
        LoginHelper.login(getView(), platform, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess(User user) {
                getView().updateBindState(true);
            }

            @Override
            public void onError(String code, String msg) {
                ToastHelper.show(getContext(),msg);
            }

            @Override
            public void onCancel() {
                ToastHelper.show(getContext(),"");
            }
        });
    }

    public void unbindPlatform(LoginPlatform platform){
        // The loading indicator shown here is dismissed on every callback path (success, error and
        // cancel), so it cannot stay on screen after a result. Success marks the platform as
        // unbound.
        LoadingManager.getInstance().show(getView());
        LoginHelper.loginByPlatform(getView(), platform, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess(User user) {
                getView().updateBindState(false);
                ToastHelper.show(getContext(),"");
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onError(String code, String msg) {
                ToastHelper.show(getContext(),msg);
                LoadingManager.getInstance().dismiss();
            }

            @Override
            public void onCancel() {
                LoadingManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Scans the current user's platform list linearly and stops at the first entry whose code
     * equals target. An empty list gives false. This needs a current user and a non-null list;
     * getCurrentUser can return null, and then this line throws.
     */
    public boolean isPlatformBound(@APlatform int target){
        boolean isBound = false;
        List<ThirdPlatform> platformList = UserManager.getInstance().getCurrentUser().getThirdPlatformList();
        for (ThirdPlatform platform:platformList) {
            if(platform.getPlatform()==target){
                isBound = true;
                break;
            }
        }

        return isBound;
    }

    /**
     * 刷新绑定状态。
     */
    public void refreshBindStatus() {
        String userId = UserManager.getInstance().getAccountId();
        // With no account id no request is made and the bind state is left as it is.
        if(!TextUtils.isEmpty(userId)){
            AccountApi.getInstance().fetchOtherAccount(hashCode(), userId, new SimpleResultListener<ServerOtherAccount, User>() {
                @Override
                public void onResult(User data, ServerOtherAccount serverData, @Nullable Response response) {
                    // Only stat 0 with a non-empty user counts as success. Any other stat is
                    // ignored without a message, and failures use the default listener handling.
                    if(serverData.getStat()==0){
                        if(!ValidateUtils.isEmpty(data)){
                            // Replaces the current user with the server copy, posting USER_MODIFY.
                            // The bind state is then recomputed from that new platform list for
                            // platform code 2.
                            UserManager.getInstance().login(data, EventEnum.USER_MODIFY);
                            getView().updateBindState(isPlatformBound(2));
                        }
                    }
                }
            });
        }
    }

    // 示例：显示简单的Dialog
    public void showUnbindDialog(final LoginPlatform platform) {
        // Same layout as showNormalDialog, but the second button starts unbindPlatform for the
        // captured platform; platform is final so the anonymous listener can capture it.
        int redColor = getView().getResources().getColor(R.color._666666);
        int blackColor = getView().getResources().getColor(R.color._fe4d47);

        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.style(1)
                .title("")
                .titleTextColor(redColor)
                .btnTextColor(new int[]{redColor, blackColor})
                .content("")
                .titleTextSize(20f)
                .btnNum(2)
                .btnText(new String[]{"", ""})
                .show();

        dialog.setOnBtnClickListeners(new OnBtnClickListener[]{null, new OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                unbindPlatform(platform);
            }
        }});

    }

    public void authorizeAlipay(){
        AuthManager.getInstance().authorize(getContext(), new AuthCallback() {
            @Override
            public void onResult(AuthResult result) {
                // A null result and onError both show the same auth-failed toast. Otherwise the
                // auth code is bound to the current account id.
                if(result==null){
                    ToastHelper.show(SettingPresenter.this.getContext(), SettingPresenter.this.getContext().getString(R.string.text_auth_failed));
                }else{
                    String authCode = result.getAuthCode();
                    bindAlipayAccount( UserManager.getInstance().getAccountId(),authCode);
                }
            }

            @Override
            public void onError() {
                ToastHelper.show(SettingPresenter.this.getContext(), SettingPresenter.this.getContext().getString(R.string.text_auth_failed));
            }
        });
    }

    public void bindAlipayAccount(String userId, String authCode) {
        // The returned data is not used. On success updateAlipayAccount refetches the wallet, so
        // the user's account list comes from that second call. A failure only shows the server
        // message.
        AliPayApi.getInstance().requestPayAccounts(hashCode(), userId, authCode, new SimpleResultListener<ServerPayAccounts, Object>() {
            @Override
            public void onResult(Object data, ServerPayAccounts serverData, @Nullable Response response) {
                updateAlipayAccount(UserManager.getInstance().getAccountId());
            }

            @Override
            public void onFailure(String errCode, String errMsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errCode, errMsg, response, e);
                ToastHelper.show(getContext(), errMsg);
            }
        });
    }
}
