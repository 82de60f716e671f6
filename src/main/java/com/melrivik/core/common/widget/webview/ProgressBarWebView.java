/*
 * Builds its children in code: the WebView fills the frame, and the progress bar, added second, is
 * drawn over its top edge. A WebChromeClient set in the constructor moves the bar and hides it at
 * 100, and loadUrl shows it again before loading.
 */
package com.melrivik.core.common.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin loading bar along its top edge, hidden once a page is fully loaded.
 */
public class ProgressBarWebView extends FrameLayout {
    private final WebView mWebView;
    private final ProgressBar progressBar;
    private String reloadUrl;

    public ProgressBarWebView(Context context) {
        this(context, null);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBarWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mWebView = new WebView(context);
        addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // Bar height is 3 dp in whole pixels: 9 at density 3, and at density 1.5 the cast
        // truncates 4.5 to 4.
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        // Setting another WebChromeClient on the WebView from getmWebView replaces this one, and
        // the bar stops moving.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public WebView getmWebView() {
        return mWebView;
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        progressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(url);
    }

    /**
     * Keeps the address of the page the caller loaded (the page to load again after an error).
     */
    public void setReloadUrl(String url) {
        this.reloadUrl = url;
    }

    public void destroy() {
        // Removed from the layout before it is stopped and destroyed; the WebView must not be used
        // after this.
        removeView(mWebView);
        mWebView.stopLoading();
        mWebView.destroy();
    }
}
