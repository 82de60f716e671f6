/*
 * Second step of SMS login. It shows the number passed in KEY_MOBILE, has SmsView send a code to
 * it at start, then reacts to SmsView callbacks. A submitted code is stored, checked through the
 * presenter, and only after onVerified is loginBySms called with the same number and code. Ticks
 * and failures disable login. onResend swaps the login button for the resend button, and a resend
 * tap swaps them back and asks SmsView to send again.
 */
package com.melrivik.suixingou.business.account.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.CharSequenceUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.LoginSmsPresenter;

@RequiresPresenter(LoginSmsPresenter.class)
public class LoginSmsActivity extends BaseActivity<LoginSmsPresenter> {
    /**
     * Intent extra key for the number; read once in initData and used for sending, checking and
     * login.
     */
    public static final String KEY_MOBILE = "MOBILE";
    @BindView(R.id.tv_mobile)
    protected TextView tvMobile;
    @BindView(R.id.sms)
    protected SmsView sms;
    @BindView(R.id.tv_resend_sms)
    protected TextView tvResend;
    @BindView(R.id.tv_login)
    protected TextView tvLogin;
    /**
     * Last code submitted by SmsView; null until then, and the login button passes it as it is.
     */
    private String verCode;
    private String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_sms;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // SmsView's own header and resend controls are hidden because this screen shows tvMobile
        // and tvResend instead.
        sms.setShowHead(false);
        sms.setShowResend(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);
        mobile = getIntent().getStringExtra(KEY_MOBILE);
        setTextSafely(tvMobile, String.format(context.getString(R.string.login_sms_prom), mobile));
        // Hides the number line when the extra is empty, so the formatted prompt is not shown
        // without a number.
        tvMobile.setVisibility(CharSequenceUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
        // The first code request goes out as soon as the screen loads, without a tap.
        sms.sendCode(mobile);
    }

    @Override
    protected void initListener() {
        sms.setOnVreCodeListener(new SmsView.VerCodeListener() {
            @Override
            public void onSubmit(String verCode) {
                AppLog.logVerbose("verCode>>");
                // Kept in the field so the login button can send the same code later.
                LoginSmsActivity.this.verCode = verCode;
                // loginBySms runs only from onVerified; this callback has no other branch.
                getPresenter().checkVerifyCode(mobile, verCode, new LoginSmsPresenter.VerifyCallback() {

                    @Override
                    public void onVerified() {
                        getPresenter().loginBySms(mobile, verCode);
                    }
                });
            }

            @Override
            public void onFail(String failMsg) {
                // Both a failure and every countdown tick disable the login button.
                setLoginEnabled(false);
            }

            @Override
            public void onTick(long times) {
                setLoginEnabled(false);
            }

            @Override
            public void onResend() {
                // Shows the resend button and hides login (see setResendEnabled).
                setResendEnabled(true);
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loginBySms(mobile, verCode);
            }
        });
        tvResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.logVerbose("tvResend");
                // Hidden and disabled before resendCode, so extra taps send nothing until SmsView
                // calls onResend again.
                setResendEnabled(false);
                sms.resendCode();
            }
        });
    }

    public void setLoginEnabled(boolean enabled) {
        tvLogin.setEnabled(enabled);
        tvLogin.setClickable(enabled);
    }

    public void setResendEnabled(boolean enabled) {
        // The two buttons are never shown together: true shows resend and hides login, false does
        // the reverse.
        tvLogin.setVisibility(enabled ? View.GONE : View.VISIBLE);
        tvResend.setVisibility(enabled ? View.VISIBLE : View.GONE);
        tvResend.setEnabled(enabled);
        tvResend.setClickable(enabled);
    }

    private void hideKeyboard() {
        sms.clearFocus();
        sms.requestFocus();
        ActivityHelper.hideSoftInput(this);
    }
}
