/*
 * Passed to ThirdPlatformManager.login, which drops it after delivering the first answer.
 */
package net.jalvavan.easttv.thirdplatform.login;

/**
 * 【第三方平台】登录结果监听器: 每次登录只回调其中一个方法一次, 在主线程 <br/>
 */
public interface LoginListener {

    void onComplete(LoginResult loginResult);

    void onError(Exception e);

    void onCancel();
}
