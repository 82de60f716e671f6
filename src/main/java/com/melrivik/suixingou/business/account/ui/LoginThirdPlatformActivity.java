/*
 * Screen for a third-party login step: it supplies its layout via getLayoutId and gets
 * LoginThirdPlatformPresenter through the annotation. It adds no view setup, data parsing or
 * listeners of its own, so any behaviour comes from BaseActivity and the presenter.
 */
package com.melrivik.suixingou.business.account.ui;

import android.os.Bundle;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.LoginThirdPlatformPresenter;

@RequiresPresenter(LoginThirdPlatformPresenter.class)
public class LoginThirdPlatformActivity extends BaseActivity<LoginThirdPlatformPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_third_platform;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }
}
