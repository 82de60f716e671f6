/*
 * Presenter for CommonWebSimpleActivity that passes the activity's WebView to WebViewUtils for
 * shared setup.
 */
package com.melrivik.suixingou.business.web.presenter;

import android.webkit.WebView;

import com.melrivik.core.common.base._activity_fragment.BasePresenter;
import com.melrivik.suixingou.business.web.ui.CommonWebSimpleActivity;
import com.melrivik.suixingou.common.util.WebViewUtils;

public class CommonWebPresenter extends BasePresenter<CommonWebSimpleActivity> {


    public void setupWebView(WebView webView) {
        WebViewUtils.initWebView(webView);
    }

}
