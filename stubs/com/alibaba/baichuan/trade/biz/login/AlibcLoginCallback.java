/*
 * Stand-in for the shop trade SDK's sign-in callback (com.alibaba.baichuan), which no registry here serves.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int loginResult);

    void onFailure(int code, String msg);
}
