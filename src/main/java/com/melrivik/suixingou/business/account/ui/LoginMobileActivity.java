/*
 * Login screen for a mobile number and password. Each of the three buttons reads the mobile field
 * with getTextEx at tap time and passes it to LoginMobilePresenter. The login button sends it with
 * the password; the other two go through handleThirdPartyAction with codes 10 and 11. No checks
 * are made here, and the activity keeps no state of its own.
 */
package com.melrivik.suixingou.business.account.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.widget.et_password.PwdEditText;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.LoginMobilePresenter;

@RequiresPresenter(LoginMobilePresenter.class)
public class LoginMobileActivity extends BaseActivity<LoginMobilePresenter> {
    @BindView(R.id.pet_mobile)
    protected PwdEditText petMobile;
    @BindView(R.id.pet_pwd)
    protected PwdEditText petPwd;
    @BindView(R.id.tv_login)
    protected TextView tvLogin;
    @BindView(R.id.tv_login_sms)
    protected TextView tvLoginSms;
    @BindView(R.id.tv_forget_pwd)
    protected TextView tvForgetPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_mobile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Opens the keyboard on the mobile field as soon as the screen is set up.
        ActivityHelper.showSoftInput(this, petMobile);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);
    }

    @Override
    protected void initListener() {
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are read when the button is tapped, so every edit made up to the tap
                // is used.
                getPresenter().loginWithMobile(petMobile.getTextEx(), petPwd.getTextEx());
            }
        });
        tvLoginSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a presenter method with the forgot-password button; only the action code
                // (10 here, 11 there) tells them apart.
                getPresenter().handleThirdPartyAction(10, petMobile.getTextEx());
            }
        });
        tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().handleThirdPartyAction(11, petMobile.getTextEx());
            }
        });

    }
}
