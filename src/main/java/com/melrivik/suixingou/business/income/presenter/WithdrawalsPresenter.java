/*
 * Handles the withdrawal screen. showWithdrawalForm builds three input rows from the cached
 * current user's wallet. requestWithdraw checks the entered amount against that wallet's balance
 * before calling IncomeApi.requestWithdrawal. Both methods do nothing when the current user or
 * wallet is empty. Load hints use WithdrawalsWaitConfig over the view's own target.
 */
package com.melrivik.suixingou.business.income.presenter;

import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;

import com.gx.easttv.core_framework.common.net.listener.SimpleResultListener;
import com.gx.easttv.core_framework.utils.lang.DateUtils;
import com.melrivik.core.common.base._activity_fragment.LoadHintBeamFragment;
import com.melrivik.core.common.loadhintimpl.config.LoadHintConfig;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.business.income.api.IncomeApi;
import com.melrivik.suixingou.business.income.ui.WithdrawalsActivity;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.common.bean.PresentAccount;
import com.melrivik.suixingou.common.bean.StateAndMsg;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.Wallet;
import com.melrivik.suixingou.common.bean.enumparams.AccountType;
import com.melrivik.suixingou.common.bean.temp.InputData;
import com.melrivik.suixingou.common.loadhintimplconfig.WithdrawalsWaitConfig;
import com.melrivik.suixingou.serverbean.ServerWithdrawals;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class WithdrawalsPresenter extends LoadHintBeamFragment<WithdrawalsActivity> {
    /**
     * Both sides go through DateUtils.parseAmount before comparing. For example, entering "50"
     * against a balance of "30" shows the limit toast and sends nothing; an equal amount is
     * allowed through.
     */
    public void requestWithdraw(String accountId, String money) {
        User user = UserManager.getInstance().getCurrentUser();
        if (!ValidateUtils.isEmpty(user)) {
            Wallet wallet = user.getWallet();
            if (!ValidateUtils.isEmpty(wallet)) {
                if (DateUtils.parseAmount(money) > DateUtils.parseAmount(wallet.getBalance())) {
                    ToastHelper.show(getContext(), "输入金额不可大于可提现金额");
                } else {
                    //佣金提现
                    IncomeApi.getInstance().requestWithdrawal(this.hashCode(),
                            accountId,
                            money,
                            new SimpleResultListener<ServerWithdrawals, StateAndMsg>() {
                                @Override
                                public void onResult(StateAndMsg tag, ServerWithdrawals response, @Nullable Response rawResponse) {
                                    showNetworkError();
                                }

                                @Override
                                public void onFailure(String reason, String msg, @Nullable Response rawResponse, @Nullable Exception e) {
                                    super.onFailure(reason, msg, rawResponse, e);
                                    ToastHelper.show(getContext(), msg);
                                }
                            });
                }
            }
        }

    }

    @Override
    public Object getLoadHintTarget() {
        return getView().getLoadHintTarget();
    }

    @Override
    public LoadHintConfig getLoadHintConfig() {
        return new WithdrawalsWaitConfig().createConfig();
    }

    /**
     * The rows are added in a fixed order: name, amount to withdraw, then available amount.
     */
    public void showWithdrawalForm() {
        User user = UserManager.getInstance().getCurrentUser();
        if (!ValidateUtils.isEmpty(user)) {
            Wallet wallet = user.getWallet();
            if (!ValidateUtils.isEmpty(wallet)) {
                ArrayList<InputData> datas = new ArrayList<>();
                String userName = "";
                // The user name comes from the first ALIPAY account. If there is none, or its name
                // is empty, a toast replaces the form.
                List<PresentAccount> presentAccountList = wallet.getAccountList();
                for (PresentAccount presentAccount : presentAccountList) {
                    if (presentAccount.getAccountType() == AccountType.ALIPAY) {
                        userName = presentAccount.getUserName();
                        break;
                    }
                }

                if (TextUtils.isEmpty(userName)) {
                    ToastHelper.show(getContext(), "支付宝账户信息获取失败");
                    return;
                }

                InputData itemUserName = new InputData();
                itemUserName.setTvName("真实姓名");
                itemUserName.setEdHint("请输入支付宝认证的真实姓名");
                // The name row is display-only and also carries the tips text and the submit
                // label.
                itemUserName.setEdEnable(false);
                itemUserName.setShowTips("*每月25号后可提现上个月内确认收货的订单佣金，最低提现金额1元");
                itemUserName.setType("确认提交");

                // Two asterisks are appended to the stored name before it is shown; for example, a
                // stored "AB" is shown as "AB**".
                userName = userName + "**";
                if (!TextUtils.isEmpty(userName)) {
                    itemUserName.setEdContent(userName);
                }


                InputData itemWithdrawal = new InputData();
                itemWithdrawal.setTvName("提现现金");
                itemWithdrawal.setEdHint("请输入提现金额");
                // The amount row accepts decimals, so fractional amounts can be entered.
                itemWithdrawal.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);


                InputData itemExtractable = new InputData();
                itemExtractable.setTvName("可提现金额");
                // Shows availablePresentMoney, which loadIncome sets to the same balance that
                // requestWithdraw checks against.
                itemExtractable.setEdHint("￥" + wallet.getAvailablePresentMoney());
                itemExtractable.setEdEnable(false);
                itemExtractable.setInputType(InputType.TYPE_CLASS_NUMBER);
                itemExtractable.setMust(false);


                datas.add(itemUserName);
                datas.add(itemWithdrawal);
                datas.add(itemExtractable);

                // The view's input widget receives all three rows at once.
                getView().getInputView().showInputs(datas);
            }
        }

    }
}
