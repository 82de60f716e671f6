/*
 * Checks the user's current phone number by verification code. It shows the phone-binding input,
 * asks PhoneModifyFirstPresenter to send a code, and then asks it to check the code the user
 * typed. The current user is read in initData and supplies the stored mobile number, both for a
 * masked entry and for the check.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.presenter.PhoneModifyFirstPresenter;
import com.melrivik.suixingou.business.mine.ui.simpleInput.InputListener;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.temp.InputData;
import com.melrivik.suixingou.common.widget.CommonTitleView;

import java.util.List;

@RequiresPresenter(PhoneModifyFirstPresenter.class)
public class PhoneModifyFirstActivity extends BaseActivity<PhoneModifyFirstPresenter> {

    @BindView(R.id.input)
    SimpleInputView input;
    @BindView(R.id.title_view)
    CommonTitleView title_view;

    /**
     * Loaded in initData. Both input callbacks read its mobile number, so they rely on a current
     * user being present.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_modify_first;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title_view.setTitle("修改手机号");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        input.showBindPhoneInput();
        user = UserManager.getInstance().getCurrentUser();
    }

    @Override
    protected void initListener() {
        title_view.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityHelper.hideSoftInput(PhoneModifyFirstActivity.this);
                finish();
            }
        });

        input.setListener(new InputListener() {
            @Override
            public void onOutputSelected(String s) {
                String phone = s;
                // a masked number means the user's stored number
                if (s.contains("*")) {
                    phone = user.getMobile();
                }
                getPresenter().sendVerifyCode(phone);
            }

            @Override
            public void onInputsConfirmed(List<InputData> list) {
                // The code is the output of the second confirmed entry. It is checked against the
                // stored number, not against any number that was typed.
                String code = list.get(1).getOutput();
                getPresenter().checkVerifyCode(user.getMobile(), code);
            }
        });
    }
}
