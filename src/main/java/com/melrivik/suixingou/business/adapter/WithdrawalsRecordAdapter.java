/*
 * Shows withdrawal records in a single-layout list. convert sends each Withdrawals item to
 * bindWithdrawals, which fills four rows from string templates: the withdrawal method, the
 * commission, the record number, and the creation time formatted as year/month/day.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;
import android.text.Html;

import com.gx.easttv.core_framework.utils.StringFormatUtils;
import com.gx.easttv.core_framework.utils.TimeUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Withdrawals;
import com.melrivik.suixingou.common.util.CommodityUtils;

public class WithdrawalsRecordAdapter extends BaseQuickAdapter<Withdrawals, BaseViewHolder> {

    public WithdrawalsRecordAdapter() {
        super(R.layout.item_withdrawals_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, Withdrawals item) {
        bindWithdrawals(helper, item);
    }

    protected void bindWithdrawals(BaseViewHolder viewHolder, Withdrawals withdrawals) {
        // The app context is used only to read the templates.
        Context context = CommodityUtils.getAppContext();
        viewHolder.setText(R.id.tv_title, String.format(context.getString(R.string.withdrawals_record_method), withdrawals.getWithdrawalsMethod()));
        // The commission template is run through Html.fromHtml after its "0" placeholder is
        // replaced, so any markup in the template shows as styling instead of raw tags.
        viewHolder.setText(R.id.tv_commission,  Html.fromHtml(StringFormatUtils.replacePlaceholders(context.getString(R.string.withdrawals_record_commission), "0", new String[]{withdrawals.getCommission()})));
        viewHolder.setText(R.id.tv_sn, String.format(context.getString(R.string.withdrawals_record_sn), withdrawals.getSn()));
        // The pattern "yyyy/MM/dd" shows the date only, with the time of day dropped.
        viewHolder.setText(R.id.tv_create_time, TimeUtils.formatDate(withdrawals.getCreateTime(), "yyyy/MM/dd"));
    }
}
