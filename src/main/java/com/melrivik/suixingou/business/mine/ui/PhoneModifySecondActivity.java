/*
 * Second step of changing the phone number: the form shows a new-phone row, asks the presenter to
 * send a verification code to whatever number is entered, and on confirm asks the presenter to
 * rebind from the current user's mobile to the new one. The new number is held in a field between
 * the confirm tap and onModifySuccess, which writes it into the cached User, hides the keyboard,
 * posts a BASEINFO_MODIFY_SUCCESS event and closes the screen.
 */
package com.melrivik.suixingou.business.mine.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.base.bean.enumparams.EventEnum;
import com.melrivik.core.common.util.ActivityHelper;
import com.melrivik.core.common.widget.toastcompat.helper.ToastHelper;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.presenter.PhoneModifySecondPresenter;
import com.melrivik.suixingou.business.mine.ui.simpleInput.InputListener;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.temp.InputData;
import com.melrivik.suixingou.common.widget.CommonTitleView;

import java.util.List;

/**
 * 修改手机号第二步: 新手机号收验证码后换绑
 */
@RequiresPresenter(PhoneModifySecondPresenter.class)
public class PhoneModifySecondActivity extends BaseActivity<PhoneModifySecondPresenter> {

    @BindView(R.id.input)
    SimpleInputView input;
    @BindView(R.id.title_view)
    CommonTitleView title_view;

    private User user;
    private String newPhone;

    @Override
    protected int getLayoutId() {
        // Uses the same layout resource as PwdModifyActivity; the two screens differ in which rows
        // the input view is told to show.
        return R.layout.activity_phone_modify_first;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        title_view.setTitle("修改手机号");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        input.showNewPhoneInput();
        // The user is read once here, and both the confirm handler and onModifySuccess use this
        // same User object.
        user = UserManager.getInstance().getCurrentUser();
    }

    @Override
    protected void initListener() {
        title_view.setLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before closing the screen.
                ActivityHelper.hideSoftInput(PhoneModifySecondActivity.this);
                finish();
            }
        });

        input.setListener(new InputListener() {
            @Override
            public void onOutputSelected(String s) {
                // s is the number from the new-phone row and is forwarded unchanged.
                getPresenter().sendVerifyCode(s);
            }

            @Override
            public void onInputsConfirmed(List<InputData> list) {
                // 行顺序: 新手机号, 验证码
                newPhone = list.get(0).getOutput();
                // newPhone is stored in the field because onModifySuccess reads it later; the list
                // needs at least two rows or get throws IndexOutOfBoundsException.
                getPresenter().changePhone(user.getMobile(), null, newPhone, list.get(1).getOutput());
            }
        });
    }

    /**
     * 换绑成功: 更新缓存的手机号, 通知第一步和设置页关闭
     */
    public void onModifySuccess() {
        // Writes the new number into the cached User object, so it shows at once without waiting
        // for refreshUserInfo.
        user.setMobile(newPhone);
        UserManager.getInstance().refreshUserInfo();
        ActivityHelper.hideSoftInput(this);
        ToastHelper.show(context, getString(R.string.text_modify_suc));
        // The shared eventCarrier is reused, and only its type is set before it is posted.
        eventCarrier.eventType = EventEnum.BASEINFO_MODIFY_SUCCESS;
        eventBus.post(eventCarrier);
        finish();
    }
}
