/*
 * Collects a mobile number during registration, checks it with an SMS code, then submits the
 * registration. Typing stores the number and enables next only at 11 characters. A click also
 * requires a leading 1 before asking RegisterMobilePresenter to check that the number is
 * unregistered. showSmsAndSendCode opens the SmsView and sends a code to that number. When the
 * SmsView submits a code, the presenter verifies it; on success the panel is cleared and closed
 * and submitRegister gets the intent values read in initData plus the number and code.
 */
package com.melrivik.suixingou.business.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.log.AppLog;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.RegisterMobilePresenter;
import com.melrivik.suixingou.common.bean.User;

/**
 * 注册手机
 */
@RequiresPresenter(RegisterMobilePresenter.class)
public class RegisterMobileActivity extends BaseActivity<RegisterMobilePresenter> {

    /**
     * Intent keys: initData requires the guide user and a non-empty invite code; the other user
     * may be absent.
     */
    public static final String EXTRA_USER_GUIDE = "USER_GUIDE";
    public static final String EXTRA_INVITE_CODE = "INVITE_CODE";
    public static final String EXTRA_USER_OTHER = "USER_OTHER";

    @BindView(R.id.et_mobile)
    protected EditText etMobile;
    @BindView(R.id.tv_bt)
    protected TextView tvBt;
    @BindView(R.id.sms)
    protected SmsView sms;

    private String mobile;
    private User guideUser;
    private String inviteCode;
    private User otherUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_mobile;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setNextEnabled(false);
        ActivityHelper.showKeyboard(this, etMobile);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);

        //解析传递过来的参数
        Intent intent = getIntent();
        guideUser = intent.getParcelableExtra(EXTRA_USER_GUIDE);
        inviteCode = intent.getStringExtra(EXTRA_INVITE_CODE);
        otherUser = intent.getParcelableExtra(EXTRA_USER_OTHER);
        //传递的参数异常
        if (ValidateUtils.isEmpty(guideUser)
                || StringUtils.isEmpty(StringUtils.nullToEmpty(inviteCode))) {
            finishSafely(true);
        }

    }

    @Override
    protected void initListener() {
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text keeps the previous mobile value, but the same edit disables next, so
                // a click only ever sees the 11-character number that enabled it.
                if (!ValidateUtils.isEmpty(s)) {
                    mobile = s.toString();
                }
                //按钮状态
                setNextEnabled(!ValidateUtils.isEmpty(s) && s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        sms.setOnVreCodeListener(new SmsView.VerCodeListener() {
            @Override
            public void onSubmit(final String verCode) {
                // verCode is final so this callback can pass the same code on to submitRegister
                // after verification.
                AppLog.logVerbose("verCode>>");
                //校验验证码
                getPresenter().verifyCode(mobile, verCode, new RegisterMobilePresenter.VerifyCodeCallback() {
                    @Override
                    public void onDone() {
                        // The code is cleared and the panel closed before submitRegister is
                        // called.
                        sms.clearCode();
                        //关闭sms
                        setSmsVisible(false);
                        //注册
                        getPresenter().submitRegister(guideUser, otherUser, inviteCode, mobile, verCode);
                    }
                });
            }

            @Override
            public void onTick(long ms) {
                //手动关闭
                setSmsVisible(false);
            }

            @Override
            public void onFail(String error) {
                //手动关闭
                setSmsVisible(false);
            }
        });

        tvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Extra check on top of the length gate: e.g. 13800000000 goes on to the presenter,
               // while 23800000000 shows the error toast.
               if (mobile.length() != 11 || !mobile.startsWith("1")) {
                   ToastHelper.show(context, context.getResources().getString(R.string.login_mobile_error_hint));
               } else {
                   getPresenter().checkMobileUnregistered(mobile);
               }
            }
        });

    }

    public void setSmsVisible(boolean isVisible) {
        sms.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        if (isVisible) {
            // The horizontal padding comes from a dimension resource and is set again each time
            // the panel is shown.
            int padding = (int) context.getResources().getDimension(R.dimen.account_margin_lr);
            sms.setContentMargins(padding, 0, padding, 0);
        }
    }

    public void showSmsAndSendCode() {
        // The keyboard is hidden first, then the panel is shown, then a code is sent to the
        // current mobile value.
        if (ActivityHelper.isKeyboardShown(this)) {
            ActivityHelper.hideKeyboard(this);
        }
        setSmsVisible(true);
        sms.sendCode(mobile);
    }

    public void setNextEnabled(boolean isEnable) {
        tvBt.setEnabled(isEnable);
        tvBt.setClickable(isEnable);
    }

    @Override
    public void onBackPressed() {
        // With the code panel open, back cancels the SmsView and closes the panel instead of
        // leaving; the next back runs the default handling.
        if (!ValidateUtils.isEmpty(sms) && sms.getVisibility() == View.VISIBLE) {
            sms.cancel();
            setSmsVisible(false);
        } else {
            super.onBackPressed();
        }
    }

    private void focusSmsInput() {
        // Focus is cleared and then requested again so the SmsView takes focus afresh before the
        // keyboard is raised.
        sms.clearFocus();
        sms.requestFocus();
        ActivityHelper.showKeyboard(this);
    }
}
