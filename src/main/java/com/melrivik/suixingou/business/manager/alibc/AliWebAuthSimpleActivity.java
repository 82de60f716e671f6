/*
 * Hosts the web step of Alibc authorization. A WebView loads the URL supplied by
 * AliWebAuthPresenter, and each redirect is passed to the presenter. The presenter is bound to the
 * WebView in initView, before initData loads the URL. A blank URL ends the flow with
 * finishAuth(true), and leaving with back calls finishAuth(false).
 */
package com.melrivik.suixingou.business.manager.alibc;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.gx.easttv.core.common.infrastructure.bijection.base.RequiresPresenter;
import com.gx.easttv.core_framework.utils.text.StringUtils;
import com.melrivik.core.common.base._activity_fragment.BaseActivity;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.manager.alibc.presenter.AliWebAuthPresenter;

/**
 * 阿里百川授权界面
 * <p>
 * 通过webView进行授权
 */
@RequiresPresenter(AliWebAuthPresenter.class)
public class AliWebAuthSimpleActivity extends BaseActivity<AliWebAuthPresenter> {

    @BindView(R.id.wb)
    protected WebView wb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ali_web_auth_web_simple;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getPresenter().bindWebView(wb);
        wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                getPresenter().onRedirect(url);
                // Returning the superclass result keeps default handling, so the WebView still
                // loads the redirected URL after the presenter has seen it.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleBackIcon(R.drawable.ic_order_back);
        String url = getPresenter().getAuthUrl();
        // A null or whitespace-only URL never reaches the WebView; the presenter finishes the flow
        // instead.
        if (StringUtils.isEmpty(StringUtils.trimToEmpty(url))){
            getPresenter().finishAuth(true);
        }else {
            wb.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key ends authorization without success before normal key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            getPresenter().finishAuth(false);
        }

        return super.onKeyDown(keyCode, event);
    }

    public WebView getWebView() {
        return wb;
    }

    @Override
    public void onBackPressed() {
        getPresenter().finishAuth(false);
        super.onBackPressed();
    }
}
