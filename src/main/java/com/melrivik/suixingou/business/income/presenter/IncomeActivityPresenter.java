/*
 * Presenter for IncomeActivity that routes the screen's actions and keeps the cached current
 * user's wallet in step with the server. Binding Alipay runs as a chain: authorizeAlipay obtains
 * an auth code, submitPayAccount sends it, updateAlipayAccount fetches the wallet, refreshWallet
 * copies its account list into the current user, and handleAction(TYPE_MODIFY_ALIPAY) opens the
 * modify screen. loadIncome fetches income for display and copies the balance into the cached
 * wallet. Every API request here is tagged with this presenter's hashCode.
 */
package com.melrivik.suixingou.business.income.presenter;

import android.support.annotation.Nullable;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.income.ui.IncomeActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.manager.auth.AuthManager;
import com.melrivik.suixingou.business.manager.alipay.AliPayApi;
import com.melrivik.suixingou.business.manager.auth.bean.AuthResult;
import com.melrivik.suixingou.business.manager.auth.callback.AuthCallback;
import com.melrivik.suixingou.business.mine.profile.AccountApi;
import com.melrivik.suixingou.business.mine.profile.UserInfoApi;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.Wallet;
import com.melrivik.suixingou.common.bean.temp.Income;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.serverbean.ServerIncome;
import com.melrivik.suixingou.serverbean.ServerPayAccounts;

import okhttp3.Response;

public class IncomeActivityPresenter extends LoadHintBeamFragment<IncomeActivity> {
    /**
     * Codes accepted by handleAction. 1, 2 and 3 open the settlement commission, withdrawal record
     * and withdrawal screens; 1003 opens Alipay modify and is also sent by updateAlipayAccount.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_MODIFY_ALIPAY = 1003;

    /**
     * Whenever the view detaches and a user is logged in, income is reloaded; when logged out, no
     * request is sent.
     */
    @Override
    public void onDetachView() {
        super.onDetachView();
        if (UserManager.getInstance().isLoggedIn()) {
            loadIncome();
        }
    }

    /**
     * Unknown types hit default and do nothing. The first three cases navigate from getView(),
     * while the Alipay case uses getContext().
     */
    public void handleAction(int type) {
        switch (type) {
            case TYPE_FIRST:
                Navigator.openSettlementCommission(getView());
                break;
            case TYPE_SECOND:
                Navigator.openWithdrawalsRecord(getView());
                break;
            case TYPE_THIRD:
                Navigator.openWithdrawals(getView());
                break;
            case TYPE_MODIFY_ALIPAY:
                Navigator.openAlipayModify(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * On success the view shows the income first. Then, if there is a current user, the balance is
     * written into that user's wallet (created if missing) and refreshUserInfo is called. With no
     * current user, only the display changes. Failures toast the server message.
     */
    private void loadIncome() {
        UserInfoApi.getInstance().getIncome(hashCode(), UserManager.getInstance().getAccountId(), new SimpleResultListener<ServerIncome, Income>() {
            @Override
            public void onResult(Income income, ServerIncome response, @Nullable Response rawResponse) {
                getView().showIncome(income);

                User user = UserManager.getInstance().getCurrentUser();
                if (!ValidateUtils.isEmpty(user)) {
                    Wallet wallet = user.getWallet();
                    if (ValidateUtils.isEmpty(wallet)) {
                        wallet = new Wallet();
                    }
                    user.setWallet(wallet);
                    // Both fields take the same income balance, so the available amount shown by
                    // WithdrawalsPresenter matches the balance its requestWithdraw checks against.
                    wallet.setBalance(income.getBalance());
                    wallet.setAvailablePresentMoney(income.getBalance());
                    UserManager.getInstance().refreshUserInfo();
                }
            }

            @Override
            public void onFailure(String reason, String msg, @Nullable Response rawResponse, @Nullable Exception e) {
                super.onFailure(reason, msg, rawResponse, e);
                ToastHelper.show(getContext(), msg);
            }
        });
    }

    /**
     * A null AuthResult and onError both show the auth-failed toast; only a non-null result
     * continues to submitPayAccount.
     */
    public void authorizeAlipay() {
        //去授权
        AuthManager.getInstance().authorize(getContext(), new AuthCallback() {
            @Override
            public void onResult(AuthResult result) {
                if (result == null) {
                    ToastHelper.show(getContext(), getContext().getString(R.string.text_auth_failed));
                } else {
                    // The auth code becomes submitPayAccount's userName argument.
                    String authCode = result.getAuthCode();
                    //设置支付宝账户名
                    submitPayAccount(UserManager.getInstance().getAccountId(), authCode);
                }
            }

            @Override
            public void onError() {
                ToastHelper.show(getContext(), getContext().getString(R.string.text_auth_failed));
            }
        });
    }

    /**
     * 设置默认提现账户
     */
    public void submitPayAccount(String accountId, String userName) {
        // Success ignores the returned value and response, and refetches the wallet for
        // UserManager's account id rather than the accountId passed in.
        AliPayApi.getInstance()
                .requestPayAccounts(this.hashCode(), accountId, userName, new SimpleResultListener<ServerPayAccounts, Object>() {
                    @Override
                    public void onResult(@Nullable Object tag, ServerPayAccounts response, @Nullable Response rawResponse) {
                        updateAlipayAccount(UserManager.getInstance().getAccountId());//设置成功以后去刷新钱包信息
                    }

                    @Override
                    public void onFailure(String reason, String msg, @Nullable Response rawResponse, @Nullable Exception e) {
                        super.onFailure(reason, msg, rawResponse, e);
                        ToastHelper.show(getContext(), msg);
                    }
                });
    }

    /**
     * 获取支付宝账户
     *
     * @param accountId 用户id
     */
    public void updateAlipayAccount(String accountId) {
        // On success the steps run in order: success toast, refreshWallet copies the account list,
        // then the Alipay modify screen opens. A failure toasts with getView() as the context,
        // unlike the other handlers, which use getContext().
        AccountApi.getInstance().getWallet(this.hashCode(), accountId, new SimpleResultListener<ServerPayAccounts, Wallet>() {
            @Override
            public void onResult(Wallet wallet, ServerPayAccounts response, @Nullable Response rawResponse) {
                ToastHelper.show(getContext(), getContext().getString(R.string.titile_alipay_modify_suc));
                refreshWallet(wallet);
                handleAction(TYPE_MODIFY_ALIPAY);
            }

            @Override
            public void onFailure(String reason, String msg, @Nullable Response rawResponse, @Nullable Exception e) {
                super.onFailure(reason, msg, rawResponse, e);
                ToastHelper.show(getView(), msg);
            }
        });
    }

    /**
     * Only the account list is copied from temp; the balance fields in the cached wallet are kept.
     * An empty temp or no current user leaves everything unchanged.
     */
    public void refreshWallet(Wallet temp) {
        if (!ValidateUtils.isEmpty(temp)) {
            User user = UserManager.getInstance().getCurrentUser();
            if (!ValidateUtils.isEmpty(user)) {
                Wallet wallet = user.getWallet();
                if (ValidateUtils.isEmpty(wallet)) {
                    wallet = new Wallet();
                }
                user.setWallet(wallet);
                wallet.setAccountList(temp.getAccountList());
                UserManager.getInstance().refreshUserInfo();
            }
        }

    }
}
