/*
 * Binds and releases IncomeActivity's fifteen text views in the ButterKnife binding style. The
 * constructor looks up each view by id under a root view and assigns it into the activity's
 * protected fields. unbind clears the same fields and drops the reference to the activity. Each
 * binder can be unbound only once; a second unbind throws.
 */
package com.melrivik.suixingou.business.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;

public class IncomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private IncomeActivity target;

    @UiThread
    public IncomeActivity_ViewBinding(IncomeActivity target) {
        // Uses the window's decor view as the search root, so every id must be present in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeActivity_ViewBinding(IncomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException, using the quoted field
        // description in its message, when an id is missing or the view is not a TextView. A
        // layout change that drops or retypes any of these views therefore fails here, at bind
        // time, rather than later.
        target.tvTotalSettlementIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_settlement_income, "field 'tvTotalSettlementIncome'", TextView.class);
        target.tvYesterdayIncome = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income, "field 'tvYesterdayIncome'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tvWithdrawal'", TextView.class);
        target.tvSettlementCommissionUpMonth = Utils.findRequiredViewAsType(source, R.id.tv_settlement_commission_up_month, "field 'tvSettlementCommissionUpMonth'", TextView.class);
        target.tvEstimatedCommissionCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_estimated_commission_current_month, "field 'tvEstimatedCommissionCurrentMonth'", TextView.class);
        target.tvEstimatedCommissionUpMonth = Utils.findRequiredViewAsType(source, R.id.tv_estimated_commission_up_month, "field 'tvEstimatedCommissionUpMonth'", TextView.class);
        target.tvPaymentCountToday = Utils.findRequiredViewAsType(source, R.id.tv_payment_count_today, "field 'tvPaymentCountToday'", TextView.class);
        target.tvEstimatedCommissionToday = Utils.findRequiredViewAsType(source, R.id.tv_estimated_commission_today, "field 'tvEstimatedCommissionToday'", TextView.class);
        target.tvOtherToday = Utils.findRequiredViewAsType(source, R.id.tv_other_today, "field 'tvOtherToday'", TextView.class);
        target.tvPaymentCountYesterday = Utils.findRequiredViewAsType(source, R.id.tv_payment_count_yesterday, "field 'tvPaymentCountYesterday'", TextView.class);
        target.tvEstimatedCommissionYesterday = Utils.findRequiredViewAsType(source, R.id.tv_estimated_commission_yesterday, "field 'tvEstimatedCommissionYesterday'", TextView.class);
        target.tvOtherYesterday = Utils.findRequiredViewAsType(source, R.id.tv_other_yesterday, "field 'tvOtherYesterday'", TextView.class);
        target.tvSettlementCommissionDetails = Utils.findRequiredViewAsType(source, R.id.tv_settlement_commission_details, "field 'tvSettlementCommissionDetails'", TextView.class);
        target.tvWithdrawalsRecord = Utils.findRequiredViewAsType(source, R.id.tv_withdrawals_record, "field 'tvWithdrawalsRecord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeActivity target = this.target;
        // Guards against a double unbind. target is cleared before the fields, so any repeat call
        // fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be released with the window even while the activity
        // object lives on; all fifteen bound fields are cleared here, matching the constructor.
        target.tvTotalSettlementIncome = null;
        target.tvYesterdayIncome = null;
        target.tvBalance = null;
        target.tvWithdrawal = null;
        target.tvSettlementCommissionUpMonth = null;
        target.tvEstimatedCommissionCurrentMonth = null;
        target.tvEstimatedCommissionUpMonth = null;
        target.tvPaymentCountToday = null;
        target.tvEstimatedCommissionToday = null;
        target.tvOtherToday = null;
        target.tvPaymentCountYesterday = null;
        target.tvEstimatedCommissionYesterday = null;
        target.tvOtherYesterday = null;
        target.tvSettlementCommissionDetails = null;
        target.tvWithdrawalsRecord = null;
    }
}
