/*
 * Finds SettingActivity's title bar, its nine rows and the WeChat switch in a view tree and stores
 * each in its field, keeping the activity until unbind. Every lookup is required, so the layout
 * must hold all ten ids with the listed view types. unbind clears the activity reference first and
 * then every field, and a second call throws.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrivik.suixingou.R;
import com.melrivik.suixingou.common.widget.CommonTitleView;

/**
 * Binds SettingActivity's title and rows. unbind sets them to null.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // With no root given, the activity window's decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each description names its field in the error raised when the id is missing or the view
        // is not the stated type; lookups stop at the first failure.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CommonTitleView.class);
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", TextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvPwd'", TextView.class);
        target.tvMsgRemind = Utils.findRequiredViewAsType(source, R.id.tv_msg_remind, "field 'tvMsgRemind'", TextView.class);
        // The switch is bound as a Switch, so this id must be a Switch in the layout.
        target.swWechat = Utils.findRequiredViewAsType(source, R.id.sw_wechat, "field 'swWechat'", Switch.class);
        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here because target was cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views; onClick must not run
        // after this, since it reads these fields.
        target.titleView = null;
        target.tvAvatar = null;
        target.tvNickname = null;
        target.tvAlipay = null;
        target.tvMobile = null;
        target.tvPwd = null;
        target.tvMsgRemind = null;
        target.swWechat = null;
        target.tvClearCache = null;
        target.tvLogout = null;
    }
}
