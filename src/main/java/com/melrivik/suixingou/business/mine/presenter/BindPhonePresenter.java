/*
 * Builds the two-row forms, a phone field above a verification-code field, that a SimpleInputView
 * shows: one to verify the current bound phone and one to enter a new phone. Each show method
 * builds a fresh list in that fixed order and passes it to getView(). getMaskedMobile supplies the
 * masked current number.
 */
package com.melrivik.suixingou.business.mine.presenter;

import android.text.InputType;

import com.gx.easttv.core_framework.net.okhttputils.OkHttpUtils;
import com.melrivik.core.common.base._view.BasePresenter;
import com.melrivik.suixingou.business.manager.UserManager;
import com.melrivik.suixingou.business.mine.ui.simpleInput.SimpleInputView;
import com.melrivik.suixingou.common.bean.User;
import com.melrivik.suixingou.common.bean.temp.InputData;

import java.util.ArrayList;

/**
 * 获取验证码
 */
public class BindPhonePresenter extends BasePresenter<SimpleInputView> {

    public static String getMaskedMobile() {
        User user = UserManager.getInstance().getCurrentUser();
        // With no logged-in user the masked number is an empty string, so the read-only phone row
        // shows blank.
        if (user == null) {
            return "";
        }
        String usedMobile = user.getMobile();

        // Characters 3 to 6 are replaced, so 13812345678 becomes 138****5678; an end past the
        // length is clamped by StringBuffer.replace.
        return new StringBuffer(usedMobile).replace(3, 7, "****").toString();
    }


    /**
     * 绑定手机第一步，手机验证码
     */
    public void showBindPhoneInput() {
        ArrayList<InputData> data = new ArrayList<>();

        InputData phone = new InputData();
        phone.setTvName("");
        phone.setEdContent(getMaskedMobile());
        // The phone row is read-only here, so the user only types the code.
        phone.setEdEnable(false);
        phone.setType("验证绑定手机号");

        InputData auth = new InputData();
        auth.setTvName("");
        auth.setInputType(InputType.TYPE_CLASS_NUMBER);
        auth.setEdHint("");
        auth.setShowRight(true);


        data.add(phone);
        data.add(auth);

        getView().showInputs(data);
    }

    /**
     * 换绑手机，验证码
     */
    public void showNewPhoneInput(){
        ArrayList<InputData> data = new ArrayList<>();

        InputData phone = new InputData();
        phone.setTvName("");
        phone.setEdHint("请输入新手机号");
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        phone.setType("");

        InputData auth = new InputData();
        auth.setTvName("");
        auth.setInputType(InputType.TYPE_CLASS_NUMBER);
        auth.setEdHint("");
        auth.setShowRight(true);


        data.add(phone);
        data.add(auth);
        getView().showInputs(data);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkHttp requests tagged with this instance's hashCode, so their callbacks do not
        // reach a destroyed view.
        OkHttpUtils.getInstance().cancelTag(hashCode());
    }
}
