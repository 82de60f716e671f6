/*
 * Drives the in-app web page under Robolectric. A host activity asks Navigator to open a titled
 * address, and the started CommonWebSimpleActivity is checked for its title and first loaded URL.
 * Then the WebViewClient installed on its WebView is called by hand. The shadow WebView's last
 * loaded URL is the one piece of state every step reads, so each assertion depends on the load
 * before it: the first page, then the followed link, then the error page.
 */
package com.melrivik.suixingou.business.web;

import static com.melrivik.suixingou.AppTestSupport.shows;
import static com.melrivik.suixingou.BrowseTestSupport.launchStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrivik.core.common.widget.webview.ProgressBarWebView;
import com.melrivik.suixingou.R;
import com.melrivik.suixingou.business.web.ui.CommonWebSimpleActivity;
import com.melrivik.suixingou.common.util.Navigator;
import com.melrivik.suixingou.global.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The in-app web page: its title and address, links opened in place, the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * Builds a minimal WebResourceRequest for calling the client's callbacks directly; only the
     * URL and the main-frame flag vary, while the rest report a user-gestured GET that is not a
     * redirect, with null headers.
     */
    private static WebResourceRequest request(final Uri url, final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return url; }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }

    @Test
    public void aPageOpensWithItsTitleFollowsLinksInPlaceAndShowsTheErrorPageWhenALoadFails() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openCommonWeb(host, "常见问题", "http://127.0.0.1/help.html");
        CommonWebSimpleActivity page = launchStarted(CommonWebSimpleActivity.class);
        assertTrue(shows(page.getWindow().getDecorView(), "常见问题"));
        WebView web = ((ProgressBarWebView) page.findViewById(R.id.pwb)).getmWebView();
        assertEquals("http://127.0.0.1/help.html", shadowOf(web).getLastLoadedUrl());

        final Uri link = Uri.parse("http://127.0.0.1/help-2.html");
        // A true return means the client handled the link itself, and the next assertion shows
        // that it did so by loading the link into this same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(link, true)));
        assertEquals(link.toString(), shadowOf(web).getLastLoadedUrl());


        // a picture of the page that fails to load leaves the page; a page that fails gives way to the
        // app's error page
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "host lookup"; }
        };
        // The failed image request is flagged as not for the main frame, so the last loaded URL
        // must still be the link loaded before it.
        shadowOf(web).getWebViewClient().onReceivedError(web, request(Uri.parse("http://127.0.0.1/a.png"), false), error);
        assertEquals(link.toString(), shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, request(link, true), error);
        assertEquals(AppConstants.ERROR_PAGE_URL, shadowOf(web).getLastLoadedUrl());
    }
}
