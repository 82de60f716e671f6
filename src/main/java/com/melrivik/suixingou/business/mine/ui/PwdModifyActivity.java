/*
 * Password change screen: the presenter builds the form rows, the user requests a verification
 * code for the bound phone, then confirms with the code and a new password. A masked phone number
 * from the form is replaced by the current user's real mobile before the code is sent. The change
 * request always uses the cached user's mobile, not the typed row. When the presenter calls
 * onModifySuccess, the keyboard is hidden, a toast is shown and the screen closes.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.presenter.PwdModifyPresenter;
import com.melrivik.suixingou.business.mine.ui.simpleInput.InputListener;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.temp.InputData;
import com.melrivik.suixingou.common.widget.CommonTitleView;

import java.util.List;

/**
 * 修改密码: 绑定手机收验证码, 再设置新密码
 */
@RequiresPresenter(PwdModifyPresenter.class)
public class PwdModifyActivity extends BaseActivity<PwdModifyPresenter> {

    @BindView(R.id.input)
    SimpleInputView input;
    @BindView(R.id.title_view)
    CommonTitleView title_view;

    private User user;

    @Override
    protected int getLayoutId() {
        // Shares this layout with the phone-change screen.
        return R.layout.activity_phone_modify_first;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title_view.setTitle("修改密码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The user is cached once for both handlers below.
        user = UserManager.getInstance().getCurrentUser();
        // Row order comes from the presenter, and onInputsConfirmed depends on that order.
        input.showInputs(getPresenter().buildInputData());
    }

    @Override
    protected void initListener() {
        title_view.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.hideSoftInput(PwdModifyActivity.this);
                finish();
            }
        });

        input.setListener(new InputListener() {
            @Override
            public void onOutputSelected(String s) {
                String phone = s;
                // 打码的号码即当前用户的手机号
                if (s.contains("*")) {
                    phone = user.getMobile();
                }
                getPresenter().sendVerifyCode(phone);
            }

            @Override
            public void onInputsConfirmed(List<InputData> list) {
                // 行顺序: 手机号码, 验证码, 新密码
                getPresenter().changePassword(user.getMobile(), list.get(1).getOutput(), 0, list.get(2).getOutput());
            }
        });
    }

    /**
     * 修改成功
     */
    public void onModifySuccess() {
        ActivityHelper.hideSoftInput(this);
        ToastHelper.show(context, getString(R.string.text_modify_suc));
        finish();
    }
}
