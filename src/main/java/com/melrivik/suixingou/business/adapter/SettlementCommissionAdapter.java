/*
 * Binds settlement statements: each Withdrawals item shows its title, status, commission, serial
 * number, description and creation date. The commission line is built from a string resource and
 * parsed as HTML, so markup in the resource renders as styled text. All resources come from the
 * application context.
 */
package com.melrivik.suixingou.business.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;

import com.gx.easttv.core_framework.utils.FormatUtils;
import com.gx.easttv.core_framework.utils.TimeUtils;
import com.melrivik.core.common.util.CheckUtils;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseQuickAdapter;
import com.melrivik.core.common.widget.base_recyclerview_adapter_helper.BaseViewHolder;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.bean.Withdrawals;
import com.melrivik.suixingou.common.util.CommodityUtils;

import java.util.List;

/**
 * 结算佣金的结算单 适配器
 */
public class SettlementCommissionAdapter extends BaseQuickAdapter {

    public SettlementCommissionAdapter(@Nullable List data) {
        super(R.layout.item_settlement_commission, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindWithdrawals(holder, (Withdrawals) item);
    }

    protected void bindWithdrawals(BaseViewHolder holder, Withdrawals withdrawals) {
        Context context = CommodityUtils.getAppContext();
        holder.setText(R.id.tv_title, withdrawals.getTitle());
        holder.setText(R.id.tv_status, statusText(withdrawals));
        // FormatUtils.format receives the template, "0" and a one-element array holding the
        // commission. Its result then goes through Html.fromHtml before being set.
        holder.setText(R.id.tv_commission, Html.fromHtml(FormatUtils.format(context.getString(R.string.settlement_commission_commission),
                "0", new String[]{withdrawals.getCommission()})));

        // The serial number is inserted into its own format resource, while the description is
        // shown exactly as stored.
        holder.setText(R.id.tv_sn, String.format(context.getString(R.string.settlement_commission_sn), withdrawals.getSn()));
        holder.setText(R.id.tv_prom, withdrawals.getDes());
        // The creation time is shown as year/month/day with slashes, without a format resource.
        holder.setText(R.id.tv_create_time, TimeUtils.format(withdrawals.getCreateTime(), "yyyy/MM/dd"));
    }

    /**
     * The switch has only a default branch, so every non-null item gets the already-accounted
     * status whatever its withdrawals status value is. A null item gives an empty string.
     */
    private String statusText(Withdrawals withdrawals) {
        String statusText = "";
        if (!CheckUtils.isNull(withdrawals)) {
            Context context = CommodityUtils.getAppContext();
            switch (withdrawals.getWithdrawalsStatus()) {
                default:
                    statusText = context.getString(R.string.status_already_accounted);
                    break;
            }
        }
        return statusText;
    }
}
