/*
 * Settings screen that forwards each tapped row to SettingPresenter, either as an action constant
 * through handleItemClick or through a dedicated call for Alipay authorization, cache clearing or
 * the logout dialog. The WeChat switch mirrors the presenter's bound state: it is set from the
 * cached state at start, a refresh is requested, and after every tap it is put back to the
 * presenter's current state before a bind or an unbind dialog starts. updateBindState,
 * onImagePicked and onAvatarModified are public entry points for results from outside this class.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.widget.imagepicker.bean.ImageItem;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.mine.presenter.SettingPresenter;
import com.melrivik.suixingou.common.widget.CommonTitleView;

import net.jalvavan.easttv.thirdplatform.login.LoginPlatform;

/**
 * 设置: 个人资料、账号绑定、清除缓存、退出登录
 */
@RequiresPresenter(SettingPresenter.class)
public class SettingActivity extends BaseActivity<SettingPresenter> implements View.OnClickListener {

    @BindView(R.id.title_view)
    CommonTitleView titleView;
    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_pwd)
    TextView tvPwd;
    @BindView(R.id.tv_msg_remind)
    TextView tvMsgRemind;
    @BindView(R.id.sw_wechat)
    Switch swWechat;
    @BindView(R.id.tv_clear_cache)
    TextView tvClearCache;
    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    protected int getLayoutId() {
        // All row ids below must exist in this layout, or binding fails.
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleView.setTitle("设置");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shows the cached bind state at once, then asks the presenter to refresh it; 2 is the
        // same argument the switch handler passes.
        updateBindState(getPresenter().isPlatformBound(2));
        getPresenter().refreshBindStatus();
    }

    @Override
    protected void initListener() {
        titleView.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // All rows, the switch included, share onClick below, which dispatches by view id.
        tvAvatar.setOnClickListener(this);
        tvNickname.setOnClickListener(this);
        tvAlipay.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        tvPwd.setOnClickListener(this);
        tvMsgRemind.setOnClickListener(this);
        swWechat.setOnClickListener(this);
        tvClearCache.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch forwards one row to the presenter; a view id with no branch is ignored.
        int id = v.getId();
        if (id == R.id.tv_avatar) {
            getPresenter().handleItemClick(SettingPresenter.ACTION_AVATAR);
        } else if (id == R.id.tv_nickname) {
            getPresenter().handleItemClick(SettingPresenter.ACTION_NICKNAME);
        } else if (id == R.id.tv_alipay) {
            getPresenter().authorizeAlipay();
        } else if (id == R.id.tv_mobile) {
            getPresenter().handleItemClick(SettingPresenter.ACTION_WECHAT);
        } else if (id == R.id.tv_pwd) {
            getPresenter().handleItemClick(SettingPresenter.ACTION_QQ);
        } else if (id == R.id.tv_msg_remind) {
            getPresenter().handleItemClick(SettingPresenter.ACTION_PHONE);
        } else if (id == R.id.sw_wechat) {
            // 开关先按点击切换了, 结果以绑定/解绑的回调为准
            boolean bound = getPresenter().isPlatformBound(2);
            // Example: if bound is true, the tap has already unchecked the switch, so it is set
            // back to checked and the unbind dialog opens; if false, it is set back to unchecked
            // and binding starts.
            swWechat.setChecked(bound);
            if (bound) {
                getPresenter().showUnbindDialog(LoginPlatform.WX);
            } else {
                getPresenter().bindPlatform(LoginPlatform.WX);
            }
        } else if (id == R.id.tv_clear_cache) {
            getPresenter().clearCache();
        } else if (id == R.id.tv_logout) {
            getPresenter().showNormalDialog();
        }
    }

    /**
     * setChecked does not fire click listeners, so this changes the switch without reaching
     * onClick.
     */
    public void updateBindState(boolean bound) {
        swWechat.setChecked(bound);
    }

    public void onImagePicked(ImageItem imageItem) {
        // Only the picked image's file path is passed to the presenter.
        getPresenter().updateAvatar(imageItem.path);
    }

    public void onAvatarModified() {
        // Shown after the avatar change; it uses the same success text as the other modify
        // screens.
        ToastHelper.show(this, getString(R.string.text_modify_suc));
    }

    public void onCacheCleaned() {
    }
}
