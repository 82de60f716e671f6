package com.melrivik.suixingou.common.bean.source;

/**
 * 三方平台对象
 */

public interface TSource {
    /*淘宝*/
    int TAOBAO = 1;
    /*天猫*/
    int TMALL = 2;
}
