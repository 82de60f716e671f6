/*
 * Drives the personal-center screen. It maps menu action codes and banner clicks to navigation,
 * and it refreshes profile data from several server calls. When a user is logged in, onDetachView
 * starts three requests one after another without waiting: user info, the personal-center banners
 * and the fans count. A user-info success chains into a pay-account load, and that load chains
 * into an income load. Each success copies fields into UserManager's current user, calls
 * refreshUserInfo, then updates MineView. Every request is tagged with this presenter's
 * hashCode(), and onRelease cancels them by that tag.
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._view.ViewGroupLoadHint;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.banner_push.click.BannerClickHandler;
import com.melrivik.suixingou.business.banner_push.loader.BannerLoader;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.auth.AuthManager;
import com.melrivik.suixingou.business.manager.alipay.AliPayApi;
import com.melrivik.suixingou.business.manager.auth.bean.AuthResult;
import com.melrivik.suixingou.business.manager.auth.callback.AuthCallback;
import com.melrivik.suixingou.business.mine.profile.AccountApi;
import com.melrivik.suixingou.business.mine.profile.UserInfoApi;
import com.melrivik.suixingou.business.mine.ui.MineView;
import com.melrivik.suixingou.common.bean.Banner;
import com.melrivik.suixingou.common.bean.InviteCode;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.Wallet;
import com.melrivik.suixingou.common.bean.temp.Income;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerCloudControl;
import com.melrivik.suixingou.serverbean.ServerFansCount;
import com.melrivik.suixingou.serverbean.ServerIncome;
import com.melrivik.suixingou.serverbean.ServerPayAccounts;
import com.melrivik.suixingou.serverbean.ServerUser;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Response;

/**
 * <p>description：我的界面
 */
public class MineViewPresenter extends ViewGroupLoadHint<MineView> {

    /**
     * Action codes read by handleMenuAction. Codes 10 to 19 are consecutive, and
     * ACTION_ALIPAY_MODIFY sits apart at 1003.
     */
    public static final int ACTION_SETTINGS = 10;
    public static final int ACTION_MESSAGES = 11;
    public static final int ACTION_INCOME = 12;
    public static final int ACTION_ORDERS = 13;
    public static final int ACTION_FANS = 14;
    public static final int ACTION_INVITATION = 15;
    public static final int ACTION_NOVICE_GUIDE = 16;
    public static final int ACTION_COMMON_QUESTIONS = 17;
    public static final int ACTION_CUSTOMER_SERVICE = 18;
    public static final int ACTION_WITHDRAWALS = 19;
    public static final int ACTION_ALIPAY_MODIFY = 1003;

    /**
     * (广告)页面管理 ————————————————————————————————————————————————————————————————————————————————————
     **/

    public void openBanner(Banner banner) {
        // A banner that ValidateUtils judges empty is ignored, so BannerClickHandler never
        // receives it.
        if (!ValidateUtils.isEmpty(banner)) {
            BannerClickHandler.handleBannerClick(getView().getContext(), banner, null);
        }
    }

    /**
     * 页面管理 ————————————————————————————————————————————————————————————————————————————————————
     **/

    public void handleMenuAction(int action) {
        // There is no default branch, so a code not listed here does nothing.
        switch (action) {
            case ACTION_SETTINGS:
                Navigator.openSettings(getView().getContext());
                break;
            case ACTION_MESSAGES:
                Navigator.openMessages(getView().getContext());
                break;
            case ACTION_INCOME:
                Navigator.openIncome(getView().getContext());
                break;
            case ACTION_ORDERS:
                Navigator.openOrders(getView().getContext());
                break;
            case ACTION_FANS:
                Navigator.openFans(getView().getContext());
                break;
            case ACTION_INVITATION:
                Navigator.openInvitation(getView().getContext());
                break;
            case ACTION_NOVICE_GUIDE:
                Navigator.openNoviceGuide(getView().getContext());
                break;
            case ACTION_COMMON_QUESTIONS:
                Navigator.openCommonQuestions(getView().getContext());
                break;
            case ACTION_CUSTOMER_SERVICE:
                Navigator.openCustomerService(getView().getContext());
                break;
            case ACTION_WITHDRAWALS:
                Navigator.openWithdrawals(getView().getContext());
                break;
            case ACTION_ALIPAY_MODIFY:
                // This case takes the context from the presenter's getContext(), while the other
                // cases use getView().getContext().
                Navigator.openAlipayModify(getContext());
                break;
        }
    }

    @Override
    public void onDetachView() {
        // The parent's detach handling runs first. The refresh follows only for a logged-in user,
        // because the loads read the account id and the current user.
        super.onDetachView();
        if (UserManager.getInstance().isLoggedIn()) {
            // 只有登录了才刷新个人中心数据
            refreshAll();
        }
    }

