/*
 * Turns on JavaScript and DOM storage, and makes a WebView fit pages to its width; a null view is
 * ignored.
 */
package com.melrivik.suixingou.common.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView设置
 */
public class WebViewUtils {

    /**
     * 打开js、本地存储, 页面按宽度适配屏幕
     */
    public static void initWebView(WebView webView) {
        if (null == webView) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode zooms out until the page's width fits the
        // view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
