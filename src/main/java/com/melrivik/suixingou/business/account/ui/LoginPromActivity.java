/*
 * Entry screen with four buttons, each forwarding its tap to LoginPromPresenter. Three go through
 * onItemClick with a number code, and one calls loginWithWx directly. The activity reads no intent
 * data and keeps no state, so initView and initData are left empty.
 */
package com.melrivik.suixingou.business.account.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.LoginPromPresenter;

@RequiresPresenter(LoginPromPresenter.class)
public class LoginPromActivity extends BaseActivity<LoginPromPresenter> {
    @BindView(R.id.tv_register)
    protected TextView tvRegister;
    @BindView(R.id.tv_login_mobile)
    protected TextView tvLoginMobile;
    @BindView(R.id.tv_login_wx)
    protected TextView tvLoginWx;
    @BindView(R.id.tv_policy)
    protected TextView tvPolicy;
    public static String KEY_OTHER_USER = "other_user";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_prom;
    }

    /**
     * Empty: the layout needs no setup at start.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Empty: no intent extras are read on this screen.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onItemClick codes: 10 for register, 11 for mobile login, 12 for policy. The
                // tvLoginWx button calls loginWithWx instead.
                getPresenter().onItemClick(10);
            }
        });
        tvLoginMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onItemClick(11);
            }
        });
        tvLoginWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loginWithWx();
            }
        });
        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onItemClick(12);
            }
        });
    }
}