    /**
     * No load waits for another, so their callbacks can arrive in any order.
     */
    private void refreshAll() {
        // 刷新用户信息
        loadUserInfo();
        // 刷新个人中心广告
        loadBanners();
        // 刷新粉丝数量
        loadUserFansCount();
    }

    private void loadBanners() {
        // The same location key, "geRenZhongXin", is passed as the request argument and later used
        // to read the result map.
        BannerLoader.getInstance().loadBannersByLocation(new SimpleResultListener<ServerCloudControl, Map<String, ArrayList<Banner>>>() {
            @Override
            public void onResult(Map<String, ArrayList<Banner>> result, ServerCloudControl data, @Nullable Response response) {
                if (ValidateUtils.isEmpty(result)) {
                    // An empty result map clears the banners by passing null. The cast fixes the
                    // argument type as ArrayList<Banner>.
                    getView().setRecommendBanners((ArrayList<Banner>) null);
                } else {
                    ArrayList<Banner> banner = result.get("geRenZhongXin");
                    // If the map has no list under the key, or the list is empty, nothing is
                    // called and the view keeps the banners it already shows.
                    if (!ValidateUtils.isEmpty(banner)) {
                        getView().setRecommendBanners(banner);
                    }
                }
            }

            @Override
            public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                // A failed request clears the banners, the same way an empty result does.
                getView().setRecommendBanners((ArrayList<Banner>) null);
            }
        }, "geRenZhongXin");
    }

    private void loadIncome() {
        // Reached only from updateWallet, so income is loaded after the pay accounts have been
        // stored.
        UserInfoApi.getInstance().getIncome(hashCode(), UserManager.getInstance().getAccountId(),
                new SimpleResultListener<ServerIncome, Income>() {
                    @Override
                    public void onResult(Income result, ServerIncome data, @Nullable Response response) {//刷新获取余额成功回调

                        // The view is updated first. The wallet is then filled from the same
                        // result, so the cached user matches what the screen shows.
                        getView().showIncome(result);

                        //得到UI最新刷新的值result，更新登录的User信息（收入和可提现的钱），让UI层全局保持一致
                        User currentUser = UserManager.getInstance().getCurrentUser();
                        if (!ValidateUtils.isEmpty(currentUser)) {
                            Wallet wallet = currentUser.getWallet();
                            // A user without a wallet gets a new Wallet, which setWallet below
                            // attaches.
                            if (ValidateUtils.isEmpty(wallet)) {
                                wallet = new Wallet();
                            }
                            wallet.setBalance(result.getBalance());
                            // Both the balance and the available present money are taken from
                            // result.getBalance().
                            wallet.setAvailablePresentMoney(result.getBalance());
                            currentUser.setWallet(wallet);
                            UserManager.getInstance().refreshUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        ToastHelper.show(getContext(), errmsg);
                    }
                });
    }

    /**
     * 刷新获取“粉丝量”
     */
    public void loadUserFansCount() {
        User user = UserManager.getInstance().getCurrentUser();
        // Without a current user no request is sent and the fans text is left unchanged.
        if (user != null) {
            UserInfoApi.getInstance().getFansCount(hashCode(), user.getId(),
                    new SimpleResultListener<ServerFansCount, User>() {
                        @Override
                        public void onResult(User result, ServerFansCount data, @Nullable Response response) {
                            // The fans count is copied into the cached user before the view reads
                            // it.
                            updateFansNum(result);//更新登录的User信息
                            getView().setFansText(result);//UI显示
                        }

                        @Override
                        public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                            super.onFailure(errno, errmsg, response, e);
                            ToastHelper.show(getView().getContext(), errmsg);
                        }
                    });
        }
    }

    /**
     * 刷新用户信息
     */
    public void loadUserInfo() {

        // There is no login check here, so the request uses whatever account id UserManager
        // returns.
        UserInfoApi.getInstance().getUserInfo(hashCode(), UserManager.getInstance().getAccountId(),
                new SimpleResultListener<ServerUser, User>() {
                    @Override
                    public void onResult(User result, ServerUser data, @Nullable Response response) {

                        updateUserInfo(result);

                        //更新支付账户
                        loadPayAccounts(UserManager.getInstance().getAccountId());

                        // This runs right after the pay-account request is started, not after it
                        // finishes.
                        getView().refreshUserInfo();

                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        ToastHelper.show(getView().getContext(), errmsg);
                    }
                });
    }


    /**
     * 刷新支付账户信息
     */
    public void loadPayAccounts(String accountId) {
        AccountApi.getInstance().getWallet(hashCode(), accountId,
                new SimpleResultListener<ServerPayAccounts, Wallet>() {
                    @Override
                    public void onResult(Wallet result, ServerPayAccounts data, @Nullable Response response) {
                        // updateWallet stores the account list and then starts loadIncome.
                        updateWallet(result);
                    }

                    @Override
                    public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                        super.onFailure(errno, errmsg, response, e);
                        ToastHelper.show(getView().getCtx(), errmsg);
                    }
                });
    }

    /**
     * 发起授权
     */
    public void startRealNameAuth() {
        // A null AuthResult and onError both show the same auth-failed text. Only a non-null
        // result goes on to bind the account.
        AuthManager.getInstance().authorize(getContext(), new AuthCallback() {
            @Override
            public void onResult(AuthResult authResult) {
                if (authResult == null) {
                    //授权失败
                    ToastHelper.show(getContext(), getContext().getString(R.string.text_auth_failed));
                } else {
                    String authCode = authResult.getAuthCode();//得到authCode去绑定支付账号
                    // The auth code is sent together with the current account id.
                    bindPayAccount(UserManager.getInstance().getAccountId(), authCode);//绑定支付账号
                }
            }

            @Override
            public void onError() {
                //授权失败
                ToastHelper.show(getContext(), getContext().getString(R.string.text_auth_failed));
            }
        });
    }

    /**
     * 绑定支付账号
     */
    public void bindPayAccount(String accountId, String authCode) {
        AliPayApi.getInstance().requestPayAccounts(hashCode(), accountId, authCode, new SimpleResultListener<ServerPayAccounts, Object>() {


            @Override
            public void onResult(Object result, ServerPayAccounts data, @Nullable Response response) {
                //绑定支付账号成功
                loadPayAccounts(UserManager.getInstance().getAccountId());//去获取最新的支付账户
            }

            @Override
            public void onFailure(String errno, String errmsg, @Nullable Response response, @Nullable Exception e) {
                super.onFailure(errno, errmsg, response, e);
                ToastHelper.show(getContext(), errmsg);
            }
        });
    }


    @Override
    public void onRelease() {
        super.onRelease();
        // Matches the hashCode() tag passed to every request in this class, so all of its pending
        // calls are cancelled.
        OkHttpUtils.getInstance().cancelTag(hashCode());
    }


    /**
     * 数据管理 —————————————————————————————————————————————————————————————————————————————————————
     **/

    /**
     * 更新登录后的User个人信息
     */
    public void updateUserInfo(User newUser) {
        User currentUser = UserManager.getInstance().getCurrentUser();
        // With no cached user, the fields are written into a new User instead.
        if (ValidateUtils.isEmpty(currentUser)) {
            currentUser = new User();
        }
        //更新昵称/性别/头像Url/等级/邀请码
        currentUser.setNickName(newUser.getNickName());
        currentUser.setSex(newUser.getSex());
        currentUser.setAvatarUrl(newUser.getAvatarUrl());
        currentUser.setLevel(newUser.getLevel());
        // The existing InviteCode object is reused when present, and only its code string is
        // replaced from newUser.
        InviteCode inviteCode = currentUser.getInviteCode();
        if (ValidateUtils.isEmpty(inviteCode)) {
            inviteCode = new InviteCode();
        }
        inviteCode.setInviteCode(newUser.getInviteCode().getInviteCode());
        currentUser.setInviteCode(inviteCode);
        //设置手机号码
        currentUser.setMobile(newUser.getMobile());
        //更新登录用户信息
        UserManager.getInstance().refreshUserInfo();
    }


    /**
     * 更新登录后的User粉丝量
     */
    private void updateFansNum(User newUser) {
        User currentUser = UserManager.getInstance().getCurrentUser();
        if (ValidateUtils.isEmpty(currentUser)) {
            currentUser = new User();
        }
        //更新粉丝量
        currentUser.setFansNum(newUser.getFansNum());
        //更新登录用户信息
        UserManager.getInstance().refreshUserInfo();
    }


    /**
     * 更新登录后的User支付账户，并刷新收入
     */
    public void updateWallet(Wallet newWallet) {

        // A wallet that ValidateUtils judges empty is ignored, and so is a missing current user.
        // Neither case updates the cache or loads income.
        if (!ValidateUtils.isEmpty(newWallet)) {
            User currentUser = UserManager.getInstance().getCurrentUser();
            if (!ValidateUtils.isEmpty(currentUser)) {
                Wallet oldWallet = currentUser.getWallet();
                if (ValidateUtils.isEmpty(oldWallet)) {
                    oldWallet = new Wallet();
                }
                //更新支付账户
                oldWallet.setAccountList(newWallet.getAccountList());
                currentUser.setWallet(oldWallet);
                //更新登录用户信息
                UserManager.getInstance().refreshUserInfo();

                // 刷新收入
                loadIncome();
            }
        }
    }
}
