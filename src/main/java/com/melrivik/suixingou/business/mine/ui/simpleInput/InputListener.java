/*
 * Callback for the simple input form: it receives the phone number chosen for an SMS request, and
 * it receives the confirmed list of inputs.
 */
package com.melrivik.suixingou.business.mine.ui.simpleInput;

import com.melrivik.suixingou.common.bean.temp.InputData;

import java.util.List;

public interface InputListener {
    /**
     * 请求短信验证码时回调输入的手机号
     */
    void onOutputSelected(String output);
    void onInputsConfirmed(List<InputData> inputs);
}
