/*
 * Shows one web page inside the app with a title taken from the launching Intent, and closes
 * itself if no URL is given. Link clicks stay inside the WebView, and main-frame load failures
 * switch to a local error page. Both the hardware back key and the title-bar back button walk the
 * WebView history before leaving. On API 21 only, historySize and historyIndex are recorded when a
 * link is followed, and goBackHistory uses them to load earlier entries by URL.
 */
package com.melrivik.suixingou.business.web.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.core.common.widget.webview.ProgressBarWebView;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.web.presenter.CommonWebPresenter;
import com.melrivik.suixingou.global.AppConstants;

@RequiresPresenter(CommonWebPresenter.class)
public class CommonWebSimpleActivity extends BaseActivity<CommonWebPresenter> {
    /**
     * Intent extra keys: EXTRA_TITLE is optional, and an empty EXTRA_URL makes the activity finish
     * at once.
     */
    public static final String EXTRA_TITLE = "TITLE";
    public static final String EXTRA_URL = "URL";


    @BindView(R.id.pwb)
    protected ProgressBarWebView pwb;

    /**
     * 初始化web回退用
     */
    private int historySize;
    /**
     * Position in the copied back/forward list used only on API 21; it counts down on each back
     * press.
     */
    private int historyIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web_simple;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getPresenter().setupWebView(pwb.getmWebView());
        pwb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps links inside this WebView instead
                // of opening an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                }

                //记录前进后退历史条目数
                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // The size is read before the new page is added. Example: three entries (0–2)
                    // give historySize 3, and after the new page loads, one back press moves
                    // historyIndex to 2, which is the page just left.
                    historySize = pwb.getmWebView().copyBackForwardList().getSize();
                    historyIndex = historySize;
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // 自定义页面
                if (request.isForMainFrame()) {
                    view.loadUrl(AppConstants.ERROR_PAGE_URL);
                }
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /** 修改标题栏图标 */
        setTitleBackIcon(R.drawable.ic_order_back);

        Intent intent = getIntent();
        String tile = intent.getStringExtra(EXTRA_TITLE);
        String url = intent.getStringExtra(EXTRA_URL);
        if (!StringUtils.isEmpty(tile)) {
            setTitleText(tile);
        }
        if (StringUtils.isEmpty(url)) {
            // Nothing can be shown without a URL, so the activity closes.
            finishSafely(true);
        } else {
            pwb.loadUrl(url);
            // The same URL is stored as the reload target for ProgressBarWebView.
            pwb.setReloadUrl(url);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && pwb.getmWebView().canGoBack()) {//返回键退回
            // The key is consumed while the page has history, so the activity only closes once no
            // earlier page remains.
            goBackHistory();
            flag = true;
        }else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    @Override
    protected void onTitleBackClick() {
        if (pwb.getmWebView().canGoBack()) {
            goBackHistory();
        } else {
            super.onTitleBackClick();
        }
    }


    /**
     * 功能描述：网页后退，API 21 上手动加载历史条目
     */
    private void goBackHistory() {
        // Once historyIndex reaches 0, or on any other API level, the normal WebView goBack is
        // used.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.LOLLIPOP && historyIndex > 0) {
            WebBackForwardList webBackForwardList = pwb.getmWebView().copyBackForwardList();
            historyIndex--;
            //手动加载历史条目
            String url = webBackForwardList.getItemAtIndex(historyIndex).getUrl();
            pwb.loadUrl(url);
        } else {
            pwb.getmWebView().goBack();
        }
    }

    @Override
    protected void onDestroy() {
        if (pwb != null) {
            // The web view is torn down before the activity's own teardown runs.
            pwb.destroy();
        }
        super.onDestroy();
    }
}
