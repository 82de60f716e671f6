package com.melrivik.core.common.base.bean.enumparams;

/**
 * EventBus 的职责枚举
 * <p>
 * 用于区分接受事件的职责类型
 */
public enum EventEnum {

    /**
     * 页面生命周期
     */
    ACTIVITY_LIFE_CYCLE_FINISH,

    /**
     * 登陆
     */
    LOGIN_SUCCESS, // 登录成功

    /**
     * 注册
     */
    REGISTER_SUCCESS, // 注册成功

    /**
     * 登出
     */
    LOGOUT_AUTO, // 自动登出

    /**
     * 登出
     */
    LOGOUT_ACTIVE, // 手动点击登出

    /**
     * 推送
     */
    PUSH_HELP_JUMP, // 推送

    /**
     * 图片选取框
     */
    IMAGE_PICKER_RESULT,

    /**
     * 用户信息修改
     */
    USER_MODIFY,


    /**
     * 扫码
     */
    SCAN_QR_RESULT, // 扫码返回事件

    /**
     * 主页
     */
    HOME_MAIN,


    /**
     * 商品详情页
     */
    CLOSE_COMMODITY_DETAIL_PAGE,

    /**
     * 登录取消
     */
    LOGIN_CANCLE,

    /**
     * 基本信息修改成功
     */
    BASEINFO_MODIFY_SUCCESS


}
