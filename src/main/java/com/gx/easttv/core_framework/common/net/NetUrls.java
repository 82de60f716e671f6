package com.gx.easttv.core_framework.common.net;

/**
 * 封装了接口地址等相关
 */
@SuppressWarnings("unused")
public class NetUrls {

  // 获取服务器时间的 URL
  public static final String SERVER_TIME_URL = "http://serverts.sdk.example/serverts/getserverts";

  //获取密钥的 URL
  public static final String KEY_URL = "http://key.sdk.example/getkey/key";
}
