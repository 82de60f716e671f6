/*
 * Shows the user's income summary and routes its three action views to IncomeActivityPresenter.
 * IncomeActivity_ViewBinding binds the layout's text views, and initData fills only the title bar.
 * The figures appear only when showIncome is called with an Income object. A withdrawal click
 * first checks the Alipay bind state, while the settlement-details and withdrawal-record clicks go
 * straight to handleAction with codes 1 and 2.
 */
package com.melrivik.suixingou.business.income.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.income.presenter.IncomeActivityPresenter;
import com.melrivik.suixingou.business.manager.auth.AuthManager;
import com.melrivik.suixingou.common.bean.enumparams.AccountType;
import com.melrivik.suixingou.common.bean.temp.Income;

/**
 * The annotation ties this activity to IncomeActivityPresenter, which is the type returned by
 * getPresenter().
 */
@RequiresPresenter(IncomeActivityPresenter.class)
public class IncomeActivity extends BaseActivity<IncomeActivityPresenter> {

    /**
     * The fields are protected rather than private so the binding class in this package can assign
     * them and later set them to null.
     */
    @BindView(R.id.tv_total_settlement_income)
    protected TextView tvTotalSettlementIncome;
    @BindView(R.id.tv_yesterday_income)
    protected TextView tvYesterdayIncome;
    @BindView(R.id.tv_balance)
    protected TextView tvBalance;
    @BindView(R.id.tv_withdrawal)
    protected TextView tvWithdrawal;
    @BindView(R.id.tv_settlement_commission_up_month)
    protected TextView tvSettlementCommissionUpMonth;
    @BindView(R.id.tv_estimated_commission_current_month)
    protected TextView tvEstimatedCommissionCurrentMonth;
    @BindView(R.id.tv_estimated_commission_up_month)
    protected TextView tvEstimatedCommissionUpMonth;
    @BindView(R.id.tv_payment_count_today)
    protected TextView tvPaymentCountToday;
    @BindView(R.id.tv_estimated_commission_today)
    protected TextView tvEstimatedCommissionToday;
    @BindView(R.id.tv_other_today)
    protected TextView tvOtherToday;
    @BindView(R.id.tv_payment_count_yesterday)
    protected TextView tvPaymentCountYesterday;
    @BindView(R.id.tv_estimated_commission_yesterday)
    protected TextView tvEstimatedCommissionYesterday;
    @BindView(R.id.tv_other_yesterday)
    protected TextView tvOtherYesterday;
    @BindView(R.id.tv_settlement_commission_details)
    protected TextView tvSettlementCommissionDetails;
    @BindView(R.id.tv_withdrawals_record)
    protected TextView tvWithdrawalsRecord;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    /**
     * Left empty because the views need no setup beyond their binding.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle arguments) {
        // Only the title bar is filled here; the income figures keep their layout defaults until
        // showIncome runs.
        setTitleBackIcon(R.drawable.ic_order_back);
        setTitleTextRes(R.string.income);
    }

    @Override
    protected void initListener() {
        tvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Alipay bind state picks the branch. 0 goes to handleAction(3) and -1 to
                // authorizeAlipay. Any other value only shows the bind-error toast.
                int alipayBinding = AuthManager.getBindStatus(AccountType.ALIPAY);
                if (alipayBinding == 0) {
                    getPresenter().handleAction(3);
                } else if (alipayBinding == -1) {
                    getPresenter().authorizeAlipay();
                } else {
                    ToastHelper.show(IncomeActivity.this,IncomeActivity.this.getString(R.string.text_bind_data_expection));
                }
            }
        });
        tvSettlementCommissionDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 1 goes to the presenter with no extra data from this view.
                getPresenter().handleAction(1);
            }
        });
        tvWithdrawalsRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action code 2; like code 1, it carries no extra data.
                getPresenter().handleAction(2);
            }
        });
    }

    /**
     * Fills twelve figure views from one Income object, each through setTextSafely. data is
     * dereferenced directly, so it must not be null. tvWithdrawal and the two action views are not
     * touched.
     */
    public void showIncome(Income data) {
        setTextSafely(tvTotalSettlementIncome, data.getTotalSettlementIncome());
        setTextSafely(tvYesterdayIncome, data.getYesterdayIncome());
        // The balance is inserted into the income_balance format string with String.format, which
        // uses the default locale.
        setTextSafely(tvBalance, String.format(context.getString(R.string.income_balance), data.getBalance()));
        setTextSafely(tvSettlementCommissionUpMonth, data.getSettlementCommissionUpMonth());
        setTextSafely(tvEstimatedCommissionCurrentMonth, data.getEstimatedCommissionCurrentMonth());
        setTextSafely(tvEstimatedCommissionUpMonth, data.getEstimatedCommissionUpMonth());
        setTextSafely(tvPaymentCountToday, data.getPaymentCountToday());
        // The today commission view shows getTodayIncome().
        setTextSafely(tvEstimatedCommissionToday, data.getTodayIncome());
        setTextSafely(tvOtherToday, data.getOtherToday());
        setTextSafely(tvPaymentCountYesterday, data.getPaymentCountYesterday());
        // The yesterday commission view shows getYesterdayIncome(), the same value already written
        // to tvYesterdayIncome above.
        setTextSafely(tvEstimatedCommissionYesterday, data.getYesterdayIncome());
        setTextSafely(tvOtherYesterday, data.getOtherYesterday());
    }

}
