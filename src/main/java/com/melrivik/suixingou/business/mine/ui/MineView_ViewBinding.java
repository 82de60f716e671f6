/*
 * Attaches each annotated MineView field to its view in the inflated layout, and clears them all
 * again on unbind. ButterKnife.bind(this, this) in MineView.initView arrives here with the view
 * itself as both target and source. The target reference also serves as the binding state:
 * non-null while bound, null once cleared.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.mutithemebanner.SimpleImageBanner;

public class MineView_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind call.
     */
    private MineView target;

    @UiThread
    public MineView_ViewBinding(MineView target) {
        // MineView is itself a View, so it serves as its own lookup root.
        this(target, target);
    }

    @UiThread
    public MineView_ViewBinding(MineView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has a different class, and the quoted field name appears in that error. Every id listed
        // here must therefore exist in view_mine with a matching type.
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
        target.civPic = Utils.findRequiredViewAsType(source, R.id.civ_pic, "field 'civPic'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvEstimatedCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_estimated_current_month, "field 'tvEstimatedCurrentMonth'", TextView.class);
        target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
        target.tvSettlementUpMonth = Utils.findRequiredViewAsType(source, R.id.tv_settlement_up_month, "field 'tvSettlementUpMonth'", TextView.class);
        target.sivRecommend = Utils.findRequiredViewAsType(source, R.id.siv_recommend, "field 'sivRecommend'", SimpleImageBanner.class);
        // The menu rows are declared as plain View fields, so they are looked up without a type
        // check.
        target.llIncome = Utils.findRequiredView(source, R.id.ll_income, "field 'llIncome'");
        target.llOrder = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
        target.llFans = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans'");
        target.llInvites = Utils.findRequiredView(source, R.id.ll_invites, "field 'llInvites'");
        target.llGuide = Utils.findRequiredView(source, R.id.ll_guide, "field 'llGuide'");
        target.llProblems = Utils.findRequiredView(source, R.id.ll_problems, "field 'llProblems'");
        target.llServices = Utils.findRequiredView(source, R.id.ll_services, "field 'llServices'");
        target.bg_level = Utils.findRequiredViewAsType(source, R.id.bg_level, "field 'bg_level'", LinearLayout.class);
        target.inviteText=Utils.findRequiredViewAsType(source, R.id.tv_invite_text, "field 'inviteText'", TextView.class);
        target.totalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncome'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineView target = this.target;
        // target is cleared before the fields, so a repeated unbind fails with
        // IllegalStateException instead of nulling again. MineView.unbindViews catches that
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets go of the views. Afterwards any MineView method that touches a
        // field, such as refreshUserInfo or showIncome, would meet null. setRecommendBanners is
        // the exception, because it checks the banner first.
        target.ivSetting = null;
        target.ivMsg = null;
        target.civPic = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvLevel = null;
        target.tvFans = null;
        target.tvInviteCode = null;
        target.tvCopy = null;
        target.tvBalance = null;
        target.tvWithdraw = null;
        target.tvEstimatedCurrentMonth = null;
        target.tvTodayIncome = null;
        target.tvSettlementUpMonth = null;
        target.sivRecommend = null;
        target.llIncome = null;
        target.llOrder = null;
        target.llFans = null;
        target.llInvites = null;
        target.llGuide = null;
        target.llProblems = null;
        target.llServices = null;
        target.bg_level = null;
        target.inviteText = null;
        target.totalIncome = null;
    }
}
