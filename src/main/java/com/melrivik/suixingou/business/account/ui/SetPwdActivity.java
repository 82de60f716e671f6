/*
 * Final registration step: the user enters a password twice and submits. initData reads the guide
 * user, invite code, mobile number, verification code and an optional other user from the intent,
 * and calls finishSafely(true) if any of the first four is missing. The register button passes all
 * of them and both password texts to SetPwdPresenter.register. The tips under each field appear
 * only through setPwdTipVisible and setPwdConfirmTipVisible and are hidden again once the matching
 * field is edited.
 */
package com.melrivik.suixingou.business.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.util.ValidateUtils;
import com.melrivik.core.common.widget.et_password.PwdEditText;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.account.presenter.SetPwdPresenter;
import com.melrivik.suixingou.common.bean.User;

/**
 * 设置密码
 */
@RequiresPresenter(SetPwdPresenter.class)
public class SetPwdActivity extends BaseActivity<SetPwdPresenter> {

    /**
     * Keys must match the ones the earlier steps put into the intent; only EXTRA_USER_OTHER may be
     * absent.
     */
    public static final String EXTRA_USER_GUIDE = "USER_GUIDE";
    public static final String EXTRA_INVITE_CODE = "INVITE_CODE";
    public static final String EXTRA_MOBILE = "MOBILE";
    public static final String EXTRA_VER_CODE = "VER_CODE";
    public static final String EXTRA_USER_OTHER = "USER_OTHER";

    @BindView(R.id.pet_pwd)
    protected PwdEditText petPwd;
    @BindView(R.id.tv_pwd)
    protected TextView tvPwd;
    @BindView(R.id.pet_pwd_confirm)
    protected PwdEditText petPwdConfirm;
    @BindView(R.id.tv_pwd_confirm)
    protected TextView tvPwdConfirm;
    @BindView(R.id.tv_policy)
    protected TextView tvPolicy;
    @BindView(R.id.tv_register)
    protected TextView tvRegister;

    private User guideUser;
    private String inviteCode;
    private String mobile;
    private String verCode;
    private User otherUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityHelper.showKeyboard(this, petPwd);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);

        //解析传递过来的参数
        Intent intent = getIntent();
        guideUser = intent.getParcelableExtra(EXTRA_USER_GUIDE);
        inviteCode = intent.getStringExtra(EXTRA_INVITE_CODE);
        mobile = intent.getStringExtra(EXTRA_MOBILE);
        verCode = intent.getStringExtra(EXTRA_VER_CODE);
        otherUser = intent.getParcelableExtra(EXTRA_USER_OTHER);
        //传递的参数异常
        if (ValidateUtils.isEmpty(guideUser)
                || StringUtils.isEmpty(StringUtils.nullToEmpty(inviteCode))
                || StringUtils.isEmpty(StringUtils.nullToEmpty(mobile))
                || StringUtils.isEmpty(StringUtils.nullToEmpty(verCode))) {
            finishSafely(true);
        }
    }

    @Override
    protected void initListener() {
        petPwd.setOnPwdTextChangeListener(new PwdEditText.OnPwdTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the first password tip, so a tip shown by setPwdTipVisible(true)
                // goes away on the next keystroke.
                setPwdTipVisible(false);
            }
        });

        petPwdConfirm.setOnPwdTextChangeListener(new PwdEditText.OnPwdTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the confirmation field: editing it hides its tip.
                setPwdConfirmTipVisible(false);
            }
        });

        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the policy text passes a fixed action code to the presenter's
                // handleAction.
                getPresenter().handleAction(10);
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both passwords are read with getTextEx at click time; this activity does no
                // comparison or length check of its own.
                getPresenter().register(guideUser, otherUser, inviteCode, mobile, verCode, petPwd.getTextEx(), petPwdConfirm.getTextEx());
            }
        });

    }


    /**
     * GONE rather than INVISIBLE, so a hidden tip also gives up its layout space.
     */
    public void setPwdTipVisible(boolean isVisible) {
        tvPwd.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setPwdConfirmTipVisible(boolean isVisible) {
        tvPwdConfirm.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
