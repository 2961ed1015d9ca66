/*
 * Opens a report page in a WebView, passing the id, type and tel from the launching Intent as
 * query parameters on the H5_SELL_REPORT address. JavaScript and DOM storage are on and mixed
 * content is refused. Certificate errors abort the load, and every link navigation stays inside
 * the same WebView. Page scripts reach the activity through the object registered as "android",
 * whose close and goBack both end the screen.
 */
package com.android.app.activity.house;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.app.R;
import com.android.app.activity.AppBaseActivity;
import com.android.app.activity.set.AppSynH5Tools;
import com.zenmetor.ui.helper.CheckUtil;
import com.android.lib.annotation.Initialize;
import com.braledex.network.net.URL;

public class FlaggingActivity extends AppBaseActivity {

    @Initialize
    WebView webView;
    String url = URL.H5_SELL_REPORT.toH5();
    String strId;
    String strTel;
    String strType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        strId = intent.getStringExtra("id");
        strTel = intent.getStringExtra("tel");
        strType = intent.getStringExtra("type");
        // A tel that CheckUtil.isNotEmpty rejects is replaced by "". A missing id or type gets no
        // such treatment and is concatenated as the text "null".
        if (!CheckUtil.isNotEmpty(strTel)) {
            strTel = "";
        }
        // No separator is written before "id=", so the base address must already end where a query
        // parameter can begin.
        url = url + "id=" + strId+ "&type=" + strType + "&tel=" + strTel;
        setContentView(R.layout.activity_flagging);
        findAllViewByRId(R.id.class);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mode setter exists only from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //进行数据存储
        webView.getSettings().setDomStorageEnabled(true);
        // Page scripts can call this activity's @JavascriptInterface methods as window.android.
        webView.addJavascriptInterface(this, "android");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Link navigation is loaded here rather than handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // The page loads only through this callback, with whatever path syncUrl delivers.
        AppSynH5Tools.syncUrl(false, null, url, path -> webView.loadUrl(path));
    }

    @JavascriptInterface
    public void close(String path) {
        finish();
    }
    @JavascriptInterface
    public void goBack(String path) {
        finish();
    }
    public enum FlagType {
        HOUSE("0"),
        AREA("1");

        public String value;

        FlagType(String value) {
            this.value = value;
        }
    }
}
