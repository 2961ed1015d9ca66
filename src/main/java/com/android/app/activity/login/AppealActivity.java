/*
 * Shows the user-report H5 page in a WebView with JavaScript on. Certificate errors abort the
 * load, and all link navigation stays in the same view. Page scripts can end the screen by calling
 * close on the object registered as "android".
 */
package com.android.app.activity.login;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.lib.annotation.Initialize;
import com.braledex.network.net.URL;

/**
 * Description:       申诉
 */
public class AppealActivity extends AppBaseActivity {

    @Initialize
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        findAllViewByRId(R.id.class);
        // Runs before loadUrl so the first request already carries the changed user agent.
        appendAppUserAgent();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "android");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(URL.H5_USER_REPORT.toH5());
    }

    private void appendAppUserAgent() {
        String uA = webView.getSettings().getUserAgentString();
        // The token is appended directly to the existing user-agent text, with no space.
        webView.getSettings().setUserAgentString(uA + "dfyAndroid");
    }

    @JavascriptInterface
    public void close(String s) {
        // The string argument is ignored.
        finish();
    }

}
