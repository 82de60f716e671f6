/*
 * Collects the mobile number before SMS login. On every edit the field text is copied into mobile,
 * and Next is enabled only when that text is exactly 11 characters long. A tap on Next passes the
 * copied number to LoginSmsPromPresenter.handleAction with code 10.
 */
package com.melrivik.suixingou.business.account.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.LoginSmsPromPresenter;

@RequiresPresenter(LoginSmsPromPresenter.class)
public class LoginSmsPromActivity extends BaseActivity<LoginSmsPromPresenter> {
    public static final String KEY_MOBILE = "MOBILE";
    @BindView(R.id.pet_mobile)
    protected EditText petMobile;
    @BindView(R.id.tv_next)
    protected TextView tvNext;
    /**
     * Updated on every text change; this is the value Next sends.
     */
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sms_prom;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityHelper.showSoftInput(this, petMobile);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);
    }

    @Override
    protected void initListener() {
        petMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so the button state tracks the
                // current length.
                refreshNextEnabled();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the number copied at the last edit, not a fresh read of the field.
                getPresenter().handleAction(10, mobile);
            }
        });
    }

    private void refreshNextEnabled() {
        mobile = petMobile.getText().toString();
        // Exactly 11 characters: 10 digits keep Next disabled, an 11th enables it, and a 12th
        // disables it again.
        setNextEnabled(mobile.length() == 11);
    }

    public void setNextEnabled(boolean next) {
        tvNext.setEnabled(next);
        tvNext.setClickable(next);
    }
}
